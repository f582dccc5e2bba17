package com.telrotro.sticker;

import android.app.Activity;

import com.telrotro.stickerpack.SaveStickerTask;

import java.io.File;

/**
 * Adds the sticker cut out in the eraser to an existing pack folder under the given id.
 */
public class AddStickerTask extends SaveStickerTask {

    public interface Callback {
        void onFinished(boolean success);
    }

    public AddStickerTask(Activity activity, File packDir, String id, final Callback callback) {
        super(activity, packDir, id, new SaveStickerTask.Callback() {
            @Override
            public void onComplete(boolean success) {
                callback.onFinished(success);
            }
        });
    }
}
