/*
 * Shows the about screen: app name, installed version, a banner ad area, and rows that open the
 * privacy policy, an email client, a share chooser, the in-app review flow or the in-app update
 * flow. onCreate binds the views first, because the ad, click and text setup all use the fields
 * that findViewByIds fills. The rate row starts a chain, initReview then onReviewInfoLoaded then
 * onReviewFlowComplete, and any failure along it ends in rateUs, which opens the store listing.
 * The update row compares a stored version code with a remote one and, if the remote one is newer,
 * runs showinAppUpdate, whose manager is kept in a field for onActivityResult and the download
 * snackbar.
 */
package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.MoPubAds;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.telrotro.tasks.PlayTask;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mopub.mobileads.MoPubView;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Implements InAppUpdateHandler so that onInAppUpdateError and onInAppUpdateStatus receive the
 * update manager's callbacks.
 */
public class AboutUsActivity extends AppCompatActivity
        implements InAppUpdateManager.InAppUpdateHandler {
    private AppCompatImageView BackButton;
    FrameLayout bannerUnit;
    InAppUpdateManager inAppUpdateManager;
    ReviewManager manager;
    MaterialRippleLayout privacy_lyout;
    private TextView rate, contact;
    MaterialRippleLayout rate_lyout, contact_layout;
    private TextView share;
    private AppCompatImageView ic_rateus;
    private AppCompatImageView ic_setting_share;
    private AppCompatImageView ic_email;
    private AppCompatImageView ic_privacy_about;
    private AppCompatImageView ic_update;
    /**
     * Set only after a successful review-info request, just before it is passed to
     * launchReviewFlow.
     */
    private ReviewInfo reviewInfo;
    MaterialRippleLayout update_lyout;
    private MaterialRippleLayout back_rel_layout;
    MaterialRippleLayout sharefriend_layout;
    private TextView app_name;
    private TextView app_version;
    /**
     * Dialog built by showUpdatenDialog; kept in a field so onDestroy can cancel it if it is still
     * showing.
     */
    AlertDialog update;
    /**
     * Given to the update manager; onActivityResult compares requestCode with this value to pick
     * out results that belong to the update flow.
     */
    private int REQ_CODE_VERSION_UPDATE = 530;

    // Falls back to the store page when the review flow gives no result or fails.
    private void onReviewFlowComplete(PlayTask task) {
        // Any exception thrown while reading the task is caught below and also sends the user to
        // the store.
        try {
            Log.w("task<void>", "" + task.isComplete());
            Log.w("task<void>", "" + task.isSuccessful());
            if (task.getResult() == null) {
                Log.w("msg", "inApp task  getResult null: ");
                rateUs();
            }
        } catch (Exception e) {
            rateUs();
        }
    }

    /**
     * Second step of the review chain. On success it stores the ReviewInfo and launches the review
     * flow, with onReviewFlowComplete as the next step. An unsuccessful task, or any exception
     * while launching, opens the store listing instead.
     */
    private void onReviewInfoLoaded(PlayTask task) {
        if (task.isSuccessful()) {
            try {

                reviewInfo = (ReviewInfo) task.getResult();
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(AboutUsActivity.this::onReviewFlowComplete);

            } catch (Exception e) {
                rateUs();
            }
        } else {
            rateUs();
        }

    }

    /**
     * Must run after setContentView and before setAllClick and setTypeFaceAndText, which
     * dereference every field bound here.
     */
    private void findViewByIds() {
        app_version = findViewById(R.id.app_version);
        bannerUnit = findViewById(R.id.bannerUnit);
        share = findViewById(R.id.share);
        back_rel_layout = findViewById(R.id.back_rel_layout);
        ic_privacy_about = findViewById(R.id.ic_privacy_about);
        ic_email = findViewById(R.id.ic_email);
        ic_update = findViewById(R.id.ic_update);
        ic_setting_share = findViewById(R.id.ic_setting_share);
        ic_rateus = findViewById(R.id.ic_rateus);
        ic_privacy_about.setImageResource(R.drawable.ic_privacy_about);
        ic_update.setImageResource(R.drawable.ic_update);
        ic_email.setImageResource(R.drawable.ic_email);
        ic_rateus.setImageResource(R.drawable.ic_rateus);
        ic_setting_share.setImageResource(R.drawable.ic_setting_share);
        BackButton = findViewById(R.id.BackButton);
        rate = findViewById(R.id.rate);
        contact = findViewById(R.id.contact);
        app_name = findViewById(R.id.app_name);
        rate_lyout = findViewById(R.id.rate_lyout);
        contact_layout = findViewById(R.id.contact_layout);
        update_lyout = findViewById(R.id.update_lyout);
        privacy_lyout = findViewById(R.id.privacy_lyout);
        sharefriend_layout = findViewById(R.id.sharefriend_layout);
    }

    private void hideView() {
        // hidenavView runs only when the remote check on hide_navigation_view_enabled returns
        // true; otherwise the system bars keep their default behaviour.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled))
            hidenavView();
    }

    private void hidenavView() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets a swipe reveal the navigation bar for a moment and then hides
        // it again, instead of the first touch clearing the hidden state.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Entry point for the rate row. The request runs asynchronously and its result arrives in
     * onReviewInfoLoaded. An exception while creating the manager or sending the request opens the
     * store page directly.
     */
    private void initReview() {
        try {
            Log.w("msg", "ThemeKEyboardOpenTestActivit==-=-=-");
            manager = ReviewManagerFactory.create(this);
            manager.requestReviewFlow().addOnCompleteListener(AboutUsActivity.this::onReviewInfoLoaded);
        } catch (Exception e) {
            rateUs();
        }

    }

    private void rateUs() {
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(new StringBuilder().append("market://details?id=").append(getApplicationContext().getPackageName()).toString()));
        // Opens the store in a separate task that is not kept in the history once the user leaves
        // it.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(getApplicationContext().getPackageName()).toString())));
        }
    }


    private void setAllClick() {

        // The back row and the back button do the same thing: both just finish the activity.
        back_rel_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
        privacy_lyout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The policy URL comes from a string resource. ActivityNotFoundException means
                    // no app can show it; any other exception gets a generic toast.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AboutUsActivity.this.getString(R.string.privacy_policy)));
                    AboutUsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(AboutUsActivity.this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });

        update_lyout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty remote version_code string means there is nothing to compare, so no
                // update is offered. Otherwise the stored VERSION_CODE must be lower: stored 12
                // with remote "15" gives 12 < 15 and starts the update flow, while stored 15 with
                // remote "15" shows the toast.
                if (Data.remoteConfig.h(Data.version_code).equals("")) {
                    Toast.makeText(AboutUsActivity.this.getApplicationContext(), "No Update Avaiable", Toast.LENGTH_SHORT).show();
                } else if (PreferenceManager.getIntData(AboutUsActivity.this, PreferenceKeys.VERSION_CODE) < Integer.valueOf(Data.remoteConfig.h(Data.version_code)).intValue()) {
                    AboutUsActivity.this.showinAppUpdate();
                } else {
                    Toast.makeText(AboutUsActivity.this.getApplicationContext(), "No Update Avaiable", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sharefriend_layout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setType("text/plain");
                    // The shared text is the share_text resource, a blank line, then the store
                    // link built from the package name.
                    shareIntent.putExtra("android.intent.extra.TEXT", (new StringBuilder())
                            .append(AboutUsActivity.this.getApplicationContext().getResources().getString(R.string.share_text))
                            .append("\n\nhttps://play.google.com/store/apps/details?id=" + AboutUsActivity.this.getApplicationContext().getPackageName()).toString());
                    Intent intent = Intent.createChooser(shareIntent, "Share via");
                    // NEW_TASK is set on the chooser because it is started from the application
                    // context, not from the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AboutUsActivity.this.getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        contact_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Plain mailto view intent; when no mail app is installed, the
                    // ActivityNotFoundException branch shows the toast.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@mail.example"));
                    AboutUsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        rate_lyout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Starts the review chain; each failing step in it ends in rateUs.
                AboutUsActivity.this.initReview();
            }
        });

    }


    /**
     * Applies the bundled font asset to the labels and shows "Version " plus the installed
     * versionName, for example "Version 2.3".
     */
    private void setTypeFaceAndText() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "GOTHAM-PRO-REGULAR.OTF");
        app_version.setTypeface(typeFace);
        share.setTypeface(typeFace);
        rate.setTypeface(typeFace);
        contact.setTypeface(typeFace);
        // Style 1 is Typeface.BOLD, so only the app name is bold.
        app_name.setTypeface(typeFace, 1);
        app_name.setText(R.string.app_name);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String versionName = pInfo.versionName;
        app_version.setText("Version " + versionName);


    }

    /**
     * The message is the remote massage text when it is non-empty, else a default naming the app.
     * Touches outside the dialog do not close it.
     */
    private void showUpdatenDialog(String remoteOldVersion) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getApplicationContext());
        dialogBuilder.setTitle("Update");
        if (!Data.remoteConfig.h(Data.massage).equals("")) {
            dialogBuilder.setMessage(Data.remoteConfig.h(Data.massage));
        } else {
            dialogBuilder.setMessage("You Need To Update " + getResources().getString(R.string.app_name) + " For New Features.");
        }
        dialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + AboutUsActivity.this.getPackageName()));
                AboutUsActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        // matches tests the whole string, so Cancel is added only when remoteOldVersion is exactly
        // "0"; for any other value, Update is the only button.
        if (remoteOldVersion.matches("0"))
            dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        update = dialogBuilder.create();
        update.setCanceledOnTouchOutside(false);
        update.show();
    }


    /**
     * Loads the banner into bannerUnit unless the is_remove_ads preference is set, in which case
     * it hides the layout. Both calls pass along the result of the is_insideAct_admob_enabled
     * lookup.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying REQ_CODE_VERSION_UPDATE are handled here. The call below uses the
        // manager that showinAppUpdate stored in inAppUpdateManager.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            // The user cancelled the update flow: check again.
            if (resultCode == RESULT_CANCELED) {
                inAppUpdateManager.p();
                Log.w("msg", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Order matters: views must be bound before the ad, click and text setup below use them.
        findViewByIds();
        checkAndShowAdWithRemote();
        hideView();
        // This second banner loads into adviewMoPub whatever the is_remove_ads preference checked
        // above holds.
        MoPubAds.loadBannerAd(this, (MoPubView) findViewById(R.id.adviewMoPub));

        setAllClick();
        setTypeFaceAndText();
    }

    protected void onDestroy() {
        // Cancels an update dialog that is still showing, then releases the ad resources before
        // the activity is torn down.
        if (update != null)
            update.cancel();
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    public void onInAppUpdateError(int code, Throwable error) {
        Log.w("msg", "Main act onInAppUpdateError " + code);
    }

    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        Log.w("msg", "Main act onInAppUpdateStatus " + status.b());

        try {
            // When a download has finished, it shows a snackbar that stays until it is dismissed;
            // its RESTART action calls back into the stored manager. Exceptions are only printed.
            if (status.isDownloaded()) {

                Log.w("msg", "Main act onInAppUpdateStatus isDownloaded ");
                Snackbar sn = Snackbar.make(findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
                sn.setAction("RESTART", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inAppUpdateManager.s();
                    }
                });
                sn.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPause() {
        super.onPause();
        // Pauses the banner with the activity; onResume resumes it, using the same remote flag.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    /**
     * Creates the manager with this activity and REQ_CODE_VERSION_UPDATE, configures it, passes
     * this activity in as the handler, and stores it in inAppUpdateManager for later use. p() is
     * called last, after all setup is done.
     */
    void showinAppUpdate() {
        InAppUpdateManager updateManager = InAppUpdateManager.h(this, REQ_CODE_VERSION_UPDATE);
        updateManager.z(true);
        updateManager.v(eu.dkaratzas.android.inapp.update.a.IMMEDIATE);   // For Immediate update
        updateManager.C("An update has just been downloaded.");
        updateManager.B("RESTART");
        updateManager.t(this);
        inAppUpdateManager = updateManager;
        updateManager.p();
    }
}
