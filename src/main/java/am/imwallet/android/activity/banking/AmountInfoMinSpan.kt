package am.imwallet.android.activity.banking

import android.graphics.Typeface
import android.text.style.StyleSpan

// Marks the minimum deposit amount inside the deposit info text in bold.
class AmountInfoMinSpan : StyleSpan(Typeface.BOLD)
