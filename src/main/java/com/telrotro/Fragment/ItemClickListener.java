package com.telrotro.Fragment;

import android.Manifest;
import android.view.View;

import com.telrotro.permission.PermissionManager;

import java.io.File;

/**
 * A tap on a key style of the DIY editor's extra-key list: once storage may be written,
 * PermissionCallback applies the style, downloading it first when its folder is missing.
 */
class ItemClickListener implements View.OnClickListener {
    final DIYExtraKeyAdpter adapter;
    final int position;
    final File file;
    final DIYExtraKeyAdpter.ViewHolder holder;

    ItemClickListener(DIYExtraKeyAdpter adapter, int position, File file, DIYExtraKeyAdpter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PermissionManager.doPermissionTask(adapter.context, new PermissionCallback(this),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
