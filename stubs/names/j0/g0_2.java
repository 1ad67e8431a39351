package j0;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Stand-in for the decompiler's obfuscated name of androidx.core.view.ViewCompat: {@code d} is getLayoutDirection. */
public final class g0_2 {
    private g0_2() {
    }

    public static int d(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
