/*
 * Adapts a Kotlin Function1 to RxJava's Function interface. apply passes its argument straight to
 * invoke and returns that result unchanged.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
