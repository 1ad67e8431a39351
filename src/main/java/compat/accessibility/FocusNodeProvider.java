package compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import activityresult.ResultHost;

/**
 * Bridges the {@link #findFocus} method of {@link AccessibilityNodeProvider} to
 * {@link ResultHost} as a delegate.
 */
public abstract class FocusNodeProvider extends NodeProviderDelegate {
    
	 public FocusNodeProvider(ResultHost delegate) {
        super(delegate);
        
	 }
    
	@Override
	
    public final AccessibilityNodeInfo findFocus(int focus) {
        NodeInfoHolder nodeInfo = this.delegate.createOptions(focus);
        AccessibilityNodeInfo info = nodeInfo != null ? nodeInfo.info : null;
        return info;
        
	 }
}
