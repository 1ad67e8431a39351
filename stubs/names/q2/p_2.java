package q2;

import java.util.List;

/** Stand-in for the decompiler's obfuscated name of kotlin.collections.EmptyList: {@code b} is emptyList(). */
public final class p_2 {
    public static final List b = kotlin.collections.CollectionsKt.emptyList();

    private p_2() {
    }
}
