package r2;

/** Stand-in for the decompiler's obfuscated name of kotlin.collections.builders.ListBuilder, which is final: a growable list. */
public final class b_2 extends java.util.ArrayList {
}
