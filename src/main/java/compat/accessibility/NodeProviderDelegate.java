/*
 * Adapts a compat node provider to the framework AccessibilityNodeProvider. Node creation and
 * actions forward to the delegate, and compat node objects are unwrapped into framework ones.
 * FocusNodeProvider and ExtraDataNodeProvider extend it with focus lookup and extra-data handling.
 */
package compat.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import activityresult.AccessibilityNodeProviderCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Delegates overridden methods of {@link AccessibilityNodeProvider} to a
 * {@link AccessibilityNodeProviderCompat} delegate.
 */
public abstract class NodeProviderDelegate extends AccessibilityNodeProvider {
    
    public final AccessibilityNodeProviderCompat delegate;
    
    public NodeProviderDelegate(AccessibilityNodeProviderCompat delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat nodeInfo = this.delegate.createAccessibilityNodeInfo(virtualViewId);
        // A null from the delegate means there is no node for that id, and it is passed through
        // rather than unwrapped.
        return nodeInfo != null ? nodeInfo.unwrap() : null;
    }
    
    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        this.delegate.getClass();
        return null;
    }
    
    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean, which tells whether the action was handled, is returned
        // unchanged.
        return this.delegate.performAction(virtualViewId, action, arguments);
    }
}
