package j0;

import java.util.WeakHashMap;

/** Stand-in for the decompiler's obfuscated name of ViewCompat's view map, which the decompiled code reads and never uses. */
public final class w0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private w0_2() {
    }
}
