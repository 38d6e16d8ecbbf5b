package am.imwallet.android.activity.banking

import android.graphics.Typeface
import android.text.style.StyleSpan

// Marks the maximum deposit amount inside the deposit info text in bold.
class AmountInfoMaxSpan : StyleSpan(Typeface.BOLD)
