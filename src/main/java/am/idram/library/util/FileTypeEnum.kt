/*
 * Pairs a MIME type with the chooser title used when sharing.
 */
package am.idram.library.util

enum class FileTypeEnum(val type: String, val intentTitle: String) {
    PDF_TYPE("application/pdf", "Share PDF"),
    IMAGE_TYPE("image/*", "Share Image")
}
