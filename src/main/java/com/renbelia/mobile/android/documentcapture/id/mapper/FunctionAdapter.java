/*
 * Lets a Kotlin one-argument function be used where RxJava expects a Function: apply passes each
 * value to invoke and returns its result unchanged.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
