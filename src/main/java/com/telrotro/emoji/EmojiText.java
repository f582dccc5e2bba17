package com.telrotro.emoji;

/**
 * The emoji lists store each emoji as its code points in hex, joined by "-" or "_" (e.g.
 * "1f600" or "1f468-200d-1f469"); toDisplayText turns that into the characters. Anything else is
 * shown as it is.
 */
public class EmojiText {

    public static String toDisplayText(String code) {
        if (code == null || !code.matches("(?i)(u\\+|0x)?[0-9a-f]{2,6}([-_ ](u\\+|0x)?[0-9a-f]{2,6})*")) {
            return code;
        }
        StringBuilder text = new StringBuilder();
        for (String part : code.split("[-_ ]")) {
            text.appendCodePoint(Integer.parseInt(part.replaceFirst("(?i)^(u\\+|0x)", ""), 16));
        }
        return text.toString();
    }
}
