/*
 * Opens a messaging app addressed to a lead's phone number when its SMS control is tapped, and
 * shows a toast if no app can take the request.
 */
package app.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obtatra.textback.MainActivity;
import com.obtatra.textback.R;

import app.ixnolor.Lead;
import kotlin.jvm.internal.Intrinsics;

public final class SmsClickListener
   implements View.OnClickListener {
   public final MainActivity activity;
   public final Lead lead;

   public SmsClickListener(MainActivity activity, Lead lead) {
      this.activity = activity;
      this.lead = lead;
   }

   @Override
   public final void onClick(View it) {
      Context context = this.activity;
      Intrinsics.checkNotNullParameter(context, "this$0");
      Lead lead = this.lead;
      Intrinsics.checkNotNullParameter(lead, "$lead");

      // ACTION_SENDTO with an smsto: URI limits the choice to apps that send messages, with the
      // number inserted exactly as stored.
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + lead.phone));

      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Toast.makeText(context, R.string.toast_no_sms_app, Toast.LENGTH_SHORT).show();
      }

   }
}
