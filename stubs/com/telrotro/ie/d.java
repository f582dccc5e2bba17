package com.telrotro.ie;

/** Stands in for RxJava 2's Flowable under its shrunk name: the tree only extends it (se/*). */
public class d<T> {
}
