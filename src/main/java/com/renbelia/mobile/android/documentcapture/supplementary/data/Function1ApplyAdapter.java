/*
 * Bridges a Kotlin Function1 to an RxJava Function: apply passes its argument to invoke and
 * returns the result unchanged.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class Function1ApplyAdapter implements Function {

    private final Function1 function1;

    Function1ApplyAdapter(Function1 function1) {
        this.function1 = function1;
    }

    @Override
    public final Object apply(Object p1) {
        return function1.invoke(p1);
    }
}
