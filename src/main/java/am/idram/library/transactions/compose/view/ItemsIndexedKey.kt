/*
 * Gives every index a null key, but still reads items[index], so an out-of-range index throws.
 */
package am.idram.library.transactions.compose.view

import kotlin.jvm.internal.Lambda

class ItemsIndexedKey(
    private val items: List<Any>
) : Lambda<Nothing?>(1), (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        return items[index].let {
            null
        }
    }

}
