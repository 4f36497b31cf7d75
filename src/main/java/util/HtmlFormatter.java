/*
 * Strips li tags from list HTML so that each item ends in a line break instead.
 */
package util;

/**
 * Turns the inner HTML of a list, as RoadScraper stores it, into HTML that Html.fromHtml shows
 * with one item a line. Other markup, links among it, stays as it is.
 */
public final class HtmlFormatter {

    public static String format(final String html) {

        // Example: "<li>inchis 1</li>\n<li>inchis 2</li>" becomes "inchis 1</li>inchis 2</li>",
        // then "inchis 1<br>inchis 2<br>", then "inchis 1<br>inchis 2". Matching is
        // case-insensitive, and a tag such as link is left alone because li must be followed by
        // whitespace or the closing bracket.
        return html.replaceAll("(?i)\\s*<li(\\s[^>]*)?>\\s*", "")
                .replaceAll("(?i)\\s*</li>\\s*", "<br>")
                .replaceAll("(<br>)+$", "");
    }
}
