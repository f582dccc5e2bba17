package com.tenor.android.core.presenter;

import com.tenor.android.core.view.IBaseView;

/** Stands in for Tenor Android core's IBasePresenter (MVP presenter of a view T). */
public interface IBasePresenter<T extends IBaseView> {
}
