/*
 * Holds two composable lambdas kept as top-level values. One draws a 16 dp gap above a 1 dp
 * divider tinted with neutral_10. The other draws a bottom-sheet drag handle.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Suppress("unused")
val dividerSection = @Composable {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The spacer comes before the divider in the column, so the gap falls above the line
        // rather than below it.
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.neutral_10)
        )
    }
}

@Suppress("unused")
@OptIn(ExperimentalMaterial3Api::class)
val sheetDragHandle = @Composable {
    // The handle is 44 by 4 dp with 2 dp rounded corners and sits 15 dp lower. It uses static_1 at
    // 20 percent opacity.
    BottomSheetDefaults.DragHandle(
        modifier = Modifier.offset(y = 15.dp),
        width = 44.dp,
        height = 4.dp,
        shape = RoundedCornerShape(2.dp),
        color = colorResource(id = R.color.static_1).copy(alpha = 0.2f)
    )
}
