/*
 * Binds each position to a card whose text comes from the ArrayAdapter list and whose label comes
 * from the parallel labels list at the same index. getView lets ArrayAdapter fill card_title, then
 * sets the label and attaches copy and share listeners that capture that row's text. labels must
 * be at least as long as texts, or getView fails on a missing label.
 */
package com.telrotro.newFun.adpter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.List;

/**
 * Rows of text cards (layout fw_decorate_card): a small label, the text, and buttons that copy the
 * text to the clipboard or share it. Used by EmoticonActivity and InstaBioCreatorActivity.
 */
public class TextCardAdapter extends ArrayAdapter<String> {
    private final List<String> labels;
    /**
     * Stays null until setSharePackage is called, which leaves sharing to the chooser.
     */
    private String sharePackage;

    public TextCardAdapter(Context context, List<String> labels, List<String> texts) {
        // ArrayAdapter writes each text's toString into R.id.card_title of the inflated card.
        super(context, R.layout.fw_decorate_card, R.id.card_title, texts);
        this.labels = labels;
    }

    /**
     * Shares go straight to this app when it is installed, otherwise to the chooser.
     */
    public void setSharePackage(String sharePackage) {
        this.sharePackage = sharePackage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View card = super.getView(position, convertView, parent);
        ((TextView) card.findViewById(R.id.numbering)).setText(labels.get(position));
        // Kept as a final local, so each listener acts on the text of the row it was attached for;
        // a rebound view gets new listeners.
        final String text = getItem(position);
        card.findViewById(R.id.CopyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
                Toast.makeText(getContext(), R.string.bio_copied, Toast.LENGTH_SHORT).show();
            }
        });
        card.findViewById(R.id.ShareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // A copy of the intent gets the package, so the chooser below still receives the
                // untargeted one. If no activity of that package handles the copy, the exception
                // falls through to the chooser.
                if (sharePackage != null) {
                    try {
                        getContext().startActivity(new Intent(shareIntent).setPackage(sharePackage));
                        return;
                    } catch (ActivityNotFoundException e) {
                    }
                }
                getContext().startActivity(Intent.createChooser(shareIntent, getContext().getString(R.string.bio_share_via)));
            }
        });
        return card;
    }
}
