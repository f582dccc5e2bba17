package com.telrotro.preference;

/**
 * Names of the app's preference file and of the keys that are shared between screens.
 */
public class PreferenceKeys {
    /** The one preference file of the app; PreferenceManager reads and writes it too. */
    public static final String THEME_PREFS = "theme_prefs";
    /** Version code as a string, sent to the content server as "version". */
    public static final String APP_VERSION_CODE = "app_version_code";
    /** Version code as an int, compared with the remote version. */
    public static final String VERSION_CODE = "version_code";
    public static final String LOAD_PREDICTION = "load_prediction";
    public static final String AUTO_CURRACT_ENABLE = "auto_correct_enable";
    public static final String CONTACTS_SUGGESTION_ENABLE = "contacts_suggestion_enable";
    /** The same key the DIY editor writes as "image_preview_color". */
    public static final String IMAGE_PREVIEW_COLOR = "image_preview_color";
    public static final String APP_OPEN_LOG_TAG = "app_open_log_tag";
    public static final String STAP_1_COMPLETE = "stap_1_complete";
    public static final String STAP_2_COMPLETE = "stap_2_complete";
}
