package compat.accessibility;

import v2.Intrinsics;

public abstract class BaseStubY extends Intrinsics {}
