/*
 * Two reply modes, LOCAL_SCRIPTED and CLOUD_DEFER, with no attached behavior.
 */
package app.ixnolor;

public enum  ReplyMode { LOCAL_SCRIPTED,CLOUD_DEFER }
