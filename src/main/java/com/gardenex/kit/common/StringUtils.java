package com.gardenex.kit.common;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Utility class for modifying strings to ensure compatibility with various scenarios.
 */
public class StringUtils
{
    //--- Regexes ---

    public static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    /**
     * Matches / ? : | * < > and the double quote; the backslash in the pattern only escapes the
     * question mark.
     */
    public static final Pattern illegalCharsPattern = Pattern.compile("[/\\?:|*<>\"]");
    /**
     * A whole run of dots becomes a single underscore, so no result can be "." or "..".
     */
    public static final Pattern dotsPattern = Pattern.compile("\\.+");

    //--- API ---

    /**
     * Converts a string so it can be used as file name in the underlying filesystem. Diacritics are stripped,
     * illegal characters are replaced with underscore and every run of dots is replaced with underscore as well.
     * File name length is limited to the max of 127 characters.
     * <p>
     * <pre><code>
     * StringUtils.sanitizeFileName("Norwegian Wood")       .equals("Norwegian Wood")
     * StringUtils.sanitizeFileName("Harakiri for Sale")    .equals("Harakiri for Sale")
     * StringUtils.sanitizeFileName("Too >Many<?Chars|")    .equals("Too _Many__Chars_")
     * StringUtils.sanitizeFileName(" .. .. ..")            .equals(" _ _ _")
     * StringUtils.sanitizeFileName("...Dots...")           .equals("_Dots_")
     * StringUtils.sanitizeFileName("FrùitîestáméewithỤmláút")
     *                               .equals("FruitiestameewithUmlaut")
     * </code></pre>
     *
     * @param input string to be converted
     * @return string safe to use as file name
     */
    public static String sanitizeFileName(String input)
    {
        // Empty/null test
        if (TextUtils.isEmpty(input))
            return input;

        // Remove special characters
        String output = input;
        // Diacritics are stripped before the replacements, so accented letters keep their base
        // letter instead of being dropped.
        output = stripDiacritics(output);
        output = illegalCharsPattern.matcher(output).replaceAll("_");
        output = dotsPattern.matcher(output).replaceAll("_");

        // Limit the file name to 127 chars
        int len = output.length();
        // The cut counts UTF-16 chars, and the trim after it can leave fewer than 127; names of
        // 127 or fewer are never trimmed.
        int maxLen = 127;
        if (len > maxLen)
            output = output.substring(0, maxLen).trim();

        return output;
    }

    /**
     * Method removes diacritics by decomposing the characters and dropping the combining marks.
     * <p>
     * <pre><code>
     * StringUtils.stripDiacritics("Corn Fìéld") .equals("Corn Field")
     * StringUtils.stripDiacritics("FrùitîestáméewithỤmláút") .equals("FruitiestameewithUmlaut")
     * </code></pre>
     *
     * @param input string to be converted
     * @return string without diacritics
     */
    public static String stripDiacritics(String input)
    {
        // Empty/null test
        if (TextUtils.isEmpty(input))
            return input;

        // Normalize
        String nrmlSrc = Normalizer.normalize(input, Normalizer.Form.NFD);
        // NFD splits "é" into "e" plus a combining accent, and removing the mark leaves "e"; a
        // letter with no decomposition, such as "ø", passes through unchanged.
        return diacriticsPattern.matcher(nrmlSrc).replaceAll("");
    }
}
