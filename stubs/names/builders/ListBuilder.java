package builders;

/** Stand-in for the decompiler's name of kotlin.collections.builders.ListBuilder, which is final: a growable list. */
public final class ListBuilder extends java.util.ArrayList {
}
