/*
 * PDF reader button actions, each mapped to an integer from 0 to 2.
 */
package am.idram.library.banking_new.data

enum class PdfReaderBtnAction(val actionValue: Int) {
    SHARE(0),
    DOWNLOAD(1),
    SEND_EMAIL(2),
}
