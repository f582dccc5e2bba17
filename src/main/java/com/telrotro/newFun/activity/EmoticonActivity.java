package com.telrotro.newFun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.newFun.adpter.TextCardAdapter;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * The emoticon screen of the fancy-text menu: the text emoticons of the keyboard's emoticon pages,
 * category by category; each row copies its emoticon or shares it.
 */
public class EmoticonActivity extends AppCompatActivity {
    /** In the order of the names in R.array.emoticon_categories. */
    private static final int[] CATEGORIES = {R.array.emoticon_happy_face, R.array.emoticon_angry,
            R.array.emoticon_funny, R.array.emoticon_thumbs_up, R.array.emoticon_shocked,
            R.array.emoticon_wink, R.array.emoticon_cofused, R.array.emoticon_sad};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoticon);

        String[] names = getResources().getStringArray(R.array.emoticon_categories);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> emoticons = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            for (String emoticon : getResources().getStringArray(CATEGORIES[i])) {
                labels.add(names[i]);
                emoticons.add(emoticon);
            }
        }
        ((ListView) findViewById(R.id.emoticon_list)).setAdapter(new TextCardAdapter(this, labels, emoticons));

        findViewById(R.id.emoticon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
