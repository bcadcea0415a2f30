package com.renbelia.mobile.android.commonui.extension

import android.app.Activity

/**
 * Result of a feature activity asking the SDK to close altogether.
 */
const val RESULT_CLOSE_YOTIDOCSDK = Activity.RESULT_FIRST_USER + 1

/**
 * Result of a feature activity whose flow the user cancelled.
 */
const val RESULT_FLOW_CANCELED = Activity.RESULT_FIRST_USER + 2

/**
 * The result is set before finish so the caller receives it.
 */
fun Activity.finishWithResult(resultCode: Int) {
    setResult(resultCode)
    finish()
}

fun Activity.closeYotiDocSDK() = finishWithResult(RESULT_CLOSE_YOTIDOCSDK)
