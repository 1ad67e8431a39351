/*
 * Handles the main screen's action buttons, with one listener per button and its behavior picked
 * from the action number given at construction. Action 0 opens the server's dashboard config page
 * in a browser. Action 1 reopens onboarding with the permission-recovery extra, and action 2 asks
 * for confirmation before unpairing through DisconnectDialogListener. Any other value shows the
 * demo lead.
 */
package app.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obtatra.textback.MainActivity;
import com.obtatra.textback.OnboardingActivity;
import com.obtatra.textback.R;

import app.storage.SyncStore;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActionClickListener
    implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 all fall to the demo-lead case.
     */
    public final int action;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity, int action) {
            this.action = action;
            this.activity = activity;
        }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    SyncStore syncStore = activity.syncStore;
                    if (syncStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syncStore");
                        throw null;
                    }
                    String serverUrl = syncStore.loadSyncState().baseUrl;
                    // Fall back to the default host when no server is paired, and drop trailing slashes
                    String baseUrl = StringsKt.trimEnd(StringsKt.isBlank(serverUrl) ? "https://www.app-host.example" : serverUrl, new char[]{'/'});
                    // After the trim, exactly one slash joins the path: a stored base ending in
                    // "/" or "//" yields base + "/dashboard/config" with no doubled slash.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + "/dashboard/config"));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.toast_no_browser, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intent intent = new Intent(activity, OnboardingActivity.class).putExtra(OnboardingActivity.EXTRA_PERMISSION_RECOVERY, true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    // MainActivity is not finished here, so Back from onboarding returns to it.
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.dialog_unpair_title);
                    Context context = builder.getContext();
                    builder.setMessage(context.getText(R.string.dialog_unpair_message));
                    DisconnectDialogListener listener = new DisconnectDialogListener(activity);
                    // Only the positive button runs the unpair, so nothing is cleared unless the
                    // user confirms.
                    builder.setPositiveButton(context.getText(R.string.dialog_unpair_confirm), listener);
                    // A null negative listener just lets the dialog dismiss without changing
                    // anything.
                    builder.setNegativeButton(context.getText(R.string.dialog_unpair_cancel), null);
                    builder.create().show();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The flag is set before renderLeads, so the re-render includes the demo lead.
                    activity.demoLeadVisible = true;
                    activity.renderLeads();
                    return;
                }
        }
    }
}
