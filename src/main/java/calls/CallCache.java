package calls;

import app.ixnolor.CallTracker;
import java.util.HashMap;

/** The calls in progress, one tracker per line (subscription, SIM slot or "default"). */
public final class CallCache {
    /** A tracker older than this belongs to a call whose end was never seen. */
    public static final long STALE_MS = 4 * 60 * 60 * 1000L;

    public final HashMap<String, CallTracker> calls = new HashMap<>();

    public CallCache(int initialCalls) {
    }

    /** Drops the trackers of calls that started too long ago to be going on. */
    public void expire(long now) {
        calls.values().removeIf(tracker -> now - tracker.startMs > STALE_MS);
    }

    /** The key of the line's tracker; the only open call's when the broadcast names the line differently. */
    public String resolveKey(String key) {
        if (calls.containsKey(key)) {
            return key;
        }
        return calls.size() == 1 ? calls.keySet().iterator().next() : null;
    }
}
