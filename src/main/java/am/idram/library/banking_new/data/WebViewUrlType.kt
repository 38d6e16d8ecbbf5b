package am.idram.library.banking_new.data

enum class WebViewUrlType {
    PDF, HTML, OTHER;

    companion object {
        /**
         * Get the enum type for the given url: PDF if it contains ".pdf", else OTHER.
         */
        fun getUrlType(url: String): WebViewUrlType{
            // Case-sensitive substring match anywhere: "doc.pdf?v=1" gives PDF, "doc.PDF" gives
            // OTHER; HTML is never returned.
            return when {
                (url.contains(".pdf")) -> {
                    PDF
                }
                else -> {
                    OTHER
                }
            }
        }
    }
}
