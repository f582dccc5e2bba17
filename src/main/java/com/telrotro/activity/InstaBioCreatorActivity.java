/*
 * Renders whatever the user types in each of 20 font tables and refreshes the rows on every edit.
 * onCreate loads the tables into fonts so that a character's position in plain is also the index
 * of its glyph in each table. updateRows maps the text through every table into styled, the list
 * the TextCardAdapter was given, and then notifies the adapter. In bio mode the input is capped at
 * BIO_LIMIT characters and the adapter is told to share to the Instagram package.
 */
package com.telrotro.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.newFun.adpter.TextCardAdapter;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * Writes a text in the 20 fancy fonts, one row per font, to copy or share. FontCreateAct opens it
 * with extra activity_identifier: 10 composes any text; 20 writes an Instagram bio (at most 150
 * characters, shared straight to Instagram when it is installed).
 */
public class InstaBioCreatorActivity extends AppCompatActivity {
    public static final int COMPOSE = 10;
    public static final int INSTA_BIO = 20;
    private static final int BIO_LIMIT = 150;

    /**
     * The three arrays are parallel: index f of each names the capitals, small letters and digits
     * of the same font, and their length sets how many rows there are.
     */
    private static final int[] CAPITALS = {R.array.Font1_Capital, R.array.Font2_Capital, R.array.Font3_Capital, R.array.Font5_Capital, R.array.Font6_Capital, R.array.Font7_Capital, R.array.Font9_Capital, R.array.Font10_Capital, R.array.Font11_Capital, R.array.Font12_Capital, R.array.Font13_Capital, R.array.Font14_Capital, R.array.Font15_Capital, R.array.Font16_Capital, R.array.Font17_Capital, R.array.Font18_Capital, R.array.Font19_Capital, R.array.Font20_Capital, R.array.Font21_Capital, R.array.Font22_Capital};
    private static final int[] SMALLS = {R.array.Font1_small, R.array.Font2_small, R.array.Font3_small, R.array.Font5_small, R.array.Font6_small, R.array.Font7_small, R.array.Font9_small, R.array.Font10_small, R.array.Font11_small, R.array.Font12_small, R.array.Font13_small, R.array.Font14_small, R.array.Font15_small, R.array.Font16_small, R.array.Font17_small, R.array.Font18_small, R.array.Font19_small, R.array.Font20_small, R.array.Font21_small, R.array.Font22_small};
    private static final int[] NUMBERS = {R.array.Font1_number, R.array.Font2_number, R.array.Font3_number, R.array.Font5_number, R.array.Font6_number, R.array.Font7_number, R.array.Font9_number, R.array.Font10_number, R.array.Font11_number, R.array.Font12_number, R.array.Font13_number, R.array.Font14_number, R.array.Font15_number, R.array.Font16_number, R.array.Font17_number, R.array.Font18_number, R.array.Font19_number, R.array.Font20_number, R.array.Font21_number, R.array.Font22_number};

    /**
     * 62 characters when the resource arrays hold one character per entry: capitals at 0 to 25,
     * small letters at 26 to 51, digits from 52 on.
     */
    private String plain;
    private String[][] fonts;
    private String[] samples;
    private EditText input;
    /**
     * Shared with the adapter, which reads it row by row; it is cleared and refilled, never
     * replaced.
     */
    private final ArrayList<String> styled = new ArrayList<>();
    private TextCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_bio_creator);
        boolean bio = getIntent().getIntExtra("activity_identifier", COMPOSE) == INSTA_BIO;

        // One table per font: its 26 capitals, 26 small letters and 10 digits, in the order of plain.
        plain = String.join("", getResources().getStringArray(R.array.capital_letters))
                + String.join("", getResources().getStringArray(R.array.small_letters))
                + String.join("", getResources().getStringArray(R.array.number_letters));
        fonts = new String[CAPITALS.length][];
        ArrayList<String> labels = new ArrayList<>();
        for (int f = 0; f < CAPITALS.length; f++) {
            ArrayList<String> table = new ArrayList<>();
            // Order matters: capitals, then small letters, then digits, matching plain, so
            // fonts[f][i] is the glyph for plain.charAt(i).
            for (int id : new int[]{CAPITALS[f], SMALLS[f], NUMBERS[f]}) {
                for (String s : getResources().getStringArray(id)) {
                    table.add(s);
                }
            }
            fonts[f] = table.toArray(new String[0]);
            // Labels are numbered by row, not by resource name, so row 4 is "Style 4" though its
            // tables come from Font5.
            labels.add("Style " + (f + 1));
        }
        samples = getResources().getStringArray(R.array.dummy_text);

        ((TextView) findViewById(R.id.bio_title)).setText(bio ? R.string.bio_insta_title : R.string.bio_compose_title);
        input = findViewById(R.id.bio_input);
        if (bio) {
            // The filter limits what is typed; the styled rows built from it are not limited.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BIO_LIMIT)});
        }
        adapter = new TextCardAdapter(this, labels, styled);
        if (bio) {
            adapter.setSharePackage("com.instagram.android");
        }
        ((ListView) findViewById(R.id.bio_list)).setAdapter(adapter);
        // Run once before the watcher is added so the rows show the samples when the screen opens
        // with an empty field.
        updateRows();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRows();
            }
        });

        findViewById(R.id.bio_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each row shows the text in its font; with no text, the font's sample.
     */
    private void updateRows() {
        String text = input.getText().toString();
        styled.clear();
        for (int f = 0; f < fonts.length; f++) {
            // Empty text shows each font's sample from dummy_text at the same index, so that array
            // has to follow the font order.
            if (text.isEmpty()) {
                styled.add(samples[f]);
                continue;
            }
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                // Example: for "Ab!", 'A' is at 0 and 'b' at 27, so fonts[f][0] and fonts[f][27]
                // are appended; '!' is not in plain, indexOf gives -1 and it is copied unchanged.
                // Matching is case-sensitive and works on single UTF-16 chars.
                int index = plain.indexOf(text.charAt(i));
                out.append(index < 0 ? String.valueOf(text.charAt(i)) : fonts[f][index]);
            }
            styled.add(out.toString());
        }
        // One notify after all rows are rebuilt.
        adapter.notifyDataSetChanged();
    }
}
