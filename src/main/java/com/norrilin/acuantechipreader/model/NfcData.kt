/*
 * Builds a serializable record of a document holder from the MRZ in a DG1File, copying its fields
 * once at construction and turning names, type, subtype and gender into display strings. Raw bytes
 * for the data groups, SOD and COM, and the signature status fields, start empty and are set by
 * other code in the module; getBytes reads the bytes back by enum. Age and expiry are not stored
 * but are recomputed against the current clock on each read through NorrilinDateParser. toString
 * returns the same multi-line text as cardDetailsString.
 */
package com.norrilin.acuantechipreader.model

import android.graphics.Bitmap
import com.norrilin.acuantechipreader.utils.NorrilinDateParser
import java.io.Serializable
import java.util.Calendar
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.DG1File

class NfcData(dg1: DG1File) : Serializable {

    /**
     * Bitmap is not serializable, so it is skipped; a deserialized copy has image null until it is
     * set again.
     */
    @Transient
    var image: Bitmap? = null
    var dateOfBirth: String = dg1.mrzInfo.dateOfBirth
    var documentExpiryDate: String = dg1.mrzInfo.dateOfExpiry
    var documentCode: String = dg1.mrzInfo.documentCode
    var issuingAuthority: String = dg1.mrzInfo.issuingState
    var documentNumber: String = dg1.mrzInfo.documentNumber
    var nationality: String = dg1.mrzInfo.nationality
    var personalNumber: String = dg1.mrzInfo.personalNumber
    /**
     * MRZ filler '<' becomes a space and the ends are trimmed, so "JOHN<PAUL<<" gives "JOHN PAUL".
     */
    var firstName: String = dg1.mrzInfo.secondaryIdentifier.replace('<', ' ').trim()
    var lastName: String = dg1.mrzInfo.primaryIdentifier.replace('<', ' ').trim()
    /**
     * First character of the code, so "P<" gives "P" and "ID" gives "I"; an empty code gives "?".
     */
    var documentType: String = if (dg1.mrzInfo.documentCode.isNotEmpty()) dg1.mrzInfo.documentCode.substring(0, 1) else "?"
    /**
     * Second character of the code, so "ID" gives "D"; a code of one character or an empty code
     * gives "<".
     */
    var documentSubType: String = if (dg1.mrzInfo.documentCode.length >= 2) dg1.mrzInfo.documentCode.substring(1, 2) else "<"
    var gender: String = when (dg1.mrzInfo.gender) {
        Gender.MALE -> "M"
        Gender.FEMALE -> "F"
        else -> "?"
    }

    var passportSigned: OzoneResultStatus = OzoneResultStatus.UNKNOWN
    /**
     * Takes passportSigned's value at construction only, which is UNKNOWN; later changes to one
     * field do not carry over to the other.
     */
    var passportCountrySigned: OzoneResultStatus = passportSigned
    var passportDataValid: Boolean = false

    /**
     * Null until assigned from inside the module; getBytes exposes these arrays to callers outside
     * it.
     */
    internal var dg1: ByteArray? = null
    internal var dg2: ByteArray? = null
    internal var dg3: ByteArray? = null
    internal var dg4: ByteArray? = null
    internal var dg5: ByteArray? = null
    internal var dg6: ByteArray? = null
    internal var dg7: ByteArray? = null
    internal var dg8: ByteArray? = null
    internal var dg9: ByteArray? = null
    internal var dg10: ByteArray? = null
    internal var dg11: ByteArray? = null
    internal var dg12: ByteArray? = null
    internal var dg13: ByteArray? = null
    internal var dg14: ByteArray? = null
    internal var dg15: ByteArray? = null
    internal var sod: ByteArray? = null
    internal var com: ByteArray? = null

    /**
     * Recomputed on every read, so the value follows the device clock; the current time is also
     * passed to the parser as its reference date.
     */
    val age: Int?
        get() {
            val currentDate = Calendar.getInstance().time
            val dob = NorrilinDateParser.parseDobDate(Calendar.getInstance().time, dateOfBirth)
            return NorrilinDateParser.getAge(currentDate, dob)
        }

    val isExpired: Boolean?
        get() {
            val currentDate = Calendar.getInstance().time
            val dox = NorrilinDateParser.parseExpDate(java.util.Calendar.getInstance().time, documentExpiryDate)
            return NorrilinDateParser.isExpired(currentDate, dox)
        }

    fun cardDetailsString(): String {
        var info = ""
        info += "dateOfBirth :$dateOfBirth"
        info += "\ndateOfExpiry :$documentExpiryDate"
        info += "\ndocumentCode :$documentCode"
        info += "\nissuingState :$issuingAuthority"
        info += "\ndocumentNumber :$documentNumber"
        info += "\nnationality :$nationality"
        info += "\npersonalNumber :$personalNumber"
        info += "\nprimaryIdentifier :$firstName"
        info += "\nsecondaryIdentifier :$lastName"
        info += "\ndocumentType :$documentType"
        info += "\ndocumentSubType :$documentSubType"
        info += "\ngender :$gender"
        info += "\npassportDataValid :$passportDataValid"
        info += "\npassportSigned :$passportSigned"
        info += "\npassportCountrySigned :$passportCountrySigned"
        return info
    }

    /**
     * Returns null both for a null group and for a group whose bytes were never assigned.
     */
    fun getBytes(byteGroup: ByteGroup?): ByteArray? {
        if (byteGroup == null) {
            return null
        }
        return when (byteGroup) {
            ByteGroup.DG1 -> dg1
            ByteGroup.DG2 -> dg2
            ByteGroup.DG3 -> dg3
            ByteGroup.DG4 -> dg4
            ByteGroup.DG5 -> dg5
            ByteGroup.DG6 -> dg6
            ByteGroup.DG7 -> dg7
            ByteGroup.DG8 -> dg8
            ByteGroup.DG9 -> dg9
            ByteGroup.DG10 -> dg10
            ByteGroup.DG11 -> dg11
            ByteGroup.DG12 -> dg12
            ByteGroup.DG13 -> dg13
            ByteGroup.DG14 -> dg14
            ByteGroup.DG15 -> dg15
            ByteGroup.SOD -> sod
            ByteGroup.COM -> com
        }
    }

    enum class ByteGroup {
        DG1, DG2, DG3, DG4, DG5, DG6, DG7, DG8, DG9, DG10, DG11, DG12, DG13, DG14, DG15, SOD, COM
    }

    enum class OzoneResultStatus {
        SUCCESS, FAILED, UNKNOWN
    }

    override fun toString(): String {
        return cardDetailsString()
    }
}
