/*
 * Shared fixed set of terminal stages, built once at class load. It contains every
 * ConversationState except GREETING_SENT and AI_ENGAGED.
 */
package app.ixnolor;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class ConversationStates {
    public static final Set terminalStates;


    static {
        terminalStates = SetsKt.setOf(new ConversationState[]{ConversationState.LEAD_CAPTURED, ConversationState.OPTED_OUT, ConversationState.CLOSED, ConversationState.ESCALATED});
    }

}
