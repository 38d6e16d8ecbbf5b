/*
 * Supplies shared composable lambdas: no-op content for boxes, size-aware box slots and plain
 * slots, plus a lazy-list loading item. That item ignores its index, so every slot draws the same
 * full-width, rounded 175 dp block moved down 10 dp, then a 12 dp gap.
 */
package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.util.borderRadius
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stored as vals in an object, so every use passes the same lambda instance rather than creating a
 * new empty one.
 */
internal object ComposeItemsLambdas {
    // Empty box content
    internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {
    }

    // Empty box content that receives a size
    internal val emptyBoxContentWithSize: @Composable BoxScope.(Dp) -> Unit = { _ ->
    }

    /**
     * No-op content for slots that take no receiver or arguments.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }

    // Shimmering placeholder shown for a list item while loading
    internal val shimmerPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(175.dp)
                .padding(horizontal = 4.dp)
                .offset(y = 10.dp)
                .borderRadius(12)
                .shimmerEffect()
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
