/*
 * Six conversation stages. ConversationStates treats the last four as terminal.
 */
package app.ixnolor;

public enum  ConversationState { GREETING_SENT,AI_ENGAGED,LEAD_CAPTURED,OPTED_OUT,CLOSED,ESCALATED }
