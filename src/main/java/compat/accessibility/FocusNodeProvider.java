package compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import activityresult.AccessibilityNodeProviderCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Bridges the {@link #findFocus} method of {@link AccessibilityNodeProvider} to
 * {@link AccessibilityNodeProviderCompat} as a delegate.
 */
public abstract class FocusNodeProvider extends NodeProviderDelegate {
    
    public FocusNodeProvider(AccessibilityNodeProviderCompat delegate) {
        super(delegate);
    }
    
    /**
     * Final, so subclasses cannot replace the delegation.
     */
    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat nodeInfo = this.delegate.findFocus(focus);
        // Null means the delegate has no node with that focus type; otherwise the platform node is
        // unwrapped from the compat one.
        return nodeInfo != null ? nodeInfo.unwrap() : null;
    }
}
