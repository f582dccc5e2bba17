package com.telrotro.adapter;

import android.Manifest;
import android.view.View;

import com.telrotro.activity.DiyActivity;
import com.telrotro.permission.PermissionManager;

/**
 * A tap on a touch effect of the DIY editor's effect tab. Row 0 is "off" and is stored at once;
 * any other row goes through the storage permission to DiyPermissionCallback, which downloads or
 * applies the effect.
 */
class DiyItemClickListener implements View.OnClickListener {
    final EffectListDIYAdapter adapter;
    final int position;
    final EffectListDIYAdapter.DiyItemHolder finalHolder;

    DiyItemClickListener(EffectListDIYAdapter adapter, int position, EffectListDIYAdapter.DiyItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.finalHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (position == 0) {
            adapter.edit1.putBoolean("touch_effect_on_tmp", false);
            adapter.edit1.putInt("touch_effect_pos_tmp", 0);
            adapter.edit1.putString("touch_effect_path_tmp", "");
            adapter.edit1.commit();
            adapter.notifyDataSetChanged();
            adapter.effectCallback.changetouchEffect();
            ((DiyActivity) adapter.context).showPreview();
            return;
        }
        PermissionManager.doPermissionTask(adapter.context, new DiyPermissionCallback(this),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
