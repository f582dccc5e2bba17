package com.telrotro.ne;

/** Stands in for RxJava 2's functions.Action under its shrunk name; the tree names it only as a type. */
public interface a {
}
