package com.telrotro.Fragment;

import android.Manifest;
import android.view.View;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.permission.PermissionManager;

import java.io.File;

/**
 * A tap on a key style of the DIY editor's simple-key grid: once storage may be written,
 * PermissionGrantedListener applies the style, downloading it first when its folder is missing.
 */
class SimpleItemClickListener implements View.OnClickListener {
    final DIYSimpleKeyAdpter adapter;
    final int position;
    final File file;
    final CircleProgressBar progressBar;

    SimpleItemClickListener(DIYSimpleKeyAdpter adapter, int position, File file, CircleProgressBar progressBar) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        PermissionManager.doPermissionTask(adapter.context, new PermissionGrantedListener(this),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
