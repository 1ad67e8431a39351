package app.ixnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MessageLogTest {
    @Test
    public void historyKeepsTheNewest500ObjectsAndSkipsOthers() {
        String history = "[]";
        for (int i = 0; i < 502; i++) {
            history = MessageLog.mergeHistory(history, "{\"id\":" + i + "}");
        }
        List entries = MessageLog.parseEntries(history);
        assertEquals(500, entries.size());
        assertEquals("{\"id\":2}", entries.get(0));
        assertEquals(history, MessageLog.mergeHistory(history, "not json"));
        assertEquals("[]", MessageLog.mergeHistory(" ", "not json"));
    }

    @Test
    public void parseEntriesSplitsTopLevelObjectsAndRefusesMalformedText() {
        assertEquals(Arrays.asList("{\"a\":\"x,}\"}", "{\"b\":{\"c\":1}}"), MessageLog.parseEntries(" [{\"a\":\"x,}\"}, {\"b\":{\"c\":1}}] "));
        assertTrue(MessageLog.parseEntries("[{\"a\":1}, 2]").isEmpty());
        assertTrue(MessageLog.parseEntries("[{\"a\":1").isEmpty());
        assertTrue(MessageLog.parseEntries("oops").isEmpty());
    }

    @Test
    public void lastEntriesDropsTheFirstN() {
        String history = "[{\"id\":1},{\"id\":2},{\"id\":3}]";
        assertEquals("[{\"id\":2},{\"id\":3}]", MessageLog.lastEntries(history, 1));
        assertEquals("[{\"id\":3}]", MessageLog.lastEntries(history, 2));
        assertEquals("[]", MessageLog.lastEntries(history, 3));
        assertEquals(history, MessageLog.lastEntries(history, -1));
    }

    @Test
    public void queueHelpersDropOptedOutNumbersAndRetryUpToThreeAttempts() {
        PendingSend a = new PendingSend("a", "+1 (555) 123-4567", "hi", 1L, 0);
        PendingSend b = new PendingSend("b", "+15559990000", "hi", 1L, 2);
        PendingSend c = new PendingSend("c", "owner", "hi", 1L, 0);
        List queue = Arrays.asList(a, b, c);
        assertEquals(Arrays.asList(b, c), MessageLog.excludePhone(queue, "15551234567"));
        assertEquals(Arrays.asList(a, b), MessageLog.excludePhone(queue, "owner"));

        List retried = MessageLog.bumpRetries(queue, new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList(new PendingSend("a", a.to, "hi", 1L, 1), c), retried);
        assertEquals(queue, MessageLog.bumpRetries(queue, new ArrayList<>()));
    }

    @Test
    public void onboardingStepsPlanTheirPermissions() {
        assertEquals(new OnboardingPermission(PermissionSets.CALL_PERMISSIONS, true), MessageLog.planStep(OnboardingStep.CALL_ACCESS, 35));
        assertEquals(new OnboardingPermission(PermissionSets.SMS_PERMISSIONS, true), MessageLog.planStep(OnboardingStep.SMS_ACCESS, 35));
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"), MessageLog.planStep(OnboardingStep.NOTIFICATIONS, 33).permissions);
        assertTrue(MessageLog.planStep(OnboardingStep.NOTIFICATIONS, 32).permissions.isEmpty());
        assertFalse(MessageLog.planStep(OnboardingStep.CALENDAR, 35).required);
        assertNull(MessageLog.planStep(OnboardingStep.PAIR, 35));
    }

    @Test
    public void phoneNumbersNormalizeAndCompareByTheirLastTenDigits() {
        assertEquals("+15551234567", PhoneNumbers.normalize(" (555) 123-4567 "));
        assertEquals("+15551234567", PhoneNumbers.normalize("1-555-123-4567"));
        assertEquals("+445551234567", PhoneNumbers.normalize("+44 555 123 4567"));
        assertEquals("12345", PhoneNumbers.normalize("12345"));
        assertTrue(PhoneNumbers.isValid("+1 (555) 123-4567"));
        assertFalse(PhoneNumbers.isValid("555-12"));
        assertTrue(PhoneNumbers.sameNumber("+1 555 123 4567", "5551234567"));
        assertFalse(PhoneNumbers.sameNumber("", ""));
        assertFalse(PhoneNumbers.sameNumber("5551234567", "5551234568"));
    }

    @Test
    public void dialCodesSortLongerPrefixesFirst() {
        List codes = CountryCodes.dialCodes;
        assertTrue(codes.indexOf("971") < codes.indexOf("1"));
        assertTrue(codes.indexOf("234") < codes.indexOf("27"));
        assertEquals("44", CountryCodes.dialCodeByCountry.get("gb"));
        assertEquals(20, CountryCodes.dialCodeByCountry.size());
    }
}
