package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.bookmark_manager.Memo
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FavoritesSection(
    favorites: List<Memo>,
    onItemClick: (Memo) -> Unit
) {
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        // Items exist only for a non-empty list, so favorites.first() below never runs on an empty
        // one.
        items(favorites.size) { index ->
            val memo = favorites[index]
            // Leading gap before the first favorite only
            if (memo == favorites.first()) Spacer(Modifier.width(16.dp))

            FavoriteItem(memo) { onItemClick(memo) }

            // An 8.dp gap follows every item, the last one included.
            Spacer(Modifier.width(8.dp))
        }
    }
}
