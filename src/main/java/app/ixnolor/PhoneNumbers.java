package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PhoneNumbers {
    public static final kotlin.text.Regex separatorPattern;
    public static final kotlin.text.Regex phonePattern;

    static {
        // Matches spaces, hyphens, parentheses and dots. isValid strips only these, so letters or
        // a "+" after the first character fail.
        separatorPattern = new kotlin.text.Regex("[\\s\\-().]");
        // Whole string only: an optional "+", then 7 to 15 digits. For example, "+15551234567" has
        // 11 digits and passes.
        phonePattern = new kotlin.text.Regex("^\\+?\\d{7,15}$");
    }

    /**
     * Normalize a human-entered number: keeps only the digits, plus a
     * leading "+" if the trimmed input had one. Without a "+", an
     * 11-digit number beginning with 1 gets a "+" and a 10-digit number
     * gets "+1"; other shapes are returned as plain digits.
     */
    public static String normalize(String raw) {
        boolean hasPlus;
        StringBuilder sb;
        int length;
        String digits;
        boolean isDigit;
        boolean startsWithOne;
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Trimming first lets a "+" after leading spaces still count.
        String trimmed = StringsKt.trim(raw).toString();
        hasPlus = StringsKt.startsWith(trimmed, "+", false);
        sb = new StringBuilder();
        // Every non-digit is dropped, including any "+" after the first character.
        for (char ch : trimmed.toCharArray()) {
            isDigit = Character.isDigit(ch);
            if (!isDigit) {
            } else {
                sb.append(ch);
            }
        }
        digits = sb.toString();
        Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
        // An input of "+" alone returns "+", and an input with no digits and no "+" returns "".
        if (hasPlus) {
            digits = '+' + digits;
        } else {
            length = digits.length();
            // "1 555 123 4567" becomes "+15551234567". An 11-digit number starting with another
            // digit falls through unchanged.
            if (length == 11) {
                startsWithOne = StringsKt.startsWith(digits, "1", false);
                if (startsWithOne) {
                    digits = '+' + digits;
                    return digits;
                }
            }
            length = digits.length();
            // "555-123-4567" becomes "+15551234567", and other lengths stay as bare digits.
            if (length == 10) {
                digits = "+1" + digits;
            }
        }
        return digits;
    }

    /**
     * Whether the number, after separatorPattern is applied, is an
     * optional leading "+" followed by 7 to 15 digits.
     */
    public static boolean isValid(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        String stripped = separatorPattern.replace(phone, "");
        return phonePattern.matches(stripped);
    }

    /**
     * Compares only the last ten digits, so "+1 555 123 4567" and "(555) 123-4567" match.
     */
    public static boolean sameNumber(String left, String right) {
        String leftDigits;
        String rightDigits;
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        leftDigits = significantDigits(left);
        rightDigits = significantDigits(right);
        // An empty digit string never matches, so two inputs without digits are not the same
        // number.
        if (leftDigits.length() <= 0 || !Intrinsics.areEqual(leftDigits, rightDigits)) {
            return false;
        } else {
            return true;
        }
    }

    /** The digits of the value; more than ten digits are shortened. */
    public static String significantDigits(String value) {
        StringBuilder sb;
        boolean digit;
        sb = new StringBuilder();
        for (char ch : value.toCharArray()) {
            digit = Character.isDigit(ch);
            if (!digit) {
            } else {
                sb.append(ch);
            }
        }
        String digits = sb.toString();
        Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
        // Keeping the last ten drops any country code: "+44 20 7946 0000" gives "2079460000".
        if (digits.length() > 10) {
            digits = StringsKt.takeLast(digits, 10);
        }
        return digits;
    }
}
