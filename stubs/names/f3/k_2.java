package f3;

import kotlin.text.StringsKt;

/** Stand-in for the decompiler's obfuscated name of kotlin.text.StringsKt; each member hands on to it. */
public final class k_2 {
    private k_2() {
    }

    /** isBlank */
    public static boolean b2(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence m2(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** startsWith */
    public static boolean j2(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** lastIndex */
    public static int X1(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }
}
