package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.content.Context;

import com.telrotro.bigram.BigramManager;
import com.telrotro.bigram.WordFrequency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Word suggestions for the keyboard: completions and corrections of the word being typed from
 * the loaded dictionaries, and the words that usually follow the previous word (the bigram store).
 */
public class Suggest {

    private final Context mContext;
    private final List<Dictionary> mDictionaries = new ArrayList<>();
    private WordsDictionary mUserDictionary;
    private BigramManager mBigramManager;
    private boolean mCorrectionEnabled = true;
    private int mMaxLengthDiff = 2;
    private int mMaxDistance = 2;
    private int mMinWordLength = 1;
    /** The followers of the word before the one being typed; they rank first. */
    private final Set<String> mNextWords = new HashSet<>();

    public Suggest(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Corrections are offered when enabled, for typed words of at least minimumWordLength letters,
     * to words at most maxLengthDiff longer or shorter and at most maxDistance edits away.
     */
    public void setCorrectionMode(boolean enabled, int maxLengthDiff, int maxDistance, int minimumWordLength) {
        mCorrectionEnabled = enabled;
        mMaxLengthDiff = maxLengthDiff;
        mMaxDistance = maxDistance;
        mMinWordLength = minimumWordLength;
    }

    /** Starts a new sentence: no previous word. */
    public void resetNextWordSentence() {
        mNextWords.clear();
    }

    /** Builds the dictionaries and loads each in the background. */
    public void setupSuggestionsForKeyboard(List<DictionaryAddOnAndBuilder> builders, DictionaryBackgroundLoader.Listener listener) {
        closeDictionaries();
        for (DictionaryAddOnAndBuilder builder : builders) {
            Dictionary dictionary = builder.createDictionary(mContext);
            mDictionaries.add(dictionary);
            if (mUserDictionary == null && dictionary instanceof WordsDictionary) {
                mUserDictionary = (WordsDictionary) dictionary;
            }
            DictionaryBackgroundLoader.loadDictionaryInBackground(listener, dictionary);
        }
    }

    public boolean isValidWord(CharSequence word) {
        for (Dictionary dictionary : new ArrayList<>(mDictionaries)) {
            if (dictionary.isValidWord(word)) {
                return true;
            }
        }
        return false;
    }

    public void addWordToUserDictionary(String word) {
        if (mUserDictionary == null) {
            mUserDictionary = new WordsDictionary(mContext);
        }
        mUserDictionary.addWord(word, 1);
    }

    /**
     * Up to max words for typed, best first: words it begins, then close spellings. A typed word
     * that starts with a capital gives capitalised suggestions.
     */
    public List<String> getSuggestions(CharSequence typed, int max) {
        final String low = typed.toString().toLowerCase(Locale.ROOT);
        final Map<String, Integer> scores = new HashMap<>();
        final Map<String, String> spellings = new HashMap<>();
        boolean correct = mCorrectionEnabled && low.length() >= mMinWordLength;
        for (Dictionary dictionary : new ArrayList<>(mDictionaries)) {
            for (Dictionary.Word word : dictionary.getWords()) {
                String key = word.text.toLowerCase(Locale.ROOT);
                if (key.equals(low)) {
                    continue;
                }
                int score;
                if (key.startsWith(low)) {
                    score = 1000000 + word.frequency;
                } else if (correct && Math.abs(key.length() - low.length()) <= mMaxLengthDiff
                        && key.charAt(0) == low.charAt(0)) {
                    int distance = editDistance(low, key);
                    if (distance > mMaxDistance) {
                        continue;
                    }
                    // closer spellings first, then the more used
                    score = (mMaxDistance + 1 - distance) * 100000 + Math.min(word.frequency, 99999);
                } else {
                    continue;
                }
                if (mNextWords.contains(key)) {
                    score += 2000000;
                }
                Integer old = scores.get(key);
                if (old == null || old < score) {
                    scores.put(key, score);
                    spellings.put(key, word.text);
                }
            }
        }
        List<String> keys = new ArrayList<>(scores.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return scores.get(b).compareTo(scores.get(a));
            }
        });
        boolean capital = typed.length() > 0 && Character.isUpperCase(typed.charAt(0));
        List<String> result = new ArrayList<>();
        for (int i = 0; i < keys.size() && i < max; i++) {
            String word = spellings.get(keys.get(i));
            result.add(capital ? word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1) : word);
        }
        return result;
    }

    /**
     * The most used word that a swipe spells, or null: letters are the keys the finger passed, in
     * order; the word starts on the first, ends on the last and has its letters in that order on
     * the way (a doubled letter on one key).
     */
    public String getSwipeWord(CharSequence letters) {
        String path = letters.toString().toLowerCase(Locale.ROOT);
        Dictionary.Word best = null;
        for (Dictionary dictionary : new ArrayList<>(mDictionaries)) {
            for (Dictionary.Word word : dictionary.getWords()) {
                String key = word.text.toLowerCase(Locale.ROOT);
                int at = 0;
                for (int i = 0; i < key.length() && at >= 0; i++) {
                    at = path.indexOf(key.charAt(i), at);
                }
                if (at >= 0 && key.length() > 1 && key.charAt(0) == path.charAt(0)
                        && key.charAt(key.length() - 1) == path.charAt(path.length() - 1)
                        && (best == null || word.frequency > best.frequency)) {
                    best = word;
                }
            }
        }
        return best == null ? null : best.text;
    }

    /** Up to max words that followed previousWord, most frequent first; they also rank first in getSuggestions. */
    public List<String> getNextWords(CharSequence previousWord, int max) {
        mNextWords.clear();
        List<String> result = new ArrayList<>();
        try {
            if (mBigramManager == null) {
                BigramManager manager = new BigramManager(mContext, "en");
                manager.open();
                mBigramManager = manager;
            }
            for (WordFrequency next : mBigramManager.getNextWords(previousWord.toString().toLowerCase(Locale.ROOT), max)) {
                mNextWords.add(next.getWord().toLowerCase(Locale.ROOT));
                result.add(next.getWord());
            }
        } catch (Exception e) {
            // no bigram store yet
        }
        return result;
    }

    public void closeDictionaries() {
        for (Dictionary dictionary : mDictionaries) {
            dictionary.close();
        }
        mDictionaries.clear();
        mUserDictionary = null;
    }

    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
