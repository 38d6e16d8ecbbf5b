/*
 * Shows the story slider strip, choosing by the slider result between a shimmer while loading, a
 * horizontal row of tiles when loaded, or nothing for any other state, a null result or an empty
 * list. A second BankingSliderView overload only wraps the first in a Column that carries a
 * modifier. bankingSliderLazyListScope puts the strip and CESView into a single lazy list item,
 * and the CES view's open state is read from and written back to bankingViewModel. Each tile loads
 * its image with Glide from mediaName and shows a title chosen for the app's language.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.AppLanguage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The tile side is also used as the loader height, so the shimmer is as tall as the tiles.
 */
private val SLIDER_ITEM_SIZE = 96.dp

/**
 * The row of story sliders above the banking sections: a shimmer while they load, nothing when
 * they failed or there are none, else one tile per slider that calls onSliderClicked.
 */
@Composable
fun BankingSliderView(
    bankingSliderResult: IdramResult<List<StorySliderData>>?,
    onSliderClicked: (StorySliderData) -> Unit
) {
    // A null result falls to the else branch and draws nothing.
    when (bankingSliderResult) {
        is Loading -> {
            // Together with the loader these 16 dp spacers give 16 + 96 + 16 dp, the same height
            // as the loaded row with its vertical padding, so the content below does not shift
            // when the data arrives.
            Spacer(modifier = Modifier.height(16.dp))
            ItemLoadingState(SLIDER_ITEM_SIZE)
            Spacer(modifier = Modifier.height(16.dp))
        }
        is IdramSuccess -> {
            val sliders = bankingSliderResult.data
            // An empty list draws nothing at all, not even the row's padding.
            if (sliders.isNotEmpty()) {
                // contentPadding insets the first and last tiles by 16 dp while still letting
                // scrolled tiles run to the screen edges.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    // The 10 dp spacer follows every tile, the last one included, so the end of
                    // the row has 10 + 16 = 26 dp of space.
                    items(sliders) { slider ->
                        BankingSliderItem(slider, onSliderClicked)
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * The same row as the section details call it.
 */
@Composable
fun BankingSliderView(
    bankingSliderData: IdramResult<List<StorySliderData>>?,
    onSliderItemClick: (StorySliderData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The modifier applies to the wrapping Column, not to the row inside it.
    Column(modifier = modifier) {
        BankingSliderView(bankingSliderResult = bankingSliderData, onSliderClicked = onSliderItemClick)
    }
}

/**
 * GlideImage is marked experimental by Glide's Compose integration, which is why it needs this
 * opt-in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BankingSliderItem(slider: StorySliderData, onSliderClicked: (StorySliderData) -> Unit) {
    // The title in the app's language, else the first one given.
    val language = AppLanguage.getFromId(LocalConfiguration.current.locales[0].language)?.backendName
    // When translations is null or empty the title is empty, and that empty title is also used as
    // the image's content description.
    val title = (slider.translations?.find { it.languageCode == language }
        ?: slider.translations?.firstOrNull())?.text.orEmpty()
    // The clip comes before the background and the clickable, so the fill and the tap area both
    // follow the rounded corners. BottomStart puts the title in the lower left corner, over the
    // image.
    Box(
        modifier = Modifier
            .size(SLIDER_ITEM_SIZE)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.table_bg))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onSliderClicked(slider) }
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // Crop fills the square tile. The image is drawn first, so the title text lies on top of
        // it.
        GlideImage(
            model = slider.mediaName,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        // The shadow keeps the text readable over any image, and the title is cut to two lines
        // with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.padding(8.dp),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = CustomTextStyles.text12Static1Weight600.textStyleWithColor(withShadow = true)
        )
    }
}

/**
 * Adds the slider row and the CES view as the first item of the banking list, as the grid shows
 * them above its sections.
 */
fun LazyListScope.bankingSliderLazyListScope(
    sliderModel: IdramResult<List<StorySliderData>>?,
    bankingViewModel: BankingViewModel,
    onSliderClick: (StorySliderData) -> Unit,
    onLearnMoreClick: () -> Unit
) {
    // The item has no key, so the list tells it apart only by its position.
    item {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            BankingSliderView(
                bankingSliderResult = sliderModel,
                onSliderClicked = onSliderClick
            )
            // The open type is read from the view model and every change is written back through
            // setCesViewOpenType, so the view model holds this state.
            CESView(
                onOpenValueChanged = { bankingViewModel.setCesViewOpenType(it) },
                openType = bankingViewModel.cesViewOpenType,
                userCesInfoLiveData = bankingViewModel.userCesInfoLiveData,
                onLearnMoreClick = onLearnMoreClick
            )
        }
    }
}
