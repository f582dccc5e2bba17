package com.telrotro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.Fragment.NewFontTabFragment;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The fancy-font picker opened from the settings: the online font list (NewFontTabFragment, whose
 * FontDataTabAdpter downloads and applies a font) under a title bar with a back button.
 */
public class FontListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_list);
        findViewById(R.id.font_list_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.font_list_container, new NewFontTabFragment(), NewFontTabFragment.EXTRA_TEXT)
                    .commit();
        }
    }
}
