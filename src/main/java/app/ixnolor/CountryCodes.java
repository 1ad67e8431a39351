package app.ixnolor;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class CountryCodes {

    /** Calling code, without the leading "+", by lowercase country code. */
    public static final LinkedHashMap dialCodeByCountry;

    /** The known calling codes, longest first. */
    public static final List dialCodes;

    static {
        dialCodeByCountry = new LinkedHashMap(v2.b_2.O0(20));
        for (p2.a_2 entry : new p2.a_2[]{
                new p2.a_2("us", "1"),
                new p2.a_2("ca", "1"),
                new p2.a_2("gb", "44"),
                new p2.a_2("ie", "353"),
                new p2.a_2("au", "61"),
                new p2.a_2("nz", "64"),
                new p2.a_2("in", "91"),
                new p2.a_2("pk", "92"),
                new p2.a_2("za", "27"),
                new p2.a_2("ng", "234"),
                new p2.a_2("de", "49"),
                new p2.a_2("fr", "33"),
                new p2.a_2("es", "34"),
                new p2.a_2("it", "39"),
                new p2.a_2("nl", "31"),
                new p2.a_2("mx", "52"),
                new p2.a_2("br", "55"),
                new p2.a_2("ph", "63"),
                new p2.a_2("sg", "65"),
                new p2.a_2("ae", "971"),
        }) {
            dialCodeByCountry.put(entry.b, entry.c);
        }
        // Longer codes sort before shorter ones.
        dialCodes = q2.n_2.f2(v2.b_2.L0(new String[]{"1", "44", "353", "61", "64", "91", "92", "27", "234", "49", "33", "34", "39", "31", "52", "55", "63", "65", "971"}), new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                boolean bStartsWithA;
                boolean aStartsWithB;
                if (a.equals(b)) {
                    return 0;
                }
                bStartsWithA = b.startsWith(a);
                if (bStartsWithA) {
                    return 1;
                }
                aStartsWithB = a.startsWith(b);
                if (aStartsWithB) {
                    return -1;
                }
                return b.length() - a.length();
            }
        });
    }
}
