package activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentContractTest {
    @Test
    public void intentPassesThroughAndTheResultIsWrapped() {
        IntentContract contract = new IntentContract();
        Intent intent = new Intent("com.obtatra.textback.PICK");
        assertSame(intent, contract.createIntent(RuntimeEnvironment.getApplication(), intent));
        Intent data = new Intent().putExtra("picked", 4);
        ActivityResult result = contract.parseResult(Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertSame(data, result.getData());
    }
}
