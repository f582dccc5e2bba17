package com.telrotro.ime;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's keyboard is enabled in the system settings and whether it is the
 * current input method. The lists are asked for on every call, never cached.
 */
public class ImeStatusChecker {

    public static boolean isThisImeEnabled(Context context, InputMethodManager imm) {
        String packageName = context.getPackageName();
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImeEnabled(Context context, InputMethodManager imm) {
        return isThisImeEnabled(context, imm);
    }

    /**
     * True when the default input method in the secure settings is one of this app's enabled input
     * methods.
     */
    public static boolean isThisImeCurrent(Context context, InputMethodManager imm) {
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName currentName = current == null ? null : ComponentName.unflattenFromString(current);
        if (currentName == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (packageName.equals(info.getPackageName()) && currentName.equals(info.getComponent())) {
                return true;
            }
        }
        return false;
    }
}
