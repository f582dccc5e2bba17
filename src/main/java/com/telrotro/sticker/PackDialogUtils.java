package com.telrotro.sticker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * The "new pack" name dialog: a blank name is refused, any other closes the dialog and is handed
 * on trimmed.
 */
public class PackDialogUtils {

    public interface PackNameCallback {
        void onPackName(String name);
    }

    public static void submitPackName(EditText input, Context context, AlertDialog dialog, PackNameCallback callback, View view) {
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(context, "Please enter pack name..", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        callback.onPackName(name);
    }
}
