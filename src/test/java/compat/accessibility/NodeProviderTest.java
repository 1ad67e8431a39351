package compat.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import activityresult.AccessibilityNodeProviderCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

@RunWith(RobolectricTestRunner.class)
public class NodeProviderTest {
    @Test
    public void providerHandsEachCallToItsDelegate() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo focused = AccessibilityNodeInfo.obtain();
        StringBuilder calls = new StringBuilder();
        AccessibilityNodeProviderCompat host = new AccessibilityNodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int id) {
                calls.append("create ").append(id).append(';');
                return AccessibilityNodeInfoCompat.wrap(node);
            }

            @Override
            public boolean performAction(int id, int action, Bundle arguments) {
                calls.append("action ").append(id).append(' ').append(action).append(';');
                return true;
            }

            @Override
            public AccessibilityNodeInfoCompat findFocus(int focus) {
                calls.append("focus ").append(focus).append(';');
                return AccessibilityNodeInfoCompat.wrap(focused);
            }
        };
        ExtraDataNodeProvider provider = (ExtraDataNodeProvider) host.provider;
        assertSame(node, provider.createAccessibilityNodeInfo(3));
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertSame(focused, provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertEquals("create 3;action 3 16;focus 2;", calls.toString());
    }
}
