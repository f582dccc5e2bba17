package com.telrotro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.Fragment.WallpaperFragment;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The wallpaper browser on its own, as a push message opens it: the hub's wallpaper tab
 * (WallpaperFragment) in a screen of its own.
 */
public class WallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wallpaper_container, new WallpaperFragment(), WallpaperFragment.class.getSimpleName())
                    .commit();
        }
    }
}
