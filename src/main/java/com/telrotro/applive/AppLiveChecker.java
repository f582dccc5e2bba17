/*
 * Decides from flags supplied by the caller whether this screen may carry on. When it may not, the
 * user is sent to a store page and the activity is closed. The dialog is built in code as a
 * vertical layout holding a title, a message and an install button, with drawables supplied by the
 * caller.
 */
package com.telrotro.applive;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Remote kill switch. While the app is live nothing happens. When it is not, the user is sent to
 * the store page of the app that replaces it (the redirect package, or this app's own page when
 * none is named): at once when redirectImmediately is set, otherwise from a dialog that cannot be
 * dismissed. Either way the screen is closed.
 */
public class AppLiveChecker {

    public void check(Context context, final Activity activity, boolean isAppLive, boolean redirectImmediately,
                      String redirectPackage, Drawable dialogBackground, Drawable buttonBackground) {
        // A live app, or an activity that is already finishing, returns at once with no dialog and
        // no redirect.
        if (isAppLive || activity.isFinishing()) {
            return;
        }
        // A null or empty redirect package falls back to this app's own package name.
        final String target = TextUtils.isEmpty(redirectPackage) ? activity.getPackageName() : redirectPackage;
        if (redirectImmediately) {
            openStore(activity, target);
            activity.finish();
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp is converted to pixels. For example, at density 2.0 the padding is 40 px, and the
        // message's top padding is half of that, 20 px.
        int pad = (int) (20 * density);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so the back press and outside taps cannot close it; the
        // install button is the only way out.
        dialog.setCancelable(false);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(dialogBackground);

        TextView title = new TextView(activity);
        title.setText(R.string.app_live_title);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView message = new TextView(activity);
        message.setText(R.string.app_live_message);
        message.setPadding(0, pad / 2, 0, pad);
        message.setTextColor(Color.DKGRAY);
        root.addView(message);

        TextView install = new TextView(activity);
        install.setText(R.string.app_live_install);
        install.setGravity(Gravity.CENTER);
        install.setPadding(pad, pad / 2, pad, pad / 2);
        install.setBackground(buttonBackground);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                dialog.dismiss();
                openStore(activity, target);
                activity.finish();
            }
        });
        root.addView(install);

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the caller's dialogBackground drawable
            // show, with no default window frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    private static void openStore(Activity activity, String packageName) {
        try {
            // The store app's market: scheme is tried first. When no app handles it, the web page
            // of the same listing opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
