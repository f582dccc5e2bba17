/*
 * Builds a fresh list on each call: the words builder first, then the contacts builder. The
 * contacts builder is added only when the preference flag is on and the permission check passes;
 * the flag is read from the theme preferences file and defaults to false. Both builders carry the
 * language "en", and the constructor keeps nothing.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.telrotro.preference.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Says which dictionaries the keyboard loads: the word list always, the contacts when contact
 * suggestions are turned on (PreferenceKeys.CONTACTS_SUGGESTION_ENABLE) and READ_CONTACTS is
 * granted.
 */
public class ExternalDictionaryFactory {

    public ExternalDictionaryFactory(Context context) {
    }

    public List<DictionaryAddOnAndBuilder> getBuildersForKeyboard(Context context) {
        List<DictionaryAddOnAndBuilder> builders = new ArrayList<>();
        builders.add(new DictionaryAddOnAndBuilder(DictionaryAddOnAndBuilder.WORDS, "en"));
        boolean contacts = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE)
                .getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
        // Checking the permission here stops a contacts load from being queued when the contacts
        // could not be read.
        if (contacts && context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            builders.add(new DictionaryAddOnAndBuilder(DictionaryAddOnAndBuilder.CONTACTS, "en"));
        }
        return builders;
    }
}
