package com.microblink.core;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Static helper methods for comparing version strings.
 *
 */
public final class Versions {

    /**
     * Compares two lists of version components element by element; missing components count as 0.
     */
    public static int compareVersionLists(@NonNull final List<Integer> a, @NonNull final List<Integer> b) {

        // The shorter list is padded with zeros. For example, [1, 2] vs [1, 2, 0] gives 0, and [1,
        // 10] vs [1, 9] gives 1.
        int numberOfIterations = Math.max(a.size(), b.size());

        for (int i = 0; i < numberOfIterations; i++) {
            int aValue = (i < a.size()) ? a.get(i) : 0;
            int bValue = (i < b.size()) ? b.get(i) : 0;

            if (aValue > bValue) {
                return 1;
            }

            aValue = (i < a.size()) ? a.get(i) : 0;
            bValue = (i < b.size()) ? b.get(i) : 0;

            if (aValue < bValue) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * Compares the pre-release parts of two versions ("-alpha", "-beta", "-RC", "-SNAPSHOT", etc.).
     *
     * If both versions have the same pre-release type and a number follows the pre-release tag
     * (i.e. 1.4.5-alpha2 and 1.4.5-alpha5), the numbers are compared and the rest of the version
     * is disregarded. In this example, 1.4.5-alpha2 &lt; 1.4.5-alpha5.
     *
     * Versions are compared based of this chart:
     *
     *    Version                    Evaluation
     *    1.0.0                      >
     *    1.0.0-RC                   >
     *    1.0.0-beta                 >
     *    1.0.0-alpha                >
     *    1.0.0-pre-alpha            >
     *    1.0.0-SNAPSHOT
     *
     * @param version Version to precede or follow current version.
     * @param otherVersion Version to be compared.
     * @return 0 if versions are equal; 1 if the first version is newer than the second; -1 if it
     * is older.
     */
    public static int compareVersions(
            @NonNull final String version,
            @NonNull final String otherVersion
    ) {

        // Two empty strings are equal. A single empty string ranks 5, like a release.
        if (version.length() == 0 && otherVersion.length() == 0) {
            return 0;
        }

        // Ranks: 0 snapshot, 1 pre-alpha, 2 alpha, 3 beta, 4 rc, 5 release or unrecognised tag. A
        // higher rank is newer. Only the tag and the number after it are compared.
        final int thisTypeIndex = preReleaseRank(version);
        final int otherTypeIndex = preReleaseRank(otherVersion);

        // Return early if the pre-release types differ
        if (thisTypeIndex > otherTypeIndex) {
            return 1;
        } else if (thisTypeIndex < otherTypeIndex) {
            return -1;
        }

        // Same pre-release type: compare the number after the tag, if present
        if (thisTypeIndex != 5 && thisTypeIndex != 0) {
            // For example, "1.4.5-alpha2" vs "1.4.5-alpha5" compares 2 with 5 and returns -1.
            final int thisPreReleaseVersion = parseNumericSuffix(version, thisTypeIndex);
            final int otherPreReleaseVersion = parseNumericSuffix(otherVersion, otherTypeIndex);

            if (thisPreReleaseVersion > otherPreReleaseVersion) {
                return 1;
            } else if (thisPreReleaseVersion < otherPreReleaseVersion) {
                return -1;
            }
        }

        // Everything else that falls through is equal.
        return 0;
    }

    /**
     * Tags are checked by substring, in the order rc, beta, alpha, snapshot, and the first match
     * wins. So "1.0-beta-rc" ranks 4, and "pre" anywhere before "alpha" gives 1.
     */
    public static int preReleaseRank(@NonNull final String version) {

        if (version.length() == 0) {
            return 5;
        }
        final String lower = version.toLowerCase();

        if (lower.contains("rc")) {
            return 4;
        }

        if (lower.contains("beta")) {
            return 3;
        }

        if (lower.contains("alpha")) {
            final int endIndex = lower.indexOf("alpha");
            final String prealphaString = lower.substring(0, endIndex);

            return prealphaString.contains("pre") ? 1 : 2;
        }

        if (lower.contains("snapshot")) {
            return 0;
        }

        return 5;
    }

    /**
     * A digit must appear within two characters after the tag, which allows one separator.
     * "beta-2" gives 2, "alpha10x" gives 10, and "rc" or "alpha-x" gives 0.
     */
    public static int parseNumericSuffix(
        @NonNull final String version,
        final int type) {
        final int start = preReleaseTagEnd(version, type);

        if (start >= version.length()) {
            return 0;
        }

        // Window of at most two characters; it is clipped at the string end.
        final int numberLimit = Math.min(start + 2, version.length());
        if (!containsDigit(version.substring(start, numberLimit))) {
            return 0;
        }

        final StringBuilder digits = new StringBuilder();
        for (int i = start; i < version.length(); i++) {
            final char c = version.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else {
                // A non-digit is skipped only at the first position after the tag. Any later one
                // ends the number.
                if (i != start) {
                    break;
                }
            }
        }

        // digits is never empty here, because the containsDigit check guarantees one digit at
        // start or start + 1.
        return parseLeadingNumber(digits.toString());
    }

    /**
     * Returns the index just past the first occurrence of the tag in the lowercased string. The
     * rank comes from preReleaseRank, so the tag is present; ranks 0 and 5 give 0.
     */
    public static int preReleaseTagEnd(@NonNull final String version, final int type) {
        final String lower = version.toLowerCase();
        if (type == 4) {
            return lower.indexOf("rc") + 2;
        }
        if (type == 3) {
            return lower.indexOf("beta") + 4;
        }
        if (type == 2 || type == 1) {
            return lower.indexOf("alpha") + 5;
        }
        return 0;
    }

    public static boolean startsWithDigit(@NonNull final String value) {
        final String trimmed = value.trim();

        if (trimmed.length() == 0) {
            return false;
        }

        return Character.isDigit(trimmed.charAt(0));
    }

    /**
     * Keeps at most 9 characters so the value fits in an int. For example, "1234567890" gives
     * 123456789. Empty or non-digit input throws NumberFormatException.
     */
    public static int parseLeadingNumber(@NonNull final String value) {
        String numeric = value;
        if (numeric.length() > 9) {
            numeric = numeric.substring(0, 9);
        }

        return Integer.parseInt(numeric);
    }

    public static boolean isAllDigits(@NonNull final CharSequence value) {
        final int length = value.length();

        if (length == 0) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty sequence returns false.
     */
    public static boolean containsDigit(@NonNull final CharSequence value) {
        final int length = value.length();

        if (length == 0) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (Character.isDigit(value.charAt(i))) {
                return true;
            }
        }

        return false;
    }
}
