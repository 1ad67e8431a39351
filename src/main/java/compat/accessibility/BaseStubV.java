/*
 * Declares an empty abstract class with no members or behavior.
 */
package compat.accessibility;

public abstract class BaseStubV {}
