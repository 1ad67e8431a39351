/*
 * Direction of an SmsMessage: IN or OUT.
 */
package app.ixnolor;

public enum  MessageDirection { IN,OUT }
