package app.ixnolor;

import java.util.Set;
import v2.b_2;

public abstract class ConversationStates {
    public static final Set terminalStates;


    static {
        terminalStates = b_2.H1(new ConversationState[]{ConversationState.LEAD_CAPTURED, ConversationState.OPTED_OUT, ConversationState.CLOSED, ConversationState.ESCALATED});
    }

}
