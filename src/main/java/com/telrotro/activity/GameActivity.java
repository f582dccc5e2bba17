package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Plays a web game full screen in a WebView. Extras: "game_link" (the game's page; without it, as
 * when a push names this screen, the games portal allURL.GAME_URL) and "orientation"
 * ("landscape" or "portrait"; anything else leaves the orientation free).
 */
public class GameActivity extends AppCompatActivity {
    private WebView game_webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orientation = getIntent().getStringExtra("orientation");
        if ("landscape".equalsIgnoreCase(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equalsIgnoreCase(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_game);
        game_webview = findViewById(R.id.game_webview);
        game_webview.getSettings().setJavaScriptEnabled(true);
        game_webview.getSettings().setDomStorageEnabled(true);
        // Links inside the game stay in this WebView.
        game_webview.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("game_link");
        game_webview.loadUrl(link != null ? link : allURL.GAME_URL);
    }

    @Override
    public void onBackPressed() {
        if (game_webview.canGoBack()) {
            game_webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        game_webview.destroy();
        super.onDestroy();
    }
}
