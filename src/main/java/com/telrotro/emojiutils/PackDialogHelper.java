package com.telrotro.emojiutils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The yes button of the "add to a sticker pack?" dialog: closes it and reports yes.
 */
public class PackDialogHelper {

    public interface Callback {
        void onResult(boolean confirmed);
    }

    public static void handleClick(AlertDialog dialog, Callback callback, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.onResult(true);
    }
}
