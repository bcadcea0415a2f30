package com.renbelia.mobile.android.commonui.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates unless the action or destination is unknown from the current destination (e.g. a
 * repeated event after the navigation already happened), which is ignored.
 */
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null) {
    try {
        navigate(resId, args)
    } catch (ignored: IllegalArgumentException) {
    }
}

/**
 * Uses the action id and its arguments, with the same ignoring of unknown ids.
 */
fun NavController.navigateSafe(directions: NavDirections) = navigateSafe(directions.actionId, directions.arguments)

/**
 * Opens a navigation graph that is not part of the current one: it is added to the current graph
 * (once) and entered with [args].
 */
fun navigateSafeToNavGraph(navController: NavController, @NavigationRes graphRes: Int, args: Bundle?) {
    val nestedGraph = navController.navInflater.inflate(graphRes)
    val graph = navController.graph
    // Checked by id so a repeated call does not add the same graph twice; the current graph is
    // changed in place.
    if (graph.findNode(nestedGraph.id) == null) {
        graph.addDestination(nestedGraph)
    }
    // Navigating to the graph's id enters its start destination with args.
    navController.navigateSafe(nestedGraph.id, args)
}
