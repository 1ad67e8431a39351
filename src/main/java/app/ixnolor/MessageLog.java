/*
 * Static helpers over two stored forms: a JSON array string of message objects, and lists of
 * PendingSend entries. mergeHistory and lastEntries both rely on parseEntries. parseEntries slices
 * the array into top-level object strings by tracking brace depth and quoted strings, without full
 * JSON parsing. The results are rejoined with commas inside brackets. excludePhone and bumpRetries
 * filter PendingSend lists. planStep builds an OnboardingPermission from PermissionSets.
 */
package app.ixnolor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MessageLog {
    // Appends a JSON object to the history array, keeping only the newest 500 entries.
    public static String mergeHistory(String history, String message) {
        // Only a message whose trimmed text starts with { and ends with } is appended. Anything
        // else returns history as passed, except that blank history becomes [].
        String appended = StringsKt.trim(message).toString();
        if (StringsKt.startsWith(appended, "{", false) && appended.endsWith("}")) {
            // If history does not parse, parseEntries gives an empty list, so the result holds
            // just the new message.
            ArrayList entries = (ArrayList) CollectionsKt.plus(parseEntries(history), appended);
            int size = entries.size();
            List kept;
            // Example: 500 stored entries plus one new gives size 501. The loop then copies
            // indices 1 to 500, dropping the oldest entry.
            if (size <= 500) {
                kept = CollectionsKt.toList(entries);
            } else {
                ArrayList newest = new ArrayList<>(500);
                for (int index = size - 500; index < size; index++) {
                    newest.add(entries.get(index));
                }
                kept = newest;
            }
            // A limit of -1 means no truncation, so every kept entry is joined.
            history = CollectionsKt.joinToString(kept, ",", "[", "]", -1, "...", null);
        } else if (StringsKt.isBlank(history)) {
            history = "[]";
        }
        return history;
    }

    // Drops entries addressed to the given phone; numbers are compared by digits when both contain any.
    public static ArrayList excludePhone(List entries, String phone) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Intrinsics.checkNotNullParameter(phone, "phone");
        ArrayList result = new ArrayList<>();
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            // The cast assumes every element is a PendingSend.
            String to = ((PendingSend) element).to;

            // Both numbers are reduced to digits, so +1-555-0100 and 15550100 match.
            StringBuilder toDigitsBuilder = new StringBuilder();
            for (int index = 0; index < to.length(); index++) {
                char ch = to.charAt(index);
                if (Character.isDigit(ch)) {
                    toDigitsBuilder.append(ch);
                }
            }
            String toDigits = toDigitsBuilder.toString();

            StringBuilder phoneDigitsBuilder = new StringBuilder();
            for (int index = 0; index < phone.length(); index++) {
                char ch = phone.charAt(index);
                if (Character.isDigit(ch)) {
                    phoneDigitsBuilder.append(ch);
                }
            }
            String phoneDigits = phoneDigitsBuilder.toString();

            boolean samePhone;
            // Digit comparison is used only when both sides contain a digit. Otherwise the raw
            // strings must match exactly.
            if (!StringsKt.isBlank(toDigits) && !StringsKt.isBlank(phoneDigits)) {
                samePhone = Intrinsics.areEqual(toDigits, phoneDigits);
            } else {
                samePhone = Intrinsics.areEqual(to, phone);
            }

            // Kept entries stay in input order, and the input list is left untouched.
            if (!samePhone) {
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Maps CALL_ACCESS and SMS_ACCESS to their permission sets with flag true. NOTIFICATIONS gets
     * a set chosen by sdkInt and CALENDAR gets its set, both with flag false. Any other step
     * returns null.
     */
    public static OnboardingPermission planStep(OnboardingStep step, int sdkInt) {
        Intrinsics.checkNotNullParameter(step, "step");
        OnboardingPermission planned = null;
        switch (step) {
            case CALL_ACCESS:
                planned = new OnboardingPermission(PermissionSets.CALL_PERMISSIONS, true);
                break;
            case SMS_ACCESS:
                planned = new OnboardingPermission(PermissionSets.SMS_PERMISSIONS, true);
                break;
            case NOTIFICATIONS:
                planned = new OnboardingPermission(PermissionSets.notificationPermissions(sdkInt), false);
                break;
            case CALENDAR:
                planned = new OnboardingPermission(PermissionSets.CALENDAR_PERMISSIONS, false);
                break;
            default:
                break;
        }

        return planned;
    }

    // Splits a JSON array string into its top-level object strings; malformed input gives an empty list.
    public static List<String> parseEntries(String history) {
        String trimmed = StringsKt.trim(history).toString();
        boolean blank = StringsKt.isBlank(trimmed);
        List empty = CollectionsKt.emptyList();
        // The trimmed text must start with [ and end with ]. Index 1 sits just past [, and the
        // loop stops before the final ] at getLastIndex.
        if (!blank && !Intrinsics.areEqual(trimmed, "[]") && StringsKt.startsWith(trimmed, "[", false) && trimmed.endsWith("]")) {
            ArrayList result = new ArrayList<>();
            int start = 1;
            while (start < StringsKt.getLastIndex(trimmed)) {
                // skip separators between objects
                for (; start < trimmed.length(); start++) {
                    char ch = trimmed.charAt(start);
                    // Whitespace, Unicode space characters and commas are all skipped, so doubled
                    // commas between objects are accepted.
                    if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch) && trimmed.charAt(start) != ',') {
                        break;
                    }
                }
                // Reaching the closing ] after separators ends the scan with the entries found so
                // far.
                if (start >= StringsKt.getLastIndex(trimmed)) {
                    return result;
                }
                // Any other character where an object should start rejects the whole input,
                // discarding entries already collected.
                if (trimmed.charAt(start) != '{') {
                    return empty;
                }
                int end = start;
                boolean inString = false;
                boolean escaped = false;
                // depth counts braces outside strings. inString and escaped keep braces and
                // escaped quotes inside JSON strings from counting.
                int depth = 0;
                for (; end < trimmed.length(); end++) {
                    char ch = trimmed.charAt(end);
                    if (inString) {
                        if (escaped) {
                            escaped = false;
                        } else if (ch == '\\') {
                            escaped = true;
                        } else if (ch == '"') {
                            inString = false;
                        }
                    } else if (ch == '"') {
                        inString = true;
                    } else if (ch == '{') {
                        depth++;
                    } else if (ch == '}' && --depth == 0) {
                        end++;
                        result.add(trimmed.substring(start, end));
                        break;
                    }
                }
                start = end;
                // Running off the end with braces open or inside a string gives an empty result
                // rather than a partial one.
                if (depth != 0 || inString) {
                    return empty;
                }
            }
            return result;
        }
        return empty;
    }

    // Counts another attempt for each failed send and drops those that reached three attempts.
    public static List bumpRetries(List entries, ArrayList failedSendIds) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // Failed ids become a set, so an id listed twice still adds one attempt per call.
        Set failed = CollectionsKt.toSet(failedSendIds);

        List result = entries;
        // With no failures, the input list itself is returned rather than a copy.
        if (!failed.isEmpty()) {
            ArrayList kept = new ArrayList<>();
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                PendingSend entry = (PendingSend) iterator.next();
                if (failed.contains(entry.id)) {
                    int attempts = entry.attempts + 1;
                    // A new PendingSend replaces the entry instead of mutating it. Example:
                    // attempts 1 becomes 2 and is kept; attempts 2 becomes 3 and is dropped.
                    entry = new PendingSend(entry.id, entry.to, entry.body, entry.dueAtMillis, attempts);
                    if (entry.attempts >= 3) {
                        entry = null;
                    }
                }
                // Entries whose id is not in the failed set pass through unchanged and in order.
                if (entry != null) {
                    kept.add(entry);
                }
            }

            result = kept;
        }

        return result;
    }

    // Returns the history without its first {@code limit} entries.
    public static String lastEntries(String history, int limit) {
        // Negative limits are treated as 0, which returns every entry.
        if (limit < 0) {
            limit = 0;
        }

        List entries = parseEntries(history);
        // Also covers empty or malformed history, since parseEntries then gives size 0 and any
        // limit is at least that.
        if (limit >= entries.size()) {
            return "[]";
        }
        if (limit < 0) {
            String error = "Requested element count " + limit + " is less than zero.";
            throw new IllegalArgumentException(error);
        }
        List remaining;
        // Example: five entries with limit 2 leave remainingCount 3, and the loop copies indices 2
        // to 4. Limit 4 leaves only the last entry.
        if (limit == 0) {
            remaining = CollectionsKt.toList(entries);
        } else {
            int remainingCount = entries.size() - limit;
            if (remainingCount <= 0) {
                remaining = CollectionsKt.emptyList();
            } else if (remainingCount == 1) {
                if (entries.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                remaining = CollectionsKt.listOf(entries.get(CollectionsKt.getLastIndex(entries)));
            } else {
                ArrayList rest = new ArrayList<>(remainingCount);
                int size = entries.size();
                for (int index = limit; index < size; index++) {
                    rest.add(entries.get(index));
                }
                remaining = rest;
            }
        }

        // Entries are rejoined with bare commas, so whitespace between objects in the input is not
        // kept.
        return CollectionsKt.joinToString(remaining, ",", "[", "]", -1, "...", null);
    }
}
