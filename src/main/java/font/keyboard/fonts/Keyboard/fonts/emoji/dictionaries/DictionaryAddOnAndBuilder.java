/*
 * Pairs a dictionary id with a language and turns the id into a dictionary. The contacts id gives
 * a ContactsDictionary, and any other id, including null or an unknown one, gives a
 * WordsDictionary. The language is stored and returned but never changes which dictionary is
 * built.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.content.Context;

/**
 * Names one dictionary the keyboard uses and builds it.
 */
public class DictionaryAddOnAndBuilder {

    public static final String WORDS = "words";
    public static final String CONTACTS = "contacts";

    private final String mId;
    private final String mLanguage;

    public DictionaryAddOnAndBuilder(String id, String language) {
        mId = id;
        mLanguage = language;
    }

    public String getId() {
        return mId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public Dictionary createDictionary(Context context) {
        if (CONTACTS.equals(mId)) {
            return new ContactsDictionary(context);
        }
        return new WordsDictionary(context);
    }
}
