/*
 * Replaces FragmentNavigator's switching. Each destination gets one fragment tagged with its id,
 * and navigating hides every other fragment, then shows or creates that one in a single
 * synchronous transaction. The stack deque records the navigation order so that popBackStack can
 * show the previous destination again. Neither method removes a fragment.
 */
package com.jaltelio.main.navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The tabs' navigator: each destination's fragment is created once and then shown or hidden, so
 * every tab keeps its state.
 */
@Navigator.Name("sumFragment")
class SumFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {
    private val stack = ArrayDeque<Destination>()

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        // Selecting the top destination again with single-top is a no-op that returns null, so the
        // destination is neither shown again nor pushed twice.
        if (stack.lastOrNull()?.id == destination.id && navOptions?.shouldLaunchSingleTop() == true) return null
        show(destination, args)
        stack.addLast(destination)
        return destination
    }

    override fun popBackStack(): Boolean {
        // False on an empty stack tells the caller that nothing was popped.
        if (stack.isEmpty()) return false
        stack.removeLast()
        // The new top is shown again with null args; these only matter if its fragment has to be
        // created anew.
        stack.lastOrNull()?.let { show(it, null) }
        return true
    }

    private fun show(destination: Destination, args: Bundle?) {
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction().setReorderingAllowed(true)
        // Every fragment in the manager is hidden unless its tag matches, not only those this
        // navigator added.
        manager.fragments.forEach { if (it.tag != tag) transaction.hide(it) }
        val fragment = manager.findFragmentByTag(tag)?.also { transaction.show(it) }
            ?: manager.fragmentFactory.instantiate(context.classLoader, destination.className).also {
                // Args reach only a newly created fragment; a reused one keeps the arguments it
                // was created with.
                it.arguments = args
                transaction.add(containerId, it, tag)
            }
        // commitNow applies the hide and show before navigate returns.
        transaction.setPrimaryNavigationFragment(fragment).commitNow()
    }
}
