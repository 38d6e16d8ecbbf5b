// Stand-in for com.ncapdevi.fragnav (FragNavTransactionOptions), which no registry serves: the
// options of one FragNavController transaction, written from the app's calls.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor(builder: Builder) {

    /** Commit the transaction even after the activity saved its state. */
    val allowStateLoss: Boolean = builder.allowStateLoss

    class Builder {
        internal var allowStateLoss: Boolean = false

        fun allowStateLoss(allow: Boolean): Builder {
            allowStateLoss = allow
            return this
        }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
