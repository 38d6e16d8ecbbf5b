/*
 * Loads a named file from the source's directory as a callable, returning its bytes or a
 * FileNotFoundException when the file is absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException

internal class FileLookup(private val source: FileSource, private val fileName: String) :
    () -> SafeResult<ByteArray, FileNotFoundException> {

    override fun invoke(): SafeResult<ByteArray, FileNotFoundException> = load()

    fun load(): SafeResult<ByteArray, FileNotFoundException> {
        // Throws rather than returning an error when the source has no directory.
        val filePath = source.directory!! + "/" + fileName
        val idFile = File(filePath)
        return if (idFile.exists()) {
            SuccessResult(idFile.readBytes())
        } else {
            ErrorResult(FileNotFoundException())
        }
    }
}
