package am.imwallet.android.activity.banking

import android.graphics.Typeface
import android.text.style.StyleSpan

// Marks the minimum interest rate inside the deposit info text in bold.
class AmountPercentMinSpan : StyleSpan(Typeface.BOLD)
