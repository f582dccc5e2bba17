package com.telrotro.receivers;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.telrotro.activity.SetUpActivity;
import com.telrotro.ime.ImeStatusChecker;

import java.util.TimerTask;

/**
 * Polls, on a Timer, whether this app's keyboard has been enabled while the user is in the system
 * input-method settings. On the first poll that finds it enabled the task cancels itself and, when
 * asked to, brings the setup screen back to the front.
 */
public class FancyInputMethodChangedReceiver extends TimerTask {
    private final Context context;
    private final boolean openSetupWhenEnabled;

    public FancyInputMethodChangedReceiver(Context context, boolean openSetupWhenEnabled) {
        this.context = context;
        this.openSetupWhenEnabled = openSetupWhenEnabled;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || !ImeStatusChecker.isThisImeEnabled(context, imm)) {
            return;
        }
        cancel();
        if (openSetupWhenEnabled) {
            Intent intent = new Intent(context, SetUpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
