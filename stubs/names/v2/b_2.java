package v2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.List;
import java.util.Set;
import k3.d_2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for the decompiler's obfuscated name of Kotlin runtime and kotlinx.coroutines helpers
 * (Intrinsics, CollectionsKt, SetsKt, MapsKt, ResultKt, BuildersKt, CoroutineScope, SupervisorJob,
 * ViewModelKt); each member hands on to the real one.
 */
public final class b_2 {
    private b_2() {
    }

    /** Intrinsics.checkNotNullParameter */
    public static void A(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** Intrinsics.areEqual */
    public static boolean m(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void z(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException */
    public static void M1(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** CollectionsKt.build: the built list is the builder itself. */
    public static <T extends List> T q(T builder) {
        return builder;
    }

    /** CollectionsKt.listOf(elements) */
    public static List L0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** CollectionsKt.listOf(element) */
    public static List K0(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** SetsKt.setOf(elements) */
    public static Set H1(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    /** MapsKt.mapCapacity */
    public static int O0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** CollectionsKt.getLastIndex */
    public static int q0(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    /** ResultKt.throwOnFailure */
    public static void L1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** BuildersKt.launch with the default start; mask bit 1 defaults the context. */
    public static Job I0(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /** CoroutineScope(context) */
    public static d_2 h(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    /** SupervisorJob() */
    public static Job i() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** CoroutineContext.plus */
    public static CoroutineContext k1(CoroutineContext left, CoroutineContext right) {
        return left.plus(right);
    }

    /** Job.cancel */
    public static void t(Job job) {
        job.cancel(null);
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope v0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
