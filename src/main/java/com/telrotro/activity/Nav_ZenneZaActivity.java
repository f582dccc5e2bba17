package com.telrotro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The emoji maker's home, opened from the drawer: hosts ZenneZaFragment (tabs "Emoji Gifs" and
 * "My Pack").
 */
public class Nav_ZenneZaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_activity_nav_zenneza);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.zenneza_container, new ZenneZaFragment()).commit();
        }
    }
}
