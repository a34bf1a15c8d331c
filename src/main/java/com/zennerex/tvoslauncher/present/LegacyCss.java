/*
 * Removes CSS cascade-layer at-rules but keeps their rules. A layer statement ending in a
 * semicolon is dropped, and a layer block is replaced by its contents, unwrapped recursively. The
 * scanners skip quoted strings and comments so that braces and semicolons inside them are not
 * counted. Any unterminated construct leaves the rest of the text copied unchanged.
 */
package com.zennerex.tvoslauncher.present;

final class LegacyCss {
    private static final String LAYER = "@layer";

    private LegacyCss() {}

    static String unwrapCascadeLayers(String css) {
        if (!css.contains(LAYER)) return css;

        StringBuilder result = new StringBuilder(css.length());
        int offset = 0;
        while (offset < css.length()) {
            int start = css.indexOf(LAYER, offset);
            if (start == -1) {
                result.append(css, offset, css.length());
                break;
            }

            result.append(css, offset, start);
            int end = preludeEnd(css, start + LAYER.length());
            // If no ';' or '{' follows the keyword, the remainder is copied as is.
            if (end == -1) {
                result.append(css, start, css.length());
                break;
            }

            char delimiter = css.charAt(end);
            if (delimiter == ';') {
                offset = end + 1;
                continue;
            }
            if (delimiter != '{') {
                offset = end + 1;
                result.append(css, start, offset);
                continue;
            }

            int close = matchingBrace(css, end);
            if (close == -1) {
                result.append(css, start, css.length());
                break;
            }

            result.append(unwrapCascadeLayers(css.substring(end + 1, close)));
            offset = close + 1;
        }
        return result.toString();
    }

    private static int preludeEnd(String css, int offset) {
        for (int i = offset; i < css.length(); i++) {
            char c = css.charAt(i);
            if (c == ';' || c == '{') return i;
            if (c == '\'' || c == '"') {
                i = skipString(css, i);
            } else if (c == '/' && i + 1 < css.length() && css.charAt(i + 1) == '*') {
                i = skipComment(css, i);
            }
        }
        return -1;
    }

    private static int matchingBrace(String css, int open) {
        int depth = 0;
        // The scan starts on the opening brace itself, so depth becomes 1 at once, and the match
        // is the brace that brings it back to 0.
        for (int i = open; i < css.length(); i++) {
            char c = css.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                if (--depth == 0) return i;
            } else if (c == '\'' || c == '"') {
                i = skipString(css, i);
            } else if (c == '/' && i + 1 < css.length() && css.charAt(i + 1) == '*') {
                i = skipComment(css, i);
            }
        }
        return -1;
    }

    private static int skipString(String css, int offset) {
        char quote = css.charAt(offset);
        for (int i = offset + 1; i < css.length(); i++) {
            // A backslash skips the next character, so an escaped quote does not end the string.
            if (css.charAt(i) == '\\') {
                i++;
            } else if (css.charAt(i) == quote) {
                return i;
            }
        }
        // An unterminated string returns the last index, so the caller's i++ ends its scan.
        return css.length() - 1;
    }

    private static int skipComment(String css, int offset) {
        int end = css.indexOf("*/", offset + 2);
        // Returns the index of the closing slash so that the caller's i++ resumes just after the
        // comment, or ends the scan when the comment is unterminated.
        return end == -1 ? css.length() - 1 : end + 1;
    }
}
