/*
 * Question-and-answer pair with value equality; both parts are required to be non-null.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class Faq {
    public final String question;

    public final String answer;

    public Faq(String question, String answer) {
        // A null argument is reported under the names q and a, matching the labels toString
        // prints.
        Intrinsics.checkNotNullParameter(question, "q");
        Intrinsics.checkNotNullParameter(answer, "a");
        this.question = question;
        this.answer = answer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Faq)) return false;
        Faq that = (Faq) other;
        // Equality needs both question and answer to match exactly, case included.
        if (!Intrinsics.areEqual(this.question, that.question)) return false;
        if (!Intrinsics.areEqual(this.answer, that.answer)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds question then answer with multiplier 31, consistent with equals.
        int result = this.question.hashCode();
        result = result * 31 + this.answer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return 
            "Faq(q=" +
             this.question +
             ", a=" +
             this.answer +
             ")";
    }
}
