/*
 * Completes the provider chain over NodeProviderDelegate and FocusNodeProvider as the concrete
 * class to instantiate with a compat delegate.
 */
package compat.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import activityresult.AccessibilityNodeProviderCompat;

/**
 * Bridges the {@link AccessibilityNodeProvider#addExtraDataToAccessibilityNodeInfo} method to
 * {@link AccessibilityNodeProviderCompat} as a delegate.
 */
public final class ExtraDataNodeProvider extends FocusNodeProvider {
    
    public ExtraDataNodeProvider(AccessibilityNodeProviderCompat delegate) {
        super(delegate);
    }
    
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(
            int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // Only dereferences delegate, so a null one throws NullPointerException; info and
        // arguments are left unchanged.
        this.delegate.getClass();
    }
}
