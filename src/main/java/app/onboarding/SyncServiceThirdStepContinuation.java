package app.onboarding;

import com.obtatra.textback.SyncService;

import app.device.PairRequestInfo;
import s2.Continuation;
import u2.ContinuationImpl;

public final class SyncServiceThirdStepContinuation extends ContinuationImpl {
    
	 public PairRequestInfo stateHolder;
    
	 public Object result;
    
	 public int continuationFlags;
    
	 public SyncService syncService;
    
	 public final SyncService outerService;
    
	 public SyncServiceThirdStepContinuation(SyncService service, Continuation completion) {
        this.outerService = service;
        super(completion);
        
	 }
    
	@Override
	
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        int companionRef = SyncService.companionRef;
        return this.outerService.queryCalendar(null, null, this);
        
	 }
}
