package com.telrotro.recent;

import android.content.Context;

/**
 * The emoji used last, for the recents page of the emoji pager.
 */
public class RecentEmojiStore extends RecentStore {

    private static RecentEmojiStore instance;

    private RecentEmojiStore(Context context) {
        super(context, "recent_emoji");
    }

    public static synchronized RecentEmojiStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentEmojiStore(context);
        }
        return instance;
    }
}
