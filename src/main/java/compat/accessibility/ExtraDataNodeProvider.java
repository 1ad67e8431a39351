package compat.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import activityresult.ResultHost;

/**
 * Bridges the {@link AccessibilityNodeProvider#addExtraDataToAccessibilityNodeInfo} method to
 * {@link ResultHost} as a delegate.
 */
public final class ExtraDataNodeProvider extends FocusNodeProvider {
    
	 public ExtraDataNodeProvider(ResultHost delegate) {
        super(delegate);
        
	 }
    
	@Override
	
    public final void addExtraDataToAccessibilityNodeInfo(
            int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        this.delegate.getClass();
        
	 }
}
