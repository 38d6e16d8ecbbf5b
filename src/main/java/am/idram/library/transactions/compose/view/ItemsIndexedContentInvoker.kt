/*
 * Adapts an (index, item) function to take only an index by looking the item up in items; an
 * out-of-range index throws.
 */
package am.idram.library.transactions.compose.view

import kotlin.jvm.internal.Lambda

class ItemsIndexedContentInvoker(
    private val content: (index: Int, item: Any) -> Any?,
    private val items: List<Any>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return content(index, items[index])
    }

}
