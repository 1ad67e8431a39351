package q2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stand-in for the decompiler's obfuscated name of kotlin.collections.CollectionsKt; each member hands on to it. */
public final class n_2 {
    private n_2() {
    }

    /** joinToString; mask bits 2, 4 and 32 default the prefix, postfix and transform. */
    public static String c2(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(elements, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** plus(element) */
    public static ArrayList d2(Collection elements, Object element) {
        return (ArrayList) CollectionsKt.plus(elements, element);
    }

    /** plus(elements) */
    public static ArrayList e2(Collection elements, Iterable more) {
        return (ArrayList) CollectionsKt.plus(elements, more);
    }

    /** sortedWith */
    public static List f2(Iterable elements, Comparator comparator) {
        return CollectionsKt.sortedWith(elements, comparator);
    }

    /** take */
    public static List g2(Iterable elements, int count) {
        return CollectionsKt.take(elements, count);
    }

    /** toList */
    public static List i2(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    /** toMutableList */
    public static ArrayList j2(Collection elements) {
        return (ArrayList) CollectionsKt.toMutableList(elements);
    }

    /** toSet */
    public static Set k2(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }
}
