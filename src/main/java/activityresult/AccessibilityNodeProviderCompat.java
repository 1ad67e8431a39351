package activityresult;

import compat.accessibility.ExtraDataNodeProvider;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;

public class AccessibilityNodeProviderCompat {

    public final Object provider;

    public AccessibilityNodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    public AccessibilityNodeProviderCompat() {
        provider = new ExtraDataNodeProvider(this);
    }
}
