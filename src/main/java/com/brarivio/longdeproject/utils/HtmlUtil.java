/*
 * Finds each img tag with a regex, removes any quoted style attribute from it and appends a fixed
 * fitting style. Text outside img tags is copied unchanged.
 */
package com.brarivio.longdeproject.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {
    private static final Pattern IMG_TAG = Pattern.compile("<img(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_ATTR = Pattern.compile("\\sstyle\\s*=\\s*(\"[^\"]*\"|'[^']*')", Pattern.CASE_INSENSITIVE);
    private static final String FIT = "max-width:100%;height:auto";

    /**
     * Makes every image of the HTML fit the page width: its own style (if any) is replaced by
     * max-width:100%;height:auto. A null text gives "".
     */
    public static String getNewContent(String html) {
        if (html == null) {
            return "";
        }
        Matcher m = IMG_TAG.matcher(html);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // A bare "<img>" has no attribute group, so it becomes "<img
            // style=\"max-width:100%;height:auto\">".
            String attrs = m.group(1) == null ? "" : m.group(1);
            // The slash is cut off before the style is appended, so "<img src='a'/>" becomes "<img
            // src='a' style=\"...\"/>" and stays self-closing.
            boolean selfClosing = attrs.endsWith("/");
            if (selfClosing) {
                attrs = attrs.substring(0, attrs.length() - 1);
            }
            attrs = STYLE_ATTR.matcher(attrs).replaceAll("");
            String tag = "<img" + attrs + " style=\"" + FIT + "\"" + (selfClosing ? "/>" : ">");
            // quoteReplacement keeps any $ or backslash in the attributes literal instead of
            // reading them as group references.
            m.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        m.appendTail(out);
        return out.toString();
    }
}
