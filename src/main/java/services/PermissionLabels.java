package services;

import android.content.res.Resources;
import com.obtatra.textback.R;
import java.util.ArrayList;
import java.util.List;

/** Names the permissions the dashboard says are missing. */
public final class PermissionLabels {
    private PermissionLabels() {
    }

    /** A readable label for each missing permission, each label once. */
    public static List<String> describeMissing(Resources resources, List permissions) {
        List<String> labels = new ArrayList<>();
        for (Object permission : permissions) {
            String label = resources.getString(labelOf((String) permission));
            if (!labels.contains(label)) {
                labels.add(label);
            }
        }
        return labels;
    }

    private static int labelOf(String permission) {
        switch (permission) {
            case "android.permission.READ_PHONE_STATE":
                return R.string.perm_phone_state;
            case "android.permission.READ_CALL_LOG":
                return R.string.perm_call_log;
            case "android.permission.SEND_SMS":
                return R.string.perm_send_sms;
            case "android.permission.RECEIVE_SMS":
                return R.string.perm_receive_sms;
            case "android.permission.POST_NOTIFICATIONS":
                return R.string.perm_notifications;
            default:
                return R.string.perm_calendar;
        }
    }
}
