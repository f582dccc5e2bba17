/*
 * Base activity whose setContentView runs a fixed chain of setup hooks after the layout is
 * inflated. Before that, onCreate stores the subclass's getActivity result in hostActivity, so the
 * hooks can use it as a Context.
 */
package com.dalnevan.keyboard.in.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

@SuppressLint({"WrongConstant"})
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public Activity hostActivity;

    public void onBitmapLoaded(Bitmap bitmap) {
    }

    public abstract void findViews();

    public abstract Activity getActivity();

    public abstract void initData();

    public abstract void setListeners();

    public abstract void setupExtras();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.hostActivity = getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Runs first, because the later hooks use the views found here.
        findViews();
        setupExtras();
        initData();
        setListeners();
    }
}
