/*
 * Runs as a popup that receives text through the EXTRA_PROCESS_TEXT intent extra, shows it in an
 * editable field and renders it in 20 styled variants, one per card in rootLayout. updateCards
 * rebuilds every card from the current input by calling convertCharacter per character and font
 * index, and the text watcher repeats that on each edit. Tapping a card's share icon copies its
 * text to the clipboard, returns it as the activity result and closes. The other two buttons open
 * the font creator screen or just close.
 */
package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class ProcessTextActivity extends Activity {

    /**
     * Filled in onCreate from rootLayout's children in order. Card i shows font variant i, so the
     * layout must hold at least 20 children.
     */
    public ArrayList<View> cardViews = new ArrayList<View>();
    public TextInputEditText inputText;
    /**
     * Placeholder lines from R.array.dummy_text, indexed 0–19, shown on the cards while the
     * converted text is empty.
     */
    public String[] dummyTexts;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_text);


        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window window = getWindow();
        // Shrinks the window to 80% by 60% of the screen; for example, 1080×1920 pixels gives
        // 864×1152.
        window.setLayout((int) (width * .8), (int) (height * .6));

        Intent intent = getIntent();
        intent.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false);
        CharSequence inputSequence = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);


        ((Button) findViewById(R.id.return_result)).setOnClickListener(new OpenFontCreateListener());
        findViewById(R.id.close).setOnClickListener(new CloseClickListener());

        LinearLayout rootLayout = findViewById(R.id.rootLayout);
        dummyTexts = getResources().getStringArray(R.array.dummy_text);

        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            cardViews.add(rootLayout.getChildAt(i));
        }

        inputText = findViewById(R.id.write_text);
        // A null extra becomes a single space, so the field starts non-empty.
        if (inputSequence == null) {
            inputText.setText(" ");
        } else
            inputText.setText(inputSequence.toString());

        updateCards();
        if (inputText.getText().toString().isEmpty())
            for (int i = 0; i < 20; i++)
                ((TextView) cardViews.get(i).findViewById(R.id.card_title)).setText(dummyTexts[i]);
        // Attached after the first fill, so the setText above does not trigger it.
        inputText.addTextChangedListener(new TextChangeWatcher());

        // Each share icon gets a listener bound to its own card's title view. The listener reads
        // that view at click time, so it copies whatever text is shown then.
        for (int i = 0; i < 20; i++)
            ((ImageView) cardViews.get(i).findViewById(R.id.ShareButton)).setOnClickListener(new CopyClickListener((TextView) cardViews.get(i).findViewById(R.id.card_title)));
    }

    public class OpenFontCreateListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            // Targets an explicit component by package and class name strings. finish() then
            // closes this popup once the creator is started.
            launchIntent.setComponent(new ComponentName("font.keyboard.fonts.Keyboard.fonts.emoji", "com.telrotro.activity.FontCreateAct"));
            startActivity(launchIntent);
            finish();
        }
    }

    public class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Copies the bound title to the clipboard and also hands it back as EXTRA_PROCESS_TEXT with
     * RESULT_OK, which a calling app can use to replace its selection. The toast is shown after
     * finish() is requested.
     */
    public class CopyClickListener implements View.OnClickListener {
        public final TextView textView;

        public CopyClickListener(TextView textView) {
            this.textView = textView;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", textView.getText().toString());
            clipboardManager.setPrimaryClip(clip);
            Intent resultIntent = new Intent();
            resultIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, textView.getText().toString());

            setResult(RESULT_OK, resultIntent);
            finish();
            Toast.makeText(ProcessTextActivity.this, "Copied/Replaced Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both beforeTextChanged and onTextChanged rebuild the cards. onTextChanged runs after the
     * edit is in the text, so the last rebuild reflects the new input.
     */
    public class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateCards();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCards();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds one string per font index 0–19 by converting each char of the input and concatenating
     * the results. For example, input "ab" gives, for index q, font q's mapping of "a" followed by
     * its mapping of "b". If the string for index 0 is empty, as with empty input, every card
     * falls back to its dummy text.
     */
    public void updateCards() {

        String processtext = inputText.getText().toString();

        ArrayList<String> neww = new ArrayList<String>();
        for (int q = 0; q < 20; q++) {
            String nw = "";
            for (int w = 0; w < processtext.length(); w++) {
                final Character alphabet = processtext.charAt(w);
                nw = new StringBuilder().append(nw).append(convertCharacter(alphabet.toString(), q)).toString();
            }
            neww.add(nw);
        }

        for (int e = 0; e < 20; e++) {
            if ((neww.get(0)).isEmpty())
                ((TextView) cardViews.get(e).findViewById(R.id.card_title)).setText(dummyTexts[e]);
            else
                ((TextView) cardViews.get(e).findViewById(R.id.card_title)).setText((String) neww.get(e));
        }
    }


    /**
     * Maps one character string to font selectFont, which must be 0–19 since f, g and h each hold
     * 20 ids. It finds the input's position among the capital letters, small letters or digits and
     * returns the entry at that position in the chosen font's matching array. A later match
     * overrides an earlier one, and input found in none of the three tables is returned unchanged.
     */
    public String convertCharacter(String input, int selectFont) {

        String all_cap_alphabets[] = getResources().getStringArray(R.array.capital_letters);
        String all_alphabets[] = getResources().getStringArray(R.array.small_letters);
        String all_integers[] = getResources().getStringArray(R.array.number_letters);
        String aarray[];

        int f[] = {R.array.Font1_Capital, R.array.Font2_Capital, R.array.Font3_Capital,
                R.array.Font5_Capital, R.array.Font6_Capital, R.array.Font7_Capital, R.array.Font9_Capital,
                R.array.Font10_Capital, R.array.Font11_Capital, R.array.Font12_Capital, R.array.Font13_Capital, R.array.Font14_Capital, R.array.Font15_Capital,
                R.array.Font16_Capital, R.array.Font17_Capital, R.array.Font18_Capital, R.array.Font19_Capital, R.array.Font20_Capital, R.array.Font21_Capital, R.array.Font22_Capital};
        aarray = getResources().getStringArray(f[selectFont]);

        String bbarray[];

        int g[] = {R.array.Font1_small, R.array.Font2_small, R.array.Font3_small,
                R.array.Font5_small, R.array.Font6_small, R.array.Font7_small, R.array.Font9_small,
                R.array.Font10_small, R.array.Font11_small, R.array.Font12_small, R.array.Font13_small, R.array.Font14_small, R.array.Font15_small,
                R.array.Font16_small, R.array.Font17_small, R.array.Font18_small, R.array.Font19_small, R.array.Font20_small, R.array.Font21_small, R.array.Font22_small};
        bbarray = getResources().getStringArray(g[selectFont]);

        String barray[];

        int h[] = {R.array.Font1_number, R.array.Font2_number, R.array.Font3_number,
                R.array.Font5_number, R.array.Font6_number, R.array.Font7_number, R.array.Font9_number,
                R.array.Font10_number, R.array.Font11_number, R.array.Font12_number, R.array.Font13_number, R.array.Font14_number, R.array.Font15_number,
                R.array.Font16_number, R.array.Font17_number, R.array.Font18_number, R.array.Font19_number, R.array.Font20_number, R.array.Font21_number, R.array.Font22_number};
        barray = getResources().getStringArray(h[selectFont]);


        String output = input;

        // These loops assume the base arrays hold at least 26, 26 and 10 entries, and that each
        // font array holds at least as many.
        for (int j = 0; j < 26; j++)
            if (input.equals(all_cap_alphabets[j]))
                output = aarray[j];
        for (int i = 0; i < 26; i++)
            if (input.equals(all_alphabets[i]))
                output = bbarray[i];
        for (int u = 0; u < 10; u++)
            if (input.equals(all_integers[u]))
                output = barray[u];

        return output;
    }
}
