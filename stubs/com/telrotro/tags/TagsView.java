package com.telrotro.tags;

import com.tenor.android.core.view.IBaseView;

/** Stands in for the Tenor-style view that TagsPresenter serves; nothing calls a member of it. */
public interface TagsView extends IBaseView {
}
