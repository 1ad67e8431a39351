/*
 * Two execution sites, CLOUD and LOCAL, with no attached behavior.
 */
package app.ixnolor;

public enum  ExecutionSite { CLOUD,LOCAL }
