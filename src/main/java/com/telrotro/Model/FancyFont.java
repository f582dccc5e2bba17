/*
 * Builds, at class load, one styled-character table per font name, stored at that name's list
 * index. Each table is three space-separated strings joined and split on spaces; block makes runs
 * of consecutive code points, and below adds a combining mark.
 */
package com.telrotro.Model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The built-in fancy fonts: their names (the same names the first start writes to the font
 * table) and, in the same order, their character tables. A table has 62 entries: the styled
 * forms of 'a'..'z', then 'A'..'Z', then '0'..'9'.
 */
public class FancyFont {

    public static ArrayList<String> FancyFontList = new ArrayList<>(Arrays.asList(
            "Default",
            "v\u03b9s\u03b9\u0432\u2113\u03b5 \u0493\u03c3\u03b7\u0442",
            "\u0282\u0271ooth \u03ddont",
            "Below Font",
            "\u249d\u24ad\u249c\u24ae\u24ae",
            "\u24d2\u24d8\u24e1\u24d2\u24db",
            "\uD83D\uDCE7\u264F\u2B55",
            "\uFF55-\uFF4C\uFF49\uFF47\uFF48\uFF54",
            "\u0492R\u0394IGHT",
            "\u1e98\u212e\u0457\u0491\u2202",
            "nds\u0131p\u0259"));

    /**
     * Filled by the static block in FancyFontList's order: eleven names, eleven tables.
     */
    public static ArrayList<String[]> stringarr = new ArrayList<>();

    private static final String LOWER = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
    private static final String UPPER = "A B C D E F G H I J K L M N O P Q R S T U V W X Y Z";
    private static final String DIGITS = "0 1 2 3 4 5 6 7 8 9";

    static {
        // Index 0 maps each character to itself. In every table 'c' is entry 2, 'C' is 26 + 2 = 28
        // and '5' is 52 + 5 = 57.
        stringarr.add(table(LOWER, UPPER, DIGITS));
        String visible = "α в ¢ ∂ ε ғ g н ι נ к ℓ м η σ ρ q я ѕ т υ ν ω χ у z";
        stringarr.add(table(visible, visible, DIGITS));
        String smooth = "ą ɓ ƈ ɗ ε ϝ ɠ h ı ʝ ƙ ʅ ɱ n o ρ զ ɾ ʂ t υ ʋ ɯ x ყ ʐ";
        stringarr.add(table(smooth, smooth, DIGITS));
        // Each mark lands before a space, so splitting still yields 26, 26 and 10 entries.
        stringarr.add(table(below(LOWER), below(UPPER), below(DIGITS)));
        String paren = block(0x249C, 26);
        // The digit part is a plain 0 followed by nine consecutive characters for 1 to 9.
        stringarr.add(table(paren, paren, "0 " + block(0x2474, 9)));
        stringarr.add(table(block(0x24D0, 26), block(0x24B6, 26), "⓪ " + block(0x2460, 9)));
        // The replaced code points are block entries 4, 12 and 14, so the 'e', 'm' and 'o' slots
        // differ from the run.
        String emo = block(0x1F170, 26).replace("\uD83C\uDD74", "\uD83D\uDCE7").replace("\uD83C\uDD7C", "♏").replace("\uD83C\uDD7E", "⭕");
        stringarr.add(table(emo, emo, DIGITS));
        stringarr.add(table(block(0xFF41, 26), block(0xFF21, 26), block(0xFF10, 10)));
        String fright = "Δ β Ç Đ Ξ Ғ G H I J Ҝ Ł M Ň Ø Ƥ Q R Ş T Ʉ V Ш Ж Ұ Ƶ";
        stringarr.add(table(fright, fright, DIGITS));
        stringarr.add(table("å ƀ ċ ∂ ℮ ƒ ğ ħ ї ĵ ķ ŀ ṁ ñ ö ṗ q ґ š ť ů ṽ ẘ ẍ ẙ ż",
                "Å Ɓ Ċ Ð Ē F Ğ Ħ Ї Ĵ Ķ Ŀ Ṁ Ñ Ö Ṗ Q Ŕ Š Ť Ů Ṽ Ẅ Ẍ Ÿ Ż", DIGITS));
        String upside = "ɐ q ɔ p ə ɟ ƃ ɥ ı ɾ ʞ l ɯ u o d b ɹ s ʇ n ʌ ʍ x ʎ z";
        stringarr.add(table(upside, upside, "0 Ɩ ᄅ Ɛ ㄣ ϛ 9 ㄥ 8 6"));
    }

    private static String[] table(String lower, String upper, String digits) {
        return (lower + " " + upper + " " + digits).split(" ");
    }

    /** count consecutive characters from first, separated by spaces. */
    private static String block(int first, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Code points above 0xFFFF come out as surrogate pairs, which is why the replace calls
            // on emo match two-char escapes.
            sb.appendCodePoint(first + i);
        }
        return sb.toString();
    }

    /** Each character with a combining low line under it. */
    private static String below(String chars) {
        return chars.replace(" ", "\u0332 ") + "\u0332";
    }
}
