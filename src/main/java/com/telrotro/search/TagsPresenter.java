package com.telrotro.search;

import android.content.Context;

import com.telrotro.bh.b;
import com.telrotro.tags.TagsView;
import com.tenor.android.core.presenter.IBasePresenter;
import com.tenor.android.core.response.impl.TagsResponse;

import java.util.List;

/**
 * Interface methods for tags-related business logics.
 */

public interface TagsPresenter extends IBasePresenter<TagsView> {

    /**
     * Fetches tags.
     *
     * @param context  Context
     * @param supplies keywords to fetch tags for
     * @return the request for the tags
     */
    b<TagsResponse> fetchTags(Context context, List<String> supplies);
}
