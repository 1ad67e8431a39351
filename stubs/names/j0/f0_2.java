package j0;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Stand-in for the decompiler's obfuscated name of androidx.core.view.ViewCompat: {@code m} is postOnAnimation. */
public final class f0_2 {
    private f0_2() {
    }

    public static void m(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
