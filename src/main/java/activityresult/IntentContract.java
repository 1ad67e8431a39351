/*
 * Passes a caller-built Intent through unchanged as the launch intent, and wraps whatever result
 * code and data come back in an ActivityResult.
 */
package activityresult;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }
}
