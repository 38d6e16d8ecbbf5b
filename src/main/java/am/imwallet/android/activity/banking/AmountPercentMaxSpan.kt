package am.imwallet.android.activity.banking

import android.graphics.Typeface
import android.text.style.StyleSpan

// Marks the maximum interest rate inside the deposit info text in bold.
class AmountPercentMaxSpan : StyleSpan(Typeface.BOLD)
