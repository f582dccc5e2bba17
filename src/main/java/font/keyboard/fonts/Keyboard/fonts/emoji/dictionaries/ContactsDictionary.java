/*
 * Queries only the display-name column of all contacts and splits each name on runs of whitespace.
 * Every part longer than one character is stored with the fixed frequency 100. For example, "Blue
 * Sky Shop" gives "Blue", "Sky" and "Shop", while a lone initial such as "J" is dropped.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * The names of the phone's contacts, each part of a name a word. Loading needs READ_CONTACTS; a
 * refusal fails the load.
 */
public class ContactsDictionary extends Dictionary {

    private static final int FREQUENCY = 100;
    private final Context mContext;

    public ContactsDictionary(Context context) {
        super("contacts");
        mContext = context;
    }

    @Override
    protected void loadAllWords() {
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        // A null cursor from the resolver ends the load with no words and no error.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name == null) {
                    continue;
                }
                for (String part : name.trim().split("\\s+")) {
                    if (part.length() > 1) {
                        addWordToMemory(part, FREQUENCY);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
