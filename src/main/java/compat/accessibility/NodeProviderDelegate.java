package compat.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import activityresult.ResultHost;

/**
 * Delegates overridden methods of {@link AccessibilityNodeProvider} to a
 * {@link ResultHost} delegate.
 */
public abstract class NodeProviderDelegate extends AccessibilityNodeProvider {
    
	 public final ResultHost delegate;
    
	 public NodeProviderDelegate(ResultHost delegate) {
        this.delegate = delegate;
        
	 }
    
	@Override
	
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoHolder nodeInfo = this.delegate.getSynchronousResult(virtualViewId);
        AccessibilityNodeInfo info = nodeInfo != null ? nodeInfo.info : null;
        return info;
        
	 }
    
	@Override
	
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        this.delegate.getClass();
        return null;
        
	 }
    
	@Override
	
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.delegate.dispatchResult(virtualViewId, action, arguments);
        
	 }
}
