/*
 * Lets a Kotlin Function1 be used where RxJava expects a Function. Each value is passed straight
 * to invoke and its result is returned, and any exception from invoke propagates unchanged.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    private final Function1 function1;

    public FunctionAdapter(Function1 function) {
        this.function1 = function;
    }

    @Override
    public final Object apply(Object p0) {
        return function1.invoke(p0);
    }
}
