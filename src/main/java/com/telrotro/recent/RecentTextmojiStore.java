package com.telrotro.recent;

import android.content.Context;

/**
 * The text emoticons used last, for the recents page of the emoticon pager.
 */
public class RecentTextmojiStore extends RecentStore {

    private static RecentTextmojiStore instance;

    private RecentTextmojiStore(Context context) {
        super(context, "recent_textmoji");
    }

    public static synchronized RecentTextmojiStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentTextmojiStore(context);
        }
        return instance;
    }
}
