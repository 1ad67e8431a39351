/*
 * Holds the saved state of one suspended bookCalendar call on SyncService, so the call can be
 * resumed where it stopped.
 */
package app.onboarding;

import com.obtatra.textback.SyncService;

import app.device.DeviceApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookCalendarContinuation extends ContinuationImpl {
    
    public DeviceApi stateHolder;
    
    public Object result;
    
    /**
     * Resume point of the suspended call, saved here between suspensions.
     */
    public int label;
    
    public SyncService syncService;
    
    public final SyncService outerService;
    
    public BookCalendarContinuation(SyncService service, Continuation completion) {
        super(completion);
        this.outerService = service;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so bookCalendar can tell this resumed frame from a new caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outerService.bookCalendar(null, null, this);
    }
}
