package com.google.android.play.core.review;

/**
 * Stand-in for Play Core's ReviewInfo (the token of a granted review request).
 */
public class ReviewInfo {
}
