/*
 * Holds a fixed table of country calling codes, filled once in the static initializer. It builds a
 * map from lowercase country code to calling code, and a separate list of the distinct calling
 * codes sorted so that longer codes come first. The list is its own literal and is not read from
 * the map, so a new code must be added to both.
 */
package app.ixnolor;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public abstract class CountryCodes {

    /** Calling code, without the leading "+", by lowercase country code. */
    public static final LinkedHashMap dialCodeByCountry;

    /** The known calling codes, longest first. */
    public static final List dialCodes;

    static {
        // mapCapacity(20) sizes the map for the twenty entries below, and LinkedHashMap keeps them
        // in insertion order. "us" and "ca" share "1", so the map has twenty keys but the list
        // holds only nineteen codes.
        dialCodeByCountry = new LinkedHashMap(MapsKt.mapCapacity(20));
        for (Pair entry : new Pair[]{
                new Pair("us", "1"),
                new Pair("ca", "1"),
                new Pair("gb", "44"),
                new Pair("ie", "353"),
                new Pair("au", "61"),
                new Pair("nz", "64"),
                new Pair("in", "91"),
                new Pair("pk", "92"),
                new Pair("za", "27"),
                new Pair("ng", "234"),
                new Pair("de", "49"),
                new Pair("fr", "33"),
                new Pair("es", "34"),
                new Pair("it", "39"),
                new Pair("nl", "31"),
                new Pair("mx", "52"),
                new Pair("br", "55"),
                new Pair("ph", "63"),
                new Pair("sg", "65"),
                new Pair("ae", "971"),
        }) {
            dialCodeByCountry.put(entry.getFirst(), entry.getSecond());
        }
        // Longer codes sort before shorter ones.
        dialCodes = CollectionsKt.sortedWith(CollectionsKt.listOf(new String[]{"1", "44", "353", "61", "64", "91", "92", "27", "234", "49", "33", "34", "39", "31", "52", "55", "63", "65", "971"}), new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                boolean bStartsWithA;
                boolean aStartsWithB;
                if (a.equals(b)) {
                    return 0;
                }
                // If one code is a prefix of the other, the shorter one sorts after it, so "1"
                // follows any code that starts with "1".
                bStartsWithA = b.startsWith(a);
                if (bStartsWithA) {
                    return 1;
                }
                aStartsWithB = a.startsWith(b);
                if (aStartsWithB) {
                    return -1;
                }
                // Otherwise the longer code comes first: comparing "971" with "44" gives 2 - 3 =
                // -1. Codes of equal length return 0, and sortedWith is stable, so "353", "234"
                // and "971" keep their listing order.
                return b.length() - a.length();
            }
        });
    }
}
