package com.telrotro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.Fragment.MainThemeFragment;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The theme store as a screen of its own (the hub starts it as an activity): a title bar with a
 * back button over the store grid of MainThemeFragment.
 */
public class ThemeStoreFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_store);
        findViewById(R.id.theme_store_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.theme_store_container, new MainThemeFragment())
                    .commit();
        }
    }
}
