/*
 * Shows an ad-removal offer and runs its purchase through an in-app billing processor. onCreate
 * binds the views, reads the price and caller tag from the launching intent, shows the offer price
 * beside a struck-through higher price, creates the billing processor and wires the buy and back
 * buttons. Purchase results come back through onActivityResult, which hands them to the processor,
 * and then through the handler callbacks. A completed purchase stores the "is_remove_ads" flag and
 * restarts the whole app so every screen rereads it.
 */
package com.telrotro.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.view.CustomTextViewMainTitle;
import com.telrotro.view.CustomTextViewSubTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class RemoveAdsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    CustomTextViewMainTitle txt_cost;
    CustomTextViewSubTitle actual_cost;

    Button ads_free_btn;
    /**
     * Shown only until initData runs, which overwrites it with the "price" extra, or with null
     * when that extra is absent.
     */
    String price = "$100.00";
    MaterialRippleLayout rel_back;

    /**
     * Caller tag from the intent; "main_activity" selects the first branch of the buy click. If
     * the extra is missing it becomes null, from.equals throws inside the click's try, and the
     * third toast is shown.
     */
    String from = "";
    BillingProcessor billingProcessor;
    String base64EncodedPublicKey = "YOUR_LICENSE_KEY";
    /**
     * Created during construction on the UI thread, so posted runnables run on the main looper.
     */
    Handler handler = new Handler();
    int pos = 0;

    private void findViewByIds() {
        txt_cost = findViewById(R.id.txt_cost);
        actual_cost = findViewById(R.id.actual_cost);
        ads_free_btn = findViewById(R.id.ads_free_btn);
        rel_back = findViewById(R.id.rel_back);

    }

    /**
     * A missing extra gives null rather than an exception, so the try only guards the intent
     * lookups themselves.
     */
    private void initData() {
        try {
            price = getIntent().getStringExtra("price");
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }
    }

    private void initINP() {

        try {
            billingProcessor = new BillingProcessor(this, "null", this);
            billingProcessor.u();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches the app from its launcher entry in a fresh task, then ends the current process
     * with exit code 0, so all in-memory state, static fields included, is rebuilt. startActivity
     * must come before exit or nothing would be relaunched. If the package has no launch intent,
     * getComponent is called on null and throws.
     */
    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = intent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
        Runtime.getRuntime().exit(0);
    }

    private void setAllClick() {
        ads_free_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Both branches start the purchase with the SKU of the first element of
                    // ListOnlineThemeActivity.list; any failure there, such as an empty list,
                    // falls to the catch and its toast.
                    if (from.equals("main_activity")) {
                        if (ListOnlineThemeActivity.list != null) {
                            Log.w("msg", "SKU== " + ListOnlineThemeActivity.list.get(0).b());
                            billingProcessor.B(RemoveAdsActivity.this, ListOnlineThemeActivity.list.get(0).b());
                        } else
                            Toast.makeText(RemoveAdsActivity.this, "Somthing Went Wrong , Please Try Again Later.", Toast.LENGTH_SHORT).show();

                    } else {

                        if (DiySettingActivity.list != null) {
                            ListOnlineThemeActivity.donateClient.makePurchase(ListOnlineThemeActivity.list.get(0), RemoveAdsActivity.this);
                            billingProcessor.B(RemoveAdsActivity.this, ListOnlineThemeActivity.list.get(0).b());
                        } else
                            Toast.makeText(RemoveAdsActivity.this, "Somthing Went Wrong , Please Try Again Later..", Toast.LENGTH_SHORT).show();


                    }
                } catch (Exception e) {
                    Toast.makeText(RemoveAdsActivity.this, "Somthing Went Wrong , Please Try Again Later...", Toast.LENGTH_SHORT).show();

                }
            }
        });


        rel_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();

            }
        });


    }

    /**
     * Strips the leading currency character, drops a trailing fraction made only of zeros, and
     * shows the whole amount raised by 30% using integer division. Example: "$10.00" gives unit
     * '$', then "10", then 10*30/100 = 3 and result 13, shown as "$13.00". A price like "$9.99"
     * keeps its fraction, so Integer.valueOf throws and actual_cost stays unchanged; a null price
     * fails the same way at charAt.
     */
    private void setPrice() {

        try {
            txt_cost.setText(price);
            String str = price;
            char unit = str.charAt(0);
            str = str.substring(1).replaceAll("\\.0*$", "");
            Log.w("msg", "str== " + str);
            int value = Integer.valueOf(str);
            int result = (value * 30 / 100) + value;
            Log.w("msg", "result== " + result);

            actual_cost.setText(unit + String.valueOf(result) + ".00");
            // The strike-through marks this as the crossed-out comparison price shown beside
            // txt_cost.
            actual_cost.setPaintFlags(actual_cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //pass the Activity Result to the Billing Processor
        /*
        RequestCode, resultCode, Data are the same values which are passed to the onActivityResult() method of the invoking Activity. */
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // Only results the processor did not consume reach the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingInitialized() {
        Log.w("msg", "onBillingInitialized== ");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        findViewByIds();

        initData();
        // setPrice must follow initData, which loads the price it formats.
        setPrice();
        initINP();
        setAllClick();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        try {
            Log.w("msg", "onProductPurchased== " + productId);
            Log.w("msg", "details== " + details);
        } catch (Exception ex) {

        }

        // Saved before the restart so the relaunched process sees the ad-free flag.
        PreferenceManager.saveData(this, "is_remove_ads", true);


        // Posting defers the restart until this callback has returned and queued the toast below;
        // exit ends the process, so nothing after the restart would run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    restartApp(RemoveAdsActivity.this);

                } catch (Exception ex) {

                }
            }
        });

        Toast.makeText(this, "Your App is Now Ad Free...", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Log.w("msg", "onPurchase error== " + error);

    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.w("msg", "onPurchaseHistoryRestored== ");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the constructor call in initINP threw.
        if (billingProcessor != null) {
            billingProcessor.E();
        }

    }


}
