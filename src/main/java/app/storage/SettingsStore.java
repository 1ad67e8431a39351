package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import api.ListCodec;

import app.ixnolor.BusinessProfile;
import app.ixnolor.EngineParams;
import app.ixnolor.ExecutionSite;
import app.ixnolor.Faq;
import app.ixnolor.QuietHours;

import kotlin.sequences.SequencesKt;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class SettingsStore {
    public final SharedPreferences prefs;
    public static final ListCodec listCodec = new ListCodec(13, 0);
    public static final BusinessProfile defaultBusiness = new BusinessProfile("Bright Smile Dental", CollectionsKt.listOf(new String[]{"cleaning", "whitening", "invisalign", "emergency exam"}), "Monday-Friday 8am-5pm, Saturday 9am-1pm", "https://brightsmile.example/book", CollectionsKt.listOf(new Faq[]{new Faq("Do you accept dental insurance?", "We accept most PPO dental plans. The office can verify benefits before your visit."), new Faq("What are your hours?", "We are open Monday-Friday 8am-5pm and Saturday 9am-1pm."), new Faq("Do you offer teeth whitening?", "Yes, we offer whitening consults and in-office whitening options."), new Faq("Can I book online?", "Yes. You can book online at https://brightsmile.example/book.")}));
    public static final EngineParams defaultEngine = new EngineParams("Hi, this is {business}. Sorry we missed your call. How can we help? You can also book here: {bookingLink}", 6, new QuietHours("21:00", "08:00"), CollectionsKt.listOf(new String[]{"STOP", "STOPALL", "UNSUBSCRIBE", "CANCEL", "END", "QUIT"}), CollectionsKt.listOf(new String[]{"urgent", "emergency"}), true, 35, 10, false);

    public SettingsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        if (sharedPreferences.contains("use_api") || sharedPreferences.contains("api_key") || sharedPreferences.contains("model")) {
            sharedPreferences.edit().remove("use_api").remove("api_key").remove("model").apply();
        }
    }

    public final void saveCloudConfig(BusinessProfile business, EngineParams engine, ExecutionSite aiMode) {
        Intrinsics.checkNotNullParameter(business, "business");
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(aiMode, "aiMode");
        if (StringsKt.isBlank(business.name)) {
            throw new IllegalArgumentException("Cloud config requires a business name.");
        }
        if (StringsKt.isBlank(engine.greetingTemplate)) {
            throw new IllegalArgumentException("Cloud config requires a greeting.");
        }
        // Mask 49 keeps enabled, textBackDeclined and ringsBeforeVoicemail from the stored settings.
        saveSettings(AppSettings.copy$default(loadSettings(), false, business, engine, aiMode, false, 0, 49));
    }

    public final AppSettings loadSettings() {
        SharedPreferences sharedPreferences = this.prefs;
        boolean enabled = sharedPreferences.getBoolean("enabled", false);
        BusinessProfile businessProfile = defaultBusiness;
        String storedName = sharedPreferences.getString("business_name", businessProfile.name);
        if (storedName == null) {
            storedName = "";
        }
        String name = storedName;
        String storedServices = sharedPreferences.getString("services", CollectionsKt.joinToString(businessProfile.services, ",", "", "", -1, "...", null));
        String servicesText = storedServices == null ? "" : storedServices;
        ArrayList services = ListCodec.parseList(servicesText);
        String storedHours = sharedPreferences.getString("hours", businessProfile.hours);
        if (storedHours == null) {
            storedHours = "";
        }
        String hours = storedHours;
        String storedBookingLink = sharedPreferences.getString("booking_link", businessProfile.bookingLink);
        if (storedBookingLink == null) {
            storedBookingLink = "";
        }
        String bookingLink = storedBookingLink;
        List faq = businessProfile.faq;
        Intrinsics.checkNotNullParameter(faq, "faq");
        String storedFaq = sharedPreferences.getString("faq", CollectionsKt.joinToString(faq, "\n", "", "", -1, "...", (Function1) FaqLineFormatter.INSTANCE));
        if (storedFaq == null) {
            storedFaq = "";
        }
        Iterable<String> faqLines = (Iterable<String>) SequencesKt.toList(StringsKt.lineSequence(storedFaq));
        ArrayList faqEntries = new ArrayList();
        // Each stored FAQ line has the form "question|answer".
        for (String line : faqLines) {
            int separatorIndex = StringsKt.indexOf(line, "|", 0, false);
            Faq entry = null;
            if (separatorIndex > 0 && separatorIndex < line.length() - 1) {
                String questionText = line.substring(0, separatorIndex);
                Intrinsics.checkNotNullExpressionValue(questionText, "substring(...)");
                String question = StringsKt.trim(questionText).toString();
                separatorIndex++;
                String answerText = line.substring(separatorIndex);
                Intrinsics.checkNotNullExpressionValue(answerText, "substring(...)");
                entry = new Faq(question, StringsKt.trim(answerText).toString());
            }
            if (entry != null) {
                faqEntries.add(entry);
            }
        }
        BusinessProfile loadedBusiness = new BusinessProfile(name, services, hours, bookingLink, faqEntries);
        EngineParams engineParams = defaultEngine;
        String storedGreeting = sharedPreferences.getString("greeting", engineParams.greetingTemplate);
        if (storedGreeting == null) {
            storedGreeting = "";
        }
        String greeting = storedGreeting;
        int maxTurns = sharedPreferences.getInt("max_turns", engineParams.maxAiTurns);
        QuietHours quietHours = engineParams.quietHours;
        String quietStart = sharedPreferences.getString("quiet_start", quietHours.start);
        if (quietStart == null) {
            quietStart = "";
        }
        String quietEnd = sharedPreferences.getString("quiet_end", quietHours.end);
        if (quietEnd == null) {
            quietEnd = "";
        }
        QuietHours loadedQuietHours = new QuietHours(quietStart, quietEnd);
        String storedOptOut = sharedPreferences.getString("opt_out", CollectionsKt.joinToString(engineParams.optOutKeywords, ",", "", "", -1, "...", null));
        if (storedOptOut == null) {
            storedOptOut = "";
        }
        ArrayList optOut = ListCodec.parseList(storedOptOut);
        String storedEscalate = sharedPreferences.getString("escalate", CollectionsKt.joinToString(engineParams.escalateKeywords, ",", "", "", -1, "...", null));
        if (storedEscalate == null) {
            storedEscalate = "";
        }
        ArrayList escalate = ListCodec.parseList(storedEscalate);
        boolean ownerSummary = sharedPreferences.getBoolean("owner_summary", engineParams.ownerSummaryEnabled);
        int greetingDelay = sharedPreferences.getInt("greeting_delay_seconds", engineParams.greetingDelaySeconds);
        if (greetingDelay < 0) {
            greetingDelay = 0;
        }
        int replyDelay = sharedPreferences.getInt("reply_delay_seconds", engineParams.replyDelaySeconds);
        if (replyDelay < 0) {
            replyDelay = 0;
        }
        EngineParams loadedEngine = new EngineParams(greeting, maxTurns, loadedQuietHours, optOut, escalate, ownerSummary, greetingDelay, replyDelay, sharedPreferences.getBoolean("calendar_booking_enabled", engineParams.calendarBookingEnabled));
        String storedAiMode = sharedPreferences.getString("ai_mode", "LOCAL");
        if (storedAiMode == null) {
            storedAiMode = "";
        }
        return new AppSettings(enabled, loadedBusiness, loadedEngine, listCodec.parseAiMode(storedAiMode), sharedPreferences.getBoolean("text_back_declined", true), RangesKt.coerceIn(sharedPreferences.getInt("rings_before_voicemail", 5), 1, 8));
    }

    public final void resetOnboarding() {
        this.prefs.edit().putBoolean("enabled", false).putBoolean("onboarding_complete", false).putString("onboarding_step", "WELCOME").remove("permission_requested_CALL_ACCESS").remove("permission_requested_SMS_ACCESS").remove("permission_requested_NOTIFICATIONS").remove("permission_requested_CALENDAR").apply();
    }

    public final void saveSettings(AppSettings settings) {
        SharedPreferences.Editor editor = this.prefs.edit().putBoolean("enabled", settings.enabled);
        BusinessProfile businessProfile = settings.business;
        SharedPreferences.Editor greetingEditor = editor.putString("business_name", businessProfile.name).putString("services", CollectionsKt.joinToString(businessProfile.services, ", ", "", "", -1, "...", null)).putString("hours", businessProfile.hours).putString("booking_link", businessProfile.bookingLink).putString("faq", ListCodec.encodeFaq(businessProfile.faq)).putString("greeting", settings.engine.greetingTemplate);
        int maxTurns = settings.engine.maxAiTurns;
        if (maxTurns < 1) {
            maxTurns = 1;
        }
        SharedPreferences.Editor turnsEditor = greetingEditor.putInt("max_turns", maxTurns);
        QuietHours quietHours = settings.engine.quietHours;
        String quietStart = quietHours.start;
        if (StringsKt.isBlank(quietStart)) {
            quietStart = "21:00";
        }
        SharedPreferences.Editor quietStartEditor = turnsEditor.putString("quiet_start", quietStart);
        String quietEnd = quietHours.end;
        if (StringsKt.isBlank(quietEnd)) {
            quietEnd = "08:00";
        }
        String optOut = CollectionsKt.joinToString(settings.engine.optOutKeywords, ", ", "", "", -1, "...", null);
        String escalate = CollectionsKt.joinToString(settings.engine.escalateKeywords, ", ", "", "", -1, "...", null);
        SharedPreferences.Editor keywordsEditor = quietStartEditor.putString("quiet_end", quietEnd).putString("opt_out", optOut).putString("escalate", escalate).putBoolean("owner_summary", settings.engine.ownerSummaryEnabled);
        int greetingDelay = settings.engine.greetingDelaySeconds;
        if (greetingDelay < 0) {
            greetingDelay = 0;
        }
        SharedPreferences.Editor delayEditor = keywordsEditor.putInt("greeting_delay_seconds", greetingDelay);
        int replyDelay = settings.engine.replyDelaySeconds;
        if (replyDelay < 0) {
            replyDelay = 0;
        }
        delayEditor.putInt("reply_delay_seconds", replyDelay).putBoolean("calendar_booking_enabled", settings.engine.calendarBookingEnabled).putString("ai_mode", settings.aiMode.name()).putBoolean("text_back_declined", settings.textBackDeclined).putInt("rings_before_voicemail", RangesKt.coerceIn(settings.ringsBeforeVoicemail, 1, 8)).remove("use_api").remove("api_key").remove("model").apply();
    }

    public final void setOnboardingStep(String stepName) {
        Intrinsics.checkNotNullParameter(stepName, "stepName");
        this.prefs.edit().putString("onboarding_step", stepName).apply();
    }
}
