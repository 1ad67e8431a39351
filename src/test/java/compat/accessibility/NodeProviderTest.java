package compat.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import activityresult.ResultHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeProviderTest {
    @Test
    public void providerHandsEachCallToItsDelegate() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo focused = AccessibilityNodeInfo.obtain();
        StringBuilder calls = new StringBuilder();
        ResultHost host = new ResultHost() {
            @Override
            public NodeInfoHolder getSynchronousResult(int id) {
                calls.append("create ").append(id).append(';');
                return new NodeInfoHolder(node);
            }

            @Override
            public boolean dispatchResult(int id, int action, Bundle arguments) {
                calls.append("action ").append(id).append(' ').append(action).append(';');
                return true;
            }

            @Override
            public NodeInfoHolder createOptions(int focus) {
                calls.append("focus ").append(focus).append(';');
                return new NodeInfoHolder(focused);
            }
        };
        ExtraDataNodeProvider provider = (ExtraDataNodeProvider) host.impl;
        assertSame(node, provider.createAccessibilityNodeInfo(3));
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertSame(focused, provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertEquals("create 3;action 3 16;focus 2;", calls.toString());
    }
}
