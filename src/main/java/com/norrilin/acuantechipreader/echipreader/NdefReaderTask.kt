/*
 * Reads an e-passport chip over NFC on a background AsyncTask and reports progress, failure or the
 * final NfcData to a listener on the UI thread. doInBackground opens IsoDep, performs BAC, reads
 * DG1, then readFiles fetches SOD, COM and every group COM lists through readDgFile, which stores
 * raw bytes in NfcData and parsed jmrtd files in InternalNfcData. The face image is then decoded
 * from DG2, checkHashes compares group digests with the SOD, and an OzoneAuthRequest goes to
 * NorrilinEchipReader.authenticate, whose callback sends the final result. Every listener call
 * goes through a weak Activity reference, so nothing is delivered once that Activity is gone.
 */
package com.norrilin.acuantechipreader.echipreader

import android.app.Activity
import android.graphics.Bitmap
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.AsyncTask
import android.util.Base64
import android.util.Log

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantechipreader.NorrilinEchipReader
import com.norrilin.acuantechipreader.helper.NfcUtils
import com.norrilin.acuantechipreader.model.InternalNfcData
import com.norrilin.acuantechipreader.model.NfcData
import com.norrilin.acuantechipreader.model.OzoneAuthRequest
import com.norrilin.acuantechipreader.model.OzoneAuthResult
import com.norrilin.acuantechipreader.service.OzoneAuthenticateServiceListener

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException

import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG3File
import org.jmrtd.lds.icao.DG4File
import org.jmrtd.lds.icao.DG5File
import org.jmrtd.lds.icao.DG6File
import org.jmrtd.lds.icao.DG7File
import org.jmrtd.protocol.EACCAResult

/**
 * Run with the scanned Tag as the first execute argument; any further tags are ignored. The three
 * date and number strings only feed the BACKey, and a null listener turns every report into a
 * no-op.
 */
class NdefReaderTask(
    activity: Activity,
    private val credential: Credential,
    private val documentNumber: String,
    private val dateOfBirth: String,
    private val dateOfExpiry: String,
    private val listener: NfcTagReadingListener?
) : AsyncTask<Tag, Void, String>() {
    /**
     * Assigned at the start of doInBackground before any use; reading it earlier would throw
     * because it is lateinit.
     */
    private lateinit var bacKey: BACKey
    /**
     * Held weakly so the running task does not keep the Activity alive; once it is collected,
     * get() returns null and callbacks are silently dropped.
     */
    private val contextActivity: WeakReference<Activity> = WeakReference(activity)
    private var chipAuthenticationResult: EACCAResult? = null

    companion object {
        /**
         * The class's toString, such as "class com...NdefReaderTask", serves as the log tag.
         */
        private val TAG = NdefReaderTask::class.java.toString()
    }

    init {
        Log.d(TAG, "Initialized")
    }

    private fun callListenerAfterFailure(message: String?) {
        // Called from the worker thread, so the listener call is posted to the UI thread.
        contextActivity.get()?.runOnUiThread {
            // A null message falls back to the generic connection or key text, always under error
            // code -60.
            listener?.tagReadFailed(
                com.norrilin.acuantcommon.model.Error(
                    -60, message
                        ?: "Error reading eChip. Connection lost to passport or incorrect key."
                )
            )
        }
    }

    private fun callListenerAfterSuccess(
        cardDetails: NfcData,
        image: Bitmap?,
        ozoneResult: OzoneAuthResult
    ) {
        val context = contextActivity.get()
        // The image and both Ozone flags are written into cardDetails on the calling thread before
        // the UI post, so the listener sees them filled in.
        cardDetails.image = image
        cardDetails.passportCountrySigned = ozoneResult.isCountrySigned
        cardDetails.passportSigned = ozoneResult.isDocumentSigned
        context?.runOnUiThread {
            listener?.tagReadSucceeded(cardDetails)
        }
    }

    private fun callListenerWithUpdate(status: String) {
        contextActivity.get()?.runOnUiThread {
            listener?.tagReadStatus(status)
        }
    }

    /**
     * Returns true only when the SOD and its hash map exist and every data group that has both a
     * stored hash and bytes read here digests to that hash. Groups with no case in the when below
     * or with no bytes read get null and are skipped, so they count as matched.
     */
    private fun checkHashes(cardDetails: NfcData, internalNfcData: InternalNfcData): Boolean {
        if (internalNfcData.sodFile != null) {
            val sodFile = internalNfcData.sodFile!!
            val dataGroupHashes = sodFile.dataGroupHashes
            if (dataGroupHashes != null) {
                for (key in dataGroupHashes.keys) {
                    val value = dataGroupHashes[key]
                    try {
                        // The SOD names the digest algorithm, for example "SHA-256", and a fresh
                        // MessageDigest is made for each key; an unknown name throws
                        // NoSuchAlgorithmException, caught below as a mismatch.
                        val digest = MessageDigest.getInstance(internalNfcData.sodFile?.digestAlgorithm
                            ?: return false)
                        var dgDigest: ByteArray? = null
                        // Compares each SOD key against the raw bytes readDgFile stored, not the
                        // parsed files, so the digest covers exactly what the chip returned.
                        dgDigest = when {
                            key != null && key == 1 && cardDetails.dg1 != null -> {
                                digest.digest(cardDetails.dg1!!)
                            }
                            key != null && key == 2 && cardDetails.dg2 != null -> {
                                digest.digest(cardDetails.dg2!!)
                            }
                            key != null && key == 3 && cardDetails.dg3 != null -> {
                                digest.digest(cardDetails.dg3!!)
                            }
                            key != null && key == 4 && cardDetails.dg4 != null -> {
                                digest.digest(cardDetails.dg4!!)
                            }
                            key != null && key == 5 && cardDetails.dg5 != null -> {
                                digest.digest(cardDetails.dg5!!)
                            }
                            key != null && key == 6 && cardDetails.dg6 != null -> {
                                digest.digest(cardDetails.dg6!!)
                            }
                            key != null && key == 7 && cardDetails.dg7 != null -> {
                                digest.digest(cardDetails.dg7!!)
                            }
                            key != null && key == 8 && cardDetails.dg8 != null -> {
                                digest.digest(cardDetails.dg8!!)
                            }
                            key != null && key == 9 && cardDetails.dg9 != null -> {
                                digest.digest(cardDetails.dg9!!)
                            }
                            key != null && key == 10 && cardDetails.dg10 != null -> {
                                digest.digest(cardDetails.dg10!!)
                            }
                            key != null && key == 11 && cardDetails.dg11 != null -> {
                                digest.digest(cardDetails.dg11!!)
                            }
                            key != null && key == 12 && cardDetails.dg12 != null -> {
                                digest.digest(cardDetails.dg12!!)
                            }
                            key != null && key == 13 && cardDetails.dg13 != null -> {
                                digest.digest(cardDetails.dg13!!)
                            }
                            key != null && key == 14 && cardDetails.dg14 != null -> {
                                digest.digest(cardDetails.dg14!!)
                            }
                            key != null && key == 15 && cardDetails.dg15 != null -> {
                                digest.digest(cardDetails.dg15!!)
                            }
                            else -> null
                        }
                        // A zero-length digest is treated like a skipped group rather than a
                        // mismatch.
                        if (dgDigest != null && dgDigest.isNotEmpty()) {
                            // A missing stored hash or a length difference fails at once; with
                            // SHA-256 both sides must be 32 bytes.
                            if (value == null || dgDigest.size != value.size) {
                                Log.d(
                                    "NORRILIN_NFC_TAG",
                                    "Hash did not match for key $key    value :" + Arrays.toString(
                                        value
                                    ) + "    length=" + (value?.size ?: 0)
                                )
                                return false
                            }
                            // Byte-by-byte comparison: if the stored and computed digests first
                            // differ at index 5, the loop logs that index and returns false.
                            for (i in dgDigest.indices) {
                                if (dgDigest[i] != value[i]) {
                                    Log.d(
                                        "NORRILIN_NFC_TAG",
                                        "i=" + i + "    dgDigest=" + dgDigest[i]
                                            .toInt() + "        value=" + value[i]
                                            .toInt() + "   Hash did not match for key " + key + "    value :" + Arrays.toString(
                                            value
                                        ) + "    length=" + value.size + "   dgDigest=" + Arrays.toString(
                                            dgDigest
                                        )
                                    )
                                    return false
                                }
                            }
                        }
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        // An unsupported algorithm makes the whole check false instead of throwing
                        // to the caller.
                        return false
                    }
                    Log.d("NORRILIN_NFC_TAG", "Hash matched for key $key")
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    private fun faceImage(dg2: DG2File?): Bitmap? {
        var faceImage: Bitmap? = null
        if (dg2 != null) {
            try {
                val faceInfos = dg2.faceInfos
                // Walks every face and every image entry, so when DG2 holds several images the
                // last one decoded is returned.
                for (faceInfo in faceInfos) {
                    val faceImageInfos = faceInfo.faceImageInfos
                    for (faceImageInfo in faceImageInfos) {
                        val imageLength = faceImageInfo.imageLength
                        val dataInputStream = DataInputStream(faceImageInfo.imageInputStream)
                        val buffer = ByteArray(imageLength)
                        // readFully needs exactly imageLength bytes; a shorter stream raises an
                        // IOException, rethrown below so doInBackground reports failure.
                        dataInputStream.readFully(buffer, 0, imageLength)
                        // The raw image bytes are handed to NfcUtils.read, whose result becomes
                        // the returned Bitmap.
                        faceImage = NfcUtils.read(buffer)
                    }
                }
            } catch (e: CardServiceException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                // IOException is passed up while other errors only drop the image, so a lost
                // connection still fails the whole read.
                throw e
            } catch (e: Exception) {
                Log.e("NorrilinError", "Please report the following exception:")
                e.printStackTrace()
                return null
            }
        }
        return faceImage
    }

    private fun getMrzCharacters(nfcData: InternalNfcData): String {
        if (nfcData.dg1File != null) {
            val dg1File = nfcData.dg1File!!
            val info = dg1File.mrzInfo
            val documentCode = info.documentCode
            // Keeps the result at two code characters plus the state: code "P" with state "XYZ"
            // gives "P<XYZ", while code "ID" gives "IDXYZ".
            return if (documentCode.length > 1) {
                documentCode + nfcData.dg1File!!.mrzInfo.issuingState
            } else {
                "$documentCode<" + nfcData.dg1File!!.mrzInfo.issuingState
            }
        } else {
            // Without a parsed DG1 no MRZ prefix can be built; the throw reaches doInBackground's
            // catch and becomes a failure report.
            throw Exception()
        }
    }

    private fun getSODFile(nfcData: NfcData): String {
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside it.
        val sodReversed = Base64.encode(nfcData.sod, Base64.NO_WRAP)
        return String(sodReversed)
    }

    private fun readDgFile(ps: PassportService, cardDetails: NfcData, internalNfcData: InternalNfcData, fileNumber: Short) {
        var fis: InputStream? = null
        try {
            fis = ps.getInputStream(fileNumber)
            when (fileNumber) {
                PassportService.EF_DG1 -> {
                    callListenerWithUpdate("Reading data group 1. . .")
                    // readFile drains the stream, so a second stream is opened for the same file
                    // before jmrtd parses it; raw and parsed forms therefore come from two
                    // separate reads.
                    cardDetails.dg1 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg1File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG1File
                }
                PassportService.EF_DG2 -> {
                    callListenerWithUpdate("Reading data group 2. . .")
                    cardDetails.dg2 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg2File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG2File
                }
                PassportService.EF_DG3 -> {
                    callListenerWithUpdate("Reading data group 3. . .")
                    cardDetails.dg3 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg3File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG3File
                }
                PassportService.EF_DG4 -> {
                    callListenerWithUpdate("Reading data group 4. . .")
                    cardDetails.dg4 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg4File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG4File
                }
                PassportService.EF_DG5 -> {
                    callListenerWithUpdate("Reading data group 5. . .")
                    cardDetails.dg5 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg5File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG5File
                }
                PassportService.EF_DG6 -> {
                    callListenerWithUpdate("Reading data group 6. . .")
                    cardDetails.dg6 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg6File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG6File
                }
                PassportService.EF_DG7 -> {
                    callListenerWithUpdate("Reading data group 7. . .")
                    cardDetails.dg7 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg7File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG7File
                }
                // Groups 8, 9, 10 and 13 keep only raw bytes, which still lets checkHashes digest
                // them; no parsed file is stored.
                PassportService.EF_DG8 -> {
                    callListenerWithUpdate("Reading data group 8. . .")
                    cardDetails.dg8 = readFile(fis!!)
                }
                PassportService.EF_DG9 -> {
                    callListenerWithUpdate("Reading data group 9. . .")
                    cardDetails.dg9 = readFile(fis!!)
                }
                PassportService.EF_DG10 -> {
                    callListenerWithUpdate("Reading data group 10. . .")
                    cardDetails.dg10 = readFile(fis!!)
                }
                PassportService.EF_DG11 -> {
                    callListenerWithUpdate("Reading data group 11. . .")
                    cardDetails.dg11 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg11File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG11File
                }
                PassportService.EF_DG12 -> {
                    callListenerWithUpdate("Reading data group 12. . .")
                    cardDetails.dg12 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg12File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG12File
                }
                PassportService.EF_DG13 -> {
                    callListenerWithUpdate("Reading data group 13. . .")
                    cardDetails.dg13 = readFile(fis!!)
                }
                PassportService.EF_DG14 -> {
                    callListenerWithUpdate("Reading data group 14. . .")
                    cardDetails.dg14 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg14File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG14File
                }
                PassportService.EF_DG15 -> {
                    callListenerWithUpdate("Reading data group 15. . .")
                    cardDetails.dg15 = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.dg15File = LDSFileUtil.getLDSFile(fileNumber, fis) as DG15File
                }
                PassportService.EF_SOD -> {
                    callListenerWithUpdate("Reading document security object. . .")
                    cardDetails.sod = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.sodFile = LDSFileUtil.getLDSFile(fileNumber, fis) as SODFile
                }
                PassportService.EF_COM -> {
                    callListenerWithUpdate("Reading data group directory. . .")
                    cardDetails.com = readFile(fis!!)
                    fis = ps.getInputStream(fileNumber)
                    internalNfcData.comFile = LDSFileUtil.getLDSFile(fileNumber, fis) as COMFile
                }
            }
        } catch (e: CardServiceException) {
            // A card error, for example a group that cannot be selected or read, is swallowed and
            // leaves that group null, so checkHashes skips it.
            e.printStackTrace()
        } catch (e: IOException) {
            // I/O errors propagate through readFiles to doInBackground, ending the read with a
            // failure report.
            throw e
        } catch (e: Exception) {
            // Any other error, such as a failed cast or parse, is logged and that group is left as
            // far as it got.
            Log.e("NorrilinError", "Please report the following exception:")
            e.printStackTrace()
        } finally {
            // Closes whichever stream fis holds when the method exits; a close error is only
            // logged.
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun readFile(fis: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val tempBuffer = ByteArray(1024)
        var read: Int
        // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte file arrives as
        // 1024, 1024 and 452.
        read = fis.read(tempBuffer, 0, tempBuffer.size)
        while (read != -1) {
            out.write(tempBuffer, 0, read)
            read = fis.read(tempBuffer, 0, tempBuffer.size)
        }
        out.flush()
        return out.toByteArray()
    }

    @Throws(Exception::class)
    private fun readFiles(ps: PassportService, cardDetails: NfcData, internalNfcData: InternalNfcData) {
        // SOD and COM are read first because COM's tag list decides which data groups are fetched
        // next.
        readDgFile(ps, cardDetails, internalNfcData, PassportService.EF_SOD)
        readDgFile(ps, cardDetails, internalNfcData, PassportService.EF_COM)
        if (internalNfcData.comFile != null) {
            val tagList = internalNfcData.comFile!!.tagList
            for (tag in tagList) {
                // Each COM tag is turned into a group number and then into the file id that
                // readDgFile switches on; if DG1 is listed, its raw bytes and parsed file are read
                // again here.
                val dataGroupByteSequenceNumber = LDSFileUtil.lookupDataGroupNumberByTag(tag)
                val dataGroupNumber = LDSFileUtil.lookupFIDByDataGroupNumber(dataGroupByteSequenceNumber)
                readDgFile(ps, cardDetails, internalNfcData, dataGroupNumber)
            }
        } else {
            // COM stays null when reading it failed inside readDgFile; this throw turns that into
            // the failure path of doInBackground.
            throw Exception()
        }
    }

    override fun doInBackground(vararg params: Tag): String? {
        Log.d(TAG, "Reading NFC")
        // Raises only this worker thread's priority for the duration of the chip exchange.
        Thread.currentThread().priority = Thread.MAX_PRIORITY
        var service: PassportService? = null
        var `is`: InputStream? = null
        chipAuthenticationResult = null
        try {
            // The key comes from the document number, date of birth and date of expiry given to
            // the constructor; if any does not match the chip, doBAC fails and the generic failure
            // message is sent.
            bacKey = BACKey(documentNumber, dateOfBirth, dateOfExpiry)
            val tag = params[0]
            val isoDep = IsoDep.get(tag)
            // Without IsoDep no passport session is possible, so the tag's tech names are joined
            // with spaces into the failure message.
            if (isoDep == null) {
                val techList = tag.techList
                val techStringBuilder = StringBuilder()
                if (techList != null && techList.isNotEmpty()) {
                    for (techItem in techList) {
                        techStringBuilder.append(techItem).append(" ")
                    }
                    var desiredString: String? = techStringBuilder.toString()
                    // Removes the trailing space left by the join, along with any other leading or
                    // trailing characters at or below a space.
                    desiredString = desiredString?.trim { it <= ' ' }
                    techStringBuilder.setLength(0)
                    techStringBuilder.append(desiredString)
                }
                if (techStringBuilder.isEmpty()) {
                    callListenerAfterFailure("The e-Chip is not supported")
                } else {
                    callListenerAfterFailure("The e-Chip ($techStringBuilder) is not supported")
                }
                return null
            }
            callListenerWithUpdate("Performing basic access control. . .")
            val cardService = CardService.getInstance(isoDep)
            service = PassportService(cardService, 65536, 224, true, false)
            service.open()
            service.sendSelectApplet(false)
            // Must follow open and applet selection; every file read after it uses the secured
            // session BAC sets up.
            service.doBAC(bacKey)
            `is` = service.getInputStream(PassportService.EF_DG1)
            callListenerWithUpdate("Reading data group 1. . .")
            // DG1 is parsed directly here because NfcData is built from it; its raw bytes are only
            // stored if COM lists DG1.
            val dg1File: DG1File = LDSFileUtil.getLDSFile(PassportService.EF_DG1, `is`) as DG1File
            val cardDetails = NfcData(dg1File)
            val internalNfcData = InternalNfcData()
            internalNfcData.dg1File = dg1File
            // Fills cardDetails with raw groups and internalNfcData with parsed files; the hash
            // check, face image and MRZ prefix all depend on this.
            readFiles(service, cardDetails, internalNfcData)
            callListenerWithUpdate("Reading face image. . .")
            val image: Bitmap? = faceImage(internalNfcData.dg2File)
            callListenerWithUpdate("Reading signature. . .")
            callListenerWithUpdate("Passport chip read.\n\nVerifying data and authenticity.")
            // A hash-check exception marks the data invalid instead of aborting the read.
            try {
                cardDetails.passportDataValid = checkHashes(cardDetails, internalNfcData)
            } catch (e: Exception) {
                e.printStackTrace()
                cardDetails.passportDataValid = false
            }
            // The MRZ prefix and Base64 SOD both rely on readFiles having stored DG1 and the SOD;
            // a missing DG1 throws here and ends in the catch below.
            val request = OzoneAuthRequest(credential,
                getMrzCharacters(internalNfcData),
                getSODFile(cardDetails))
            callListenerWithUpdate("Performing Ozone Validation. . .")
            // The final success or failure is delivered only through these callbacks, each of
            // which posts to the UI thread.
            NorrilinEchipReader.authenticate(request, object : OzoneAuthenticateServiceListener {
                override fun onSuccess(result: OzoneAuthResult) {
                    callListenerAfterSuccess(cardDetails, image, result)
                }

                override fun onFailed(error: com.norrilin.acuantcommon.model.Error) {
                    callListenerAfterFailure("Ozone failed: " + error.errorDescription)
                }
            })
        } catch (e: Exception) {
            // Any failure before the Ozone call, including BAC errors and I/O losses passed up
            // from the readers, reaches the listener with the default message.
            e.printStackTrace()
            callListenerAfterFailure(null)
        } finally {
            // Closes the DG1 stream and the passport service whether the read succeeded or not;
            // close errors are only logged.
            try {
                if (`is` != null) {
                    `is`.close()
                }
                if (service != null) {
                    service.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Always null; all results travel through the listener callbacks, not through
        // onPostExecute.
        return null
    }

}
