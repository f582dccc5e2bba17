/*
 * Saves the eraser's current sticker as a full-quality PNG named name + ".png" in a folder off the
 * main thread, then reports the result on the main thread. doInBackground writes the file and
 * onPostExecute passes its boolean to the callback.
 */
package com.telrotro.stickerpack;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.telrotro.eraser.EraserView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the sticker cut out in the eraser (EraserView.getSticker) as "name.png" into a pack
 * folder, creating the folder, and reports whether it worked.
 */
public class SaveStickerTask extends AsyncTask<Void, Void, Boolean> {

    public interface Callback {
        void onComplete(boolean success);
    }

    private final File dir;
    private final String name;
    private final Callback callback;

    public SaveStickerTask(Activity activity, File dir, String name, Callback callback) {
        this.dir = dir;
        this.name = name;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Bitmap sticker = EraserView.getSticker();
        // With no sticker cut out, nothing is written and the callback gets false.
        if (sticker == null) {
            return false;
        }
        // The mkdirs result is ignored; a folder that cannot be made surfaces as the IOException
        // below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // An existing file of that name is overwritten.
            return sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.onComplete(success);
    }
}
