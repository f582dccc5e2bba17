package com.google.android.play.core.review;

import android.app.Activity;

import com.telrotro.tasks.PlayTask;
import com.telrotro.tasks.Task;

/**
 * Stand-in for Play Core's ReviewManager: a review request is granted and the review flow completes
 * (with no result, as in Play Core) on the main looper; no dialog is shown.
 */
public class ReviewManager {

    public PlayTask<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public PlayTask<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
