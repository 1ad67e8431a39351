package collection;

/** Stand-in for the decompiler's name of kotlin.collections.builders.ListBuilder, which is final: a growable list. */
public final class ListAccumulator extends java.util.ArrayList {
}
