package com.telrotro.emojiutils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The no button of the "add to a sticker pack?" dialog: closes it and reports no.
 */
public class NoButtonClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final PackDialogHelper.Callback callback;

    public NoButtonClickListener(AlertDialog dialog, PackDialogHelper.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.onResult(false);
    }
}
