/*
 * Formats the road works text the same way HtmlFormatter does.
 */
package util;

/**
 * Formats the road works list as HtmlFormatter formats the closed roads: one item a line.
 */
public final class TextFormatter {

    public static String format(final String text) {

        return HtmlFormatter.format(text);
    }
}
