package com.tenor.android.core.response.impl;

/** Stands in for Tenor Android core's tags response; the tree names it only as a type argument. */
public class TagsResponse {
}
