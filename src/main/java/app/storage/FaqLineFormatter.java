/*
 * A shared single-argument function that turns an Faq into one line of the form question|answer;
 * for example, "Hours?" and "9 to 5" give "Hours?|9 to 5".
 */
package app.storage;

import app.ixnolor.Faq;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqLineFormatter extends Lambda<Object> implements Function1<Object, Object> {
    public static final FaqLineFormatter INSTANCE;
    static {
        // INSTANCE is created with arity 1, matching the single argument of invoke.
        INSTANCE = new FaqLineFormatter(1);
    }

    public FaqLineFormatter(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object o) {
        final Faq faq = (Faq)o;
        Intrinsics.checkNotNullParameter(faq, "it");
        final CharSequence question = faq.question;
        final CharSequence answer = faq.answer;
        final StringBuilder sb = new StringBuilder();
        sb.append(question).append("|").append(answer);
        return sb.toString();
    }
}
