/*
 * Holds the saved state of one suspended queryCalendar call on SyncService, so the call can be
 * resumed where it stopped.
 */
package app.onboarding;

import com.obtatra.textback.SyncService;

import app.device.DeviceApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryCalendarContinuation extends ContinuationImpl {
    
    public DeviceApi stateHolder;
    
    public Object result;
    
    /**
     * Resume point of the suspended call, saved here between suspensions.
     */
    public int label;
    
    public SyncService syncService;
    
    public final SyncService outerService;
    
    public QueryCalendarContinuation(SyncService service, Continuation completion) {
        super(completion);
        this.outerService = service;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so queryCalendar can tell this resumed frame from a new caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outerService.queryCalendar(null, null, this);
    }
}
