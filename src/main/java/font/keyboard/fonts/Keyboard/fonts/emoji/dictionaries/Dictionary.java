package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A word list the suggestions draw from. loadDictionary reads the words of the dictionary's
 * source into memory (DictionaryBackgroundLoader runs it off the main thread); the lookups then
 * read that copy. Words are matched without regard to case.
 */
public abstract class Dictionary {

    /** A word as its source spells it, with how often it is used. */
    public static class Word {
        public final String text;
        public final int frequency;

        Word(String text, int frequency) {
            this.text = text;
            this.frequency = frequency;
        }
    }

    private final String mName;
    private final Map<String, Word> mWords = new ConcurrentHashMap<>();

    protected Dictionary(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public final void loadDictionary() {
        mWords.clear();
        loadAllWords();
    }

    /** Reads every word of the source, handing each to addWordToMemory. */
    protected abstract void loadAllWords();

    /** Keeps the higher frequency when a word comes twice. */
    protected void addWordToMemory(String word, int frequency) {
        String key = word.toLowerCase(Locale.ROOT);
        Word old = mWords.get(key);
        if (old == null || old.frequency < frequency) {
            mWords.put(key, new Word(word, frequency));
        }
    }

    public boolean isValidWord(CharSequence word) {
        return word != null && mWords.containsKey(word.toString().toLowerCase(Locale.ROOT));
    }

    public Collection<Word> getWords() {
        return mWords.values();
    }

    public void close() {
        mWords.clear();
    }
}
