package app.device;

import app.ixnolor.BusinessProfile;
import app.ixnolor.EngineParams;
import app.ixnolor.ExecutionSite;
import app.ixnolor.Faq;
import app.ixnolor.QuietHours;


import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import parse.JsonParsers;

import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceApi api;

    public FetchConfig(DeviceApi api, Continuation continuation) {
        super(2, continuation);
        this.api = api;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchConfig(this.api, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchConfig)this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            JSONObject config = DeviceApi.request$default(this.api, "GET", "/api/device/config", null, 0, 12);
            JSONObject businessJson = config.getJSONObject("business");
            String name = businessJson.optString("name");
            List services = JsonParsers.stringList(businessJson.optJSONArray("services"));
            String hours = businessJson.optString("hours");
            String bookingLink = businessJson.optString("bookingLink");
            JSONArray faqArray = businessJson.optJSONArray("faq");
            List faq;
            if (faqArray == null) {
                faq = CollectionsKt.emptyList();
            } else {
                ListBuilder faqItems = new ListBuilder();
                int length = faqArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = faqArray.optJSONObject(i);
                    if (item != null) {
                        String question = item.optString("q");
                        String answer = item.optString("a");
                        // Entries with a blank question or answer are skipped.
                        if (!StringsKt.isBlank(question)) {
                            if (!StringsKt.isBlank(answer)) {
                                faqItems.add(new Faq(question, answer));
                            }
                        }
                    }
                }
                faq = CollectionsKt.build(faqItems);
            }
            BusinessProfile businessProfile = new BusinessProfile(name, services, hours, bookingLink, faq);
            JsonParsers parsers = DeviceApi.PARSERS;
            JSONObject engineJson = config.getJSONObject("engine");
            JSONObject quietHoursJson = engineJson.optJSONObject("quietHours");
            if (quietHoursJson == null) {
                quietHoursJson = new JSONObject();
            }
            String greetingTemplate = engineJson.optString("greetingTemplate");
            int rawMaxAiTurns = engineJson.optInt("maxAiTurns", 1);
            int maxAiTurns = rawMaxAiTurns < 1 ? 1 : rawMaxAiTurns;
            String quietStart = quietHoursJson.optString("start", "21:00");
            String quietEnd = quietHoursJson.optString("end", "08:00");
            QuietHours quietHours = new QuietHours(quietStart, quietEnd);
            List optOutKeywords = JsonParsers.stringList(engineJson.optJSONArray("optOutKeywords"));
            List escalateKeywords = JsonParsers.stringList(engineJson.optJSONArray("escalateKeywords"));
            boolean ownerSummaryEnabled = engineJson.optBoolean("ownerSummaryEnabled", true);
            int rawGreetingDelay = engineJson.optInt("greetingDelaySeconds", 35);
            int greetingDelaySeconds = rawGreetingDelay < 0 ? 0 : rawGreetingDelay;
            int rawReplyDelay = engineJson.optInt("replyDelaySeconds", 10);
            int replyDelaySeconds = rawReplyDelay < 0 ? 0 : rawReplyDelay;
            boolean calendarBookingEnabled = engineJson.optBoolean("calendarBookingEnabled", false);
            EngineParams engineParams = new EngineParams(greetingTemplate, maxAiTurns, quietHours, optOutKeywords, escalateKeywords, ownerSummaryEnabled, greetingDelaySeconds, replyDelaySeconds, calendarBookingEnabled);
            String aiMode = config.optString("aiMode", "local");
            ExecutionSite executionSite = parsers.executionSiteOf(aiMode);
            return new DeviceConfig(businessProfile, engineParams, executionSite);
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
