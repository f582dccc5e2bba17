/*
 * Renders the typed text in 29 decorated forms on prebuilt cards and lets the user copy or share
 * any of them. Typing runs InputTextWatcher and picking a style runs StyleItemClickListener; both
 * pass each character through convertFont using the shared styleIndex, wrap the result with
 * prefix/suffix pairs or emoji, and write it into the card_title views collected in cardViews.
 * onCreate must run first, because it fills cardViews and textSamples, which every listener reads.
 * Banner ads follow the activity lifecycle, and an interstitial may play before the back action or
 * the emoji picker.
 */
package com.telrotro.newFun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrotro.MoPubAds;
import com.telrotro.newFun.adpter.EmojiGridAdapter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * ------------------------------------------------------------
 * ## DecorateReal<br>
 * Shows the typed text in decorated styles and lets the user copy or share each one.<br>
 * <br>
 * ------------------------------------------------------------
 * ### checkAndShowAdWithRemote()<br>
 * Loads the banner ad, or hides it when ads were removed.<br>
 * <br>
 * ------------------------------------------------------------
 */
public class DecorateReal extends Activity {
	AppCompatImageView BackButton;
	FrameLayout bannerUnit;
	public EditText inputEditText;
	public TextView styleLabel;
	/**
	 * 100 means no font has been chosen, so text is copied unchanged. Any other value must be 0 to
	 * 19, because convertFont uses it as an index into its 20-entry resource lists.
	 */
	public int styleIndex = 100;
	/**
	 * Placeholder texts, indexed by card, shown when the first decorated entry is empty. The first
	 * 20 of them also serve as the entries in the style dialog.
	 */
	public String[] textSamples;
	/**
	 * Children of rootLayout in layout order, so index k is the card labelled "Decoration k+1".
	 */
	public ArrayList<View> cardViews = new ArrayList<>();

	/**
	 * The banner is loaded only when the "is_remove_ads" preference is false. Otherwise the ad
	 * container is hidden, so it takes no space.
	 */
	public void checkAndShowAdWithRemote() {
		if (!(PreferenceManager.getBooleanData(this, "is_remove_ads"))) {
			BannerAds.loadAdmob_BannerADs(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		} else {
			BannerAds.hideLay(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		}
	}

	/**
	 * Puts the emoji at index 3 of emoji_arraay on both sides of the text, so "hi" becomes emoji +
	 * "hi" + emoji.
	 */
	public String wrapWithEmoji(String inputText) {
		int[] emojiSet = getResources().getIntArray(R.array.emoji_arraay);
		String emoji = codePointToString(emojiSet[3]);
		return emoji + inputText + emoji;
	}

	/**
	 * Maps one character to its styled form. The character is looked up in the plain capital,
	 * small and digit tables, and the matching position is read from the chosen font's arrays.
	 */
	public String convertFont(String character, int styleIndex) {
		String[] capitalLetters = getResources().getStringArray(R.array.capital_letters);
		String[] smallLetters = getResources().getStringArray(R.array.small_letters);
		String[] numberLetters = getResources().getStringArray(R.array.number_letters);

		// The three lists are parallel, and styleIndex picks the same font from each. Font4 and
		// Font8 are not listed, so styleIndex 3 selects Font5.
		int[] capitalList = {R.array.Font1_Capital, R.array.Font2_Capital, R.array.Font3_Capital, R.array.Font5_Capital, R.array.Font6_Capital, R.array.Font7_Capital, R.array.Font9_Capital, R.array.Font10_Capital, R.array.Font11_Capital, R.array.Font12_Capital, R.array.Font13_Capital, R.array.Font14_Capital, R.array.Font15_Capital, R.array.Font16_Capital, R.array.Font17_Capital, R.array.Font18_Capital, R.array.Font19_Capital, R.array.Font20_Capital, R.array.Font21_Capital, R.array.Font22_Capital};
		int[] smallList = {R.array.Font1_small, R.array.Font2_small, R.array.Font3_small, R.array.Font5_small, R.array.Font6_small, R.array.Font7_small, R.array.Font9_small, R.array.Font10_small, R.array.Font11_small, R.array.Font12_small, R.array.Font13_small, R.array.Font14_small, R.array.Font15_small, R.array.Font16_small, R.array.Font17_small, R.array.Font18_small, R.array.Font19_small, R.array.Font20_small, R.array.Font21_small, R.array.Font22_small};
		int[] numberList = {R.array.Font1_number, R.array.Font2_number, R.array.Font3_number, R.array.Font5_number, R.array.Font6_number, R.array.Font7_number, R.array.Font9_number, R.array.Font10_number, R.array.Font11_number, R.array.Font12_number, R.array.Font13_number, R.array.Font14_number, R.array.Font15_number, R.array.Font16_number, R.array.Font17_number, R.array.Font18_number, R.array.Font19_number, R.array.Font20_number, R.array.Font21_number, R.array.Font22_number};

		String[] capitalResources = getResources().getStringArray(capitalList[styleIndex]);
		String[] smallResources = getResources().getStringArray(smallList[styleIndex]);
		String[] numberResources = getResources().getStringArray(numberList[styleIndex]);

		// A character found in none of the tables, such as a space or punctuation mark, is
		// returned as it was.
		String result = character;

		// Each match overwrites result, so if a character appears in more than one table, the
		// digit table wins over small, and small wins over capital. Example: "b" matches
		// smallLetters[1] and returns smallResources[1].
		for (int i = 0; i < 26; i++) {
			if (character.equals(capitalLetters[i])) {
				result = capitalResources[i];
			}
		}
		for (int i = 0; i < 26; i++) {
			if (character.equals(smallLetters[i])) {
				result = smallResources[i];
			}
		}
		for (int i = 0; i < 10; i++) {
			if (character.equals(numberLetters[i])) {
				result = numberResources[i];
			}
		}
		return result;
	}

	/**
	 * Character.toChars returns a surrogate pair for code points above the Basic Multilingual
	 * Plane, so emoji come out as two chars. An invalid code point throws
	 * IllegalArgumentException.
	 */
	public String codePointToString(int codePoint) {
		return new String(Character.toChars(codePoint));
	}

	/**
	 * Adds the emoji after every non-space char and one more at the front. Spaces are kept bare.
	 * Trace with emoji E and "ab c": "aE", then "aEbE", then "aEbE ", then "aEbE cE". The result
	 * returned is "EaEbE cE".
	 */
	public String applyEmojiSpaced(String inputText, int emojiIndex) {
		int[] emojiList = getResources().getIntArray(R.array.emoji_arraay);
		String resultString = "";
		for (int i = 0; i < inputText.length(); i++) {
			char currentChar = inputText.charAt(i);
			if (String.valueOf(currentChar).equals(" ")) {
				resultString = concatStrings(resultString, " ");
			} else {
				resultString = resultString + (currentChar + codePointToString(emojiList[emojiIndex]));
			}
		}
		return codePointToString(emojiList[emojiIndex]) + resultString;
	}

	/**
	 * decorate1 and decorate2 are parallel prefix and suffix arrays. Both need at least 29
	 * entries, because callers pass indexes up to 28.
	 */
	public String wrapWithDecoration(String inputText, int decorIndex) {
		String[] prefixes = getResources().getStringArray(R.array.decorate1);
		String[] suffixes = getResources().getStringArray(R.array.decorate2);
		return prefixes[decorIndex] + inputText + suffixes[decorIndex];
	}

	@Override
	public void onBackPressed() {
		// The base call runs before the ad check, and the method still ends in finish on every
		// path. When an interstitial is shown, finish waits until the ad reports it is done.
		super.onBackPressed();
		if (Data.remoteConfig.e(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
			if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
				// The next interstitial is preloaded before finishing, so a later screen can show
				// one.
				DownloadClickIntAdmobAdLoader.showAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
					@Override
					public void adfinished() {
						DownloadClickIntAdmobAdLoader.loadAd(DecorateReal.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
						finish();
					}
				});
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decorate_real);

		// Intialize Variable
		BackButton=(AppCompatImageView)findViewById(R.id.BackButton);
		bannerUnit = findViewById(R.id.bannerUnit);

		// MoPub Banner Intialize
		MoPubView moPubView = findViewById(R.id.adviewMoPub);
		// The MoPub banner loads on every visit, whatever the "is_remove_ads" preference says.
		MoPubAds.loadBannerAd(this, moPubView);

		int[] emojiCodeList = getResources().getIntArray(R.array.emoji_arraay);
		LinearLayout styleSelector = findViewById(R.id.text_style);
		styleLabel = findViewById(R.id.style_of_text);
		styleSelector.setOnClickListener(new StylePickerClickListener());

		checkAndShowAdWithRemote();
		// The interstitial is preloaded only when ads have not been removed. This matches the gate
		// that onBackPressed and the emoji picker check.
		if (!(PreferenceManager.getBooleanData(this,"is_remove_ads"))){
			DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		}

		// Write Here Intialize
		inputEditText = findViewById(R.id.write_text);

		// Back button
		BackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		//Add Emoji
		ImageView emojiPicker = findViewById(R.id.add_emoji);
		emojiPicker.setOnClickListener(new EmojiPickerClickListener(emojiCodeList));

		LinearLayout rootLayout = findViewById(R.id.rootLayout);
		textSamples = getResources().getStringArray(R.array.dummy_text);

		// cardViews has to be filled before the loops below, which index it directly.
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			cardViews.add(rootLayout.getChildAt(i));
		}

		// Assumes rootLayout has at least 29 children. Each child must contain numbering,
		// card_title, CopyButton and ShareButton views.
		for (int i = 0; i < 29; i++) {
			TextView cardTitle = cardViews.get(i).findViewById(R.id.numbering);
			cardTitle.setText("Decoration " + (i + 1));
		}

		styleLabel.addTextChangedListener(new NoOpTextWatcher());
		// Every edit recomputes all 29 cards from the whole text.
		inputEditText.addTextChangedListener(new InputTextWatcher());

		// Each copy and share button is bound to the title TextView of its own card. The buttons
		// read that view when clicked, so they act on whatever text the card shows at that moment.
		for (int i = 0; i < 29; i++) {
			ImageView share_btn = cardViews.get(i).findViewById(R.id.ShareButton);
			TextView cardTitle = cardViews.get(i).findViewById(R.id.card_title);
			ImageView copy_btn = cardViews.get(i).findViewById(R.id.CopyButton);
			copy_btn.setOnClickListener(new CopyClickListener(cardTitle));
			share_btn.setOnClickListener(new ShareClickListener(cardTitle));
		}
	}

	@Override
	protected void onDestroy() {
		// Failures while destroying the ads are swallowed, so super.onDestroy is always reached.
		try {
			BannerAds.destroyFbAd();
			BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		}catch (Exception e){

		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// The ad is paused before the base call; onResume resumes it before its base call too.
		BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		super.onPause();

	}

	@Override
	public void onResume() {
		BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
		super.onResume();

	}
	public class StylePickerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(DecorateReal.this);
			builder.setTitle("Choose a Style");
			// Caps the list at the 20 fonts that convertFont supports. If dummy_text has fewer
			// entries, copyOf pads the array with nulls.
			String[] techniques = java.util.Arrays.copyOf(getResources().getStringArray(R.array.dummy_text), 20);
			builder.setItems(techniques, new StyleItemClickListener(techniques));
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		public class StyleItemClickListener implements DialogInterface.OnClickListener {
			public final String[] techniques;

			public StyleItemClickListener(String[] techniques) {
				this.techniques = techniques;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the iteration where j equals which does any work, so the effect is the same
				// as using which directly.
				for (int j = 0; j < techniques.length; j++) {
					if (j == which) {
						styleLabel.setText(newBuilder("Style ").append((j + 1)).toString());
						styleIndex = j;
						String inputText = inputEditText.getText().toString();
						String result = "";
						if (styleIndex == 100) {
							for (int m = 0; m < inputText.length(); m++) {
								result = result + inputText.charAt(m);
							}
						} else {
							for (int m = 0; m < inputText.length(); m++) {
								char currentChar = inputText.charAt(m);
								result = newBuilder(result).append(convertFont(String.valueOf(currentChar), styleIndex)).toString();
							}
						}
						ArrayList<String> finalStyles = new ArrayList<>();

						// The extra adds at m == 2 and m == 4 make the list 31 long and shift
						// later entries. Index 2 holds the emoji-spaced text with emoji 3 and
						// index 3 holds decoration 2. Index 4 holds wrapWithEmoji, index 5 the
						// emoji-spaced text with emoji 5, and index 6 decoration 4. From then on,
						// index k holds decoration k-2.
						for (int m = 0; m < 29; m++) {
							if (m == 2) {
								finalStyles.add(applyEmojiSpaced(result, 3));
							}
							if (m == 4) {
								finalStyles.add(applyEmojiSpaced(result, 5));
							}
							finalStyles.add(m == 3 ? wrapWithEmoji(result) : wrapWithDecoration(result, m));
						}
						// Only the first 29 entries are shown. The first entry is empty only when
						// decoration 0's prefix and suffix are both empty and the text is empty,
						// so the placeholder branch depends on those resources.
						for (int m = 0; m < 29; m++) {
							if (finalStyles.get(0).isEmpty()) {
								((TextView) cardViews.get(m).findViewById(R.id.card_title)).setText(textSamples[m]);
							} else {
								((TextView) cardViews.get(m).findViewById(R.id.card_title)).setText(finalStyles.get(m));
							}
						}
					}
				}
			}
		}
	}

	public class EmojiPickerClickListener implements View.OnClickListener {
		public final int[] emojiCodes;

		public EmojiPickerClickListener(int[] emojiCodes) {
			this.emojiCodes = emojiCodes;
		}

		@Override
		public void onClick(View v) {
			// The interstitial runs only when the remote flag is on and ads have not been removed.
			// Otherwise the picker opens at once.
			if (Data.remoteConfig.e(Data.all_downlaod_click_interstitial_ad_enabled) && !(PreferenceManager.getBooleanData(DecorateReal.this, "is_remove_ads"))) {
				if (DownloadClickIntAdmobAdLoader.isAdLoaded(DecorateReal.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
					// The picker dialog opens only after the ad reports it is done, and the next
					// ad is preloaded first.
					DownloadClickIntAdmobAdLoader.showAd(DecorateReal.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
						@Override
						public void adfinished() {
							DownloadClickIntAdmobAdLoader.loadAd(DecorateReal.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
							AlertDialog.Builder builder = new AlertDialog.Builder(DecorateReal.this);
							View dialogView = getLayoutInflater().inflate(R.layout.new_custom_emoji_dialog, null);
							builder.setView(dialogView);
							AlertDialog dialog = builder.create();
							GridView gridView = dialogView.findViewById(R.id.grid_view);
							gridView.setAdapter(new EmojiGridAdapter(DecorateReal.this));
							// A transparent window background lets the custom layout's own shape
							// show instead of the default dialog frame.
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog.show();
							gridView.setOnItemClickListener(new EmojiItemClickListener(dialog));
						}
					});
				} else {
					// No ad is ready, so the same dialog as in the ad callback is built
					// immediately.
					AlertDialog.Builder builder = new AlertDialog.Builder(DecorateReal.this);
					View dialogView = getLayoutInflater().inflate(R.layout.new_custom_emoji_dialog, null);
					builder.setView(dialogView);
					AlertDialog dialog = builder.create();
					GridView gridView = dialogView.findViewById(R.id.grid_view);
					gridView.setAdapter(new EmojiGridAdapter(DecorateReal.this));
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					gridView.setOnItemClickListener(new EmojiItemClickListener(dialog));
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(DecorateReal.this);
				View dialogView = getLayoutInflater().inflate(R.layout.new_custom_emoji_dialog, null);
				builder.setView(dialogView);
				AlertDialog dialog = builder.create();
				GridView gridView = dialogView.findViewById(R.id.grid_view);
				gridView.setAdapter(new EmojiGridAdapter(DecorateReal.this));
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				gridView.setOnItemClickListener(new EmojiItemClickListener(dialog));
			}
		}

		public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
			public final AlertDialog dialog;

			public EmojiItemClickListener(AlertDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The emoji goes in at the cursor position. The grid position is used directly as
				// the index into emojiCodes.
				Editable editable = inputEditText.getText();
				int selectionStart = inputEditText.getSelectionStart();
				// The insert changes the EditText, which fires InputTextWatcher and refreshes
				// every card.
				editable.insert(selectionStart, codePointToString(emojiCodes[i]));
				dialog.dismiss();
			}
		}


	}

	public class CopyClickListener implements View.OnClickListener {
		public final TextView titleView;

		public CopyClickListener(TextView titleView) {
			this.titleView = titleView;
		}

		@SuppressLint("WrongConstant")
		@Override
		public void onClick(View v) {
			// "clipboard" is the value of Context.CLIPBOARD_SERVICE. The SuppressLint annotation
			// silences the lint check on passing the literal.
			ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
			ClipData clip = ClipData.newPlainText("label", titleView.getText().toString());
			clipboard.setPrimaryClip(clip);
			// The toast confirms the copy to the user.
			Toast.makeText(DecorateReal.this, "Text Decoration Copied", Toast.LENGTH_SHORT).show();
		}
	}

	public class ShareClickListener implements View.OnClickListener {
		public final TextView titleView;

		public ShareClickListener(TextView titleView) {
			this.titleView = titleView;
		}

		@Override
		public void onClick(View v) {
			// A plain-text ACTION_SEND intent. The chooser lets the user pick the receiving app
			// each time.
			Intent shareIntent = new Intent("android.intent.action.SEND");
			shareIntent.setType("text/plain");
			shareIntent.putExtra("android.intent.extra.TEXT", titleView.getText().toString());
			startActivity(Intent.createChooser(shareIntent, "Share Via"));
		}
	}

	public class InputTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// The text is read from the field again, not from charSequence. Both hold the same
			// content here.
			String currentText = inputEditText.getText().toString();
			int selectedStyle = styleIndex;
			String processedText = "";

			// With no style chosen, the text is copied char by char unchanged. Otherwise each char
			// is converted through convertFont with the current styleIndex.
			if (selectedStyle == 100) {
				for (int j = 0; j < currentText.length(); j++) {
					processedText = processedText + currentText.charAt(j);
				}
			} else {
				for (int j = 0; j < currentText.length(); j++) {
					char currentChar = currentText.charAt(j);
					processedText = newBuilder(processedText).append(convertFont(String.valueOf(currentChar), styleIndex)).toString();
				}
			}

			ArrayList<String> decoratedList = new ArrayList<>();
			// Card k gets decoration k, except index 3, which gets wrapWithEmoji. This path adds
			// no emoji-spaced entries, so the card order differs from the one
			// StyleItemClickListener produces.
			for (int j = 0; j < 29; j++) {
				String decorated = j == 3 ? wrapWithEmoji(processedText) : wrapWithDecoration(processedText, j);
				decoratedList.add(decorated);
			}

			for (int k = 0; k < 29; k++) {
				// The placeholder check uses only the first entry, and it is then applied to all
				// 29 cards.
				if (decoratedList.get(0).isEmpty()) {
					((TextView) cardViews.get(k).findViewById(R.id.card_title)).setText(textSamples[k]);
				} else {
					TextView titleView = cardViews.get(k).findViewById(R.id.card_title);
					titleView.setText(decoratedList.get(k));
				}
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	}

	/**
	 * Attached to the style label, but it reacts to nothing. Style changes are handled in
	 * StyleItemClickListener.
	 */
	public class NoOpTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	}

	/**
	 * Used in applyEmojiSpaced to append a bare space.
	 */
	public static String concatStrings(String a, String b) {
		return a + b;
	}

	/**
	 * Starts a builder that already holds initialText, so callers can append to it.
	 */
	public static StringBuilder newBuilder(String initialText) {
		return new StringBuilder().append(initialText);
	}

}
