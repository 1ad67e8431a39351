package collections;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Stand-in for the decompiler's name of kotlin.collections.CollectionsKt; each member hands on to it. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** joinToString; mask bits 2, 4 and 32 default the prefix, postfix and transform. */
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return q2.n_2.c2(elements, separator, prefix, postfix, transform, mask);
    }

    /** plus(elements) */
    public static List plus(Collection elements, Iterable more) {
        return kotlin.collections.CollectionsKt.plus(elements, more);
    }
}
