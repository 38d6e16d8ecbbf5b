// Stand-in for com.ncapdevi.fragnav (FragNavController), which no registry serves: a small
// controller of fragment stacks, one per tab, in one container; written from the app's calls.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.Stack

/**
 * Keeps one stack of fragments per tab. Only the top fragment of the current tab is shown; the
 * others stay in the FragmentManager, detached (DETACH) or hidden (HIDE), so they keep their state.
 */
class FragNavController(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    interface RootFragmentListener {
        fun getNumberOfRootFragments(): Int
        fun getRootFragment(index: Int): Fragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType {
        PUSH,
        POP
    }

    var transactionListener: TransactionListener? = null
    var rootFragmentListener: RootFragmentListener? = null

    /** Create and add every tab's root fragment in initialize(), not only the selected one. */
    var createEager: Boolean = false
    var fragNavLogger: FragNavLogger? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null

    /** DETACH (0) or HIDE (1): what happens to a fragment that goes out of sight. */
    var fragmentHideStrategy: Int = DETACH

    private val stacks = ArrayList<Stack<Fragment>>()
    private val roots = ArrayList<Fragment?>()

    var currentStackIndex: Int = -1
        private set

    val currentStack: Stack<Fragment>?
        get() = stacks.getOrNull(currentStackIndex)

    val currentFrag: Fragment?
        get() = currentStack?.let { if (it.isEmpty()) null else it.peek() }

    val isRootFragment: Boolean
        get() = (currentStack?.size ?: 0) <= 1

    /** The root fragment of each tab (created on first read if the tab has not been opened yet). */
    var rootFragments: List<Fragment>?
        get() = if (roots.isEmpty()) null else roots.indices.map { rootAt(it) }
        set(value) {
            roots.clear()
            value?.let { roots.addAll(it) }
        }

    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val count = if (roots.isNotEmpty()) roots.size else rootFragmentListener?.getNumberOfRootFragments() ?: 0
        stacks.clear()
        repeat(count) { stacks.add(Stack()) }
        while (roots.size < count) roots.add(null)

        if (savedInstanceState != null && restore(savedInstanceState)) {
            transactionListener?.onTabTransaction(currentFrag, currentStackIndex)
            return
        }

        val transaction = fragmentManager.beginTransaction()
        for (i in 0 until count) {
            if (i == index || createEager) {
                val root = rootAt(i)
                stacks[i].push(root)
                transaction.add(containerId, root, tagFor(i, 0))
                if (i != index) hideIn(transaction, root)
            }
        }
        currentStackIndex = index
        commit(transaction, defaultTransactionOptions)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun switchTab(index: Int) {
        if (index == currentStackIndex) return
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { hideIn(transaction, it) }
        currentStackIndex = index
        val stack = stacks[index]
        if (stack.isEmpty()) {
            val root = rootAt(index)
            stack.push(root)
            transaction.add(containerId, root, tagFor(index, 0))
        } else {
            showIn(transaction, stack.peek())
        }
        commit(transaction, defaultTransactionOptions)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun pushFragment(fragment: Fragment?, options: FragNavTransactionOptions? = defaultTransactionOptions) {
        if (fragment == null) return
        val stack = currentStack ?: return
        // Pushing the fragment already on top (e.g. the root after clearStack) leaves it in place.
        if (stack.isNotEmpty() && stack.peek() === fragment) return
        val transaction = fragmentManager.beginTransaction()
        if (stack.isNotEmpty()) hideIn(transaction, stack.peek())
        transaction.add(containerId, fragment, tagFor(currentStackIndex, stack.size))
        stack.push(fragment)
        commit(transaction, options)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Pops the top fragment of the current tab; false when only its root is left. */
    fun popFragment(options: FragNavTransactionOptions? = defaultTransactionOptions): Boolean =
        popFragments(1, options)

    /** Pops up to popDepth fragments of the current tab; its root always stays. */
    fun popFragments(popDepth: Int, options: FragNavTransactionOptions? = defaultTransactionOptions): Boolean {
        val stack = currentStack ?: return false
        val count = minOf(popDepth, stack.size - 1)
        if (count <= 0) return false
        val transaction = fragmentManager.beginTransaction()
        repeat(count) { transaction.remove(stack.pop()) }
        showIn(transaction, stack.peek())
        commit(transaction, options)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        return true
    }

    /** Removes every fragment of the tab's stack but its root. */
    fun clearStack(index: Int = currentStackIndex, options: FragNavTransactionOptions? = defaultTransactionOptions) {
        val stack = stacks.getOrNull(index) ?: return
        if (stack.size <= 1) return
        val transaction = fragmentManager.beginTransaction()
        while (stack.size > 1) transaction.remove(stack.pop())
        if (index == currentStackIndex) showIn(transaction, stack.peek())
        commit(transaction, options)
        if (index == currentStackIndex) {
            transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_INDEX, currentStackIndex)
        outState.putInt(KEY_STACK_COUNT, stacks.size)
        stacks.forEachIndexed { i, stack ->
            outState.putStringArrayList(KEY_STACK + i, ArrayList(stack.map { it.tag ?: "" }))
        }
    }

    private fun restore(savedInstanceState: Bundle): Boolean {
        val index = savedInstanceState.getInt(KEY_CURRENT_INDEX, -1)
        if (index < 0 || savedInstanceState.getInt(KEY_STACK_COUNT, -1) != stacks.size) return false
        for (i in stacks.indices) {
            val tags = savedInstanceState.getStringArrayList(KEY_STACK + i) ?: continue
            for (tag in tags) {
                val fragment = fragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    fragNavLogger?.error(
                        "Could not restore the fragment stacks",
                        IllegalStateException("No fragment with tag $tag")
                    )
                    discardRestored()
                    return false
                }
                stacks[i].push(fragment)
            }
            roots[i] = stacks[i].firstOrNull()
        }
        currentStackIndex = index
        return true
    }

    /** Drops what was restored so that initialize() starts afresh. */
    private fun discardRestored() {
        stacks.forEach { it.clear() }
        for (i in roots.indices) roots[i] = null
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == containerId }.forEach { transaction.remove(it) }
        transaction.commitNowAllowingStateLoss()
    }

    private fun rootAt(index: Int): Fragment =
        roots[index] ?: rootFragmentListener!!.getRootFragment(index).also { roots[index] = it }

    private fun tagFor(index: Int, depth: Int): String = "fragnav_${index}_$depth"

    private fun hideIn(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == DETACH) transaction.detach(fragment) else transaction.hide(fragment)
    }

    private fun showIn(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == DETACH) transaction.attach(fragment) else transaction.show(fragment)
    }

    private fun commit(transaction: FragmentTransaction, options: FragNavTransactionOptions?) {
        if (options?.allowStateLoss == true) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1

        private const val KEY_CURRENT_INDEX = "fragnav_current_index"
        private const val KEY_STACK_COUNT = "fragnav_stack_count"
        private const val KEY_STACK = "fragnav_stack_"
    }
}
