package com.tenor.android.core.view;

/** Stands in for Tenor Android core's IBaseView (MVP view marker). */
public interface IBaseView {
}
