package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/*
 * Labelled notes input with a character counter and an optional row of tappable notes
 * that are appended to the current value while they still fit into the limit.
 */
@Composable
fun ItemNotes(
    name: String,
    onValueChange: (String) -> Unit,
    notes: List<String>? = null,
    currentValue: String = "",
    maxCharacters: Int,
    isFinesValidation: Boolean = false,
    jumpLength: Int
) {

    // Counts jumpLength as already used, so the counter starts at jumpLength plus the current
    // text. With jumpLength 20 and "abc" it shows 23. The value is remembered once and is updated
    // only by typing or tapping a note.
    var itemCount by remember { mutableIntStateOf(jumpLength + currentValue.length) }

    Column(
        modifier = Modifier.columnWithBorder(16.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            Text(
                text = name,
                style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
            )

            Text(
                text = "${itemCount}/$maxCharacters",
                style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
            )

        }

        Spacer(
            modifier = Modifier.height(12.dp)
        )

        TextFieldWithIcon(
            modifier = Modifier
                .heightIn(50.dp)
                .padding(horizontal = 16.dp),
            null,
            value = currentValue,
            onValueChange = {

                itemCount = jumpLength + it.length
                onValueChange(it)

            },
            singleLine = false,
            textStyle = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500),
            horizontalPadding = 6.dp,
            inputType = FieldInputType.TEXT.type,
            validationType = if (isFinesValidation) ServiceFieldValidationType.EQUALS.type else ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type,
            maxLength = maxCharacters - jumpLength
        )

        // A null list hides the notes row and the spacer above it.
        if (notes != null) {
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            LazyRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                items(notes.size) {
                    // This compares text, not position, so the 16dp leading gap goes before every
                    // note equal to the first one.
                    if (notes[it] == notes.first()) {
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                    }
                    Text(
                        text = notes[it],
                        style = textStyleWithColor(CustomTextStyles.text14Neutral5Weight600),
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.neutral_10),
                                shape = RoundedCornerShape(200.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A note is appended only if all of it fits. At 135/140, a
                                // 6-character note is ignored rather than cut off.
                                if (itemCount + notes[it].length <= maxCharacters) {
                                    onValueChange("$currentValue${notes[it]}")
                                    // The counter is increased here because this path does not go
                                    // through the field's onValueChange, which is what normally
                                    // recomputes it.
                                    itemCount += notes[it].length
                                }
                            }
                    )

                    // Notes are 10dp apart, with a 16dp edge after the last one.
                    Spacer(
                        modifier = Modifier.width(
                            if (notes[it] == notes.last()) 16.dp else 10.dp
                        )
                    )
                }

            }

        }

    }

}
