/*
 * Shows a Yes/No confirmation before a sticker pack is deleted; the deletion itself is left to the
 * listener, which runs only after Yes is tapped.
 */
package com.telrotro.stickerpack;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a sticker pack is deleted.
 */
public class DeletePackDialog {

    public interface Listener {
        void onConfirm();
    }

    public static void show(Activity activity, final Listener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure want to delete this pack?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before onConfirm runs; No only dismisses it and
                        // never reaches the listener.
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
