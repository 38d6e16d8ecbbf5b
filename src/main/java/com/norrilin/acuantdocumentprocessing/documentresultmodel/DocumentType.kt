package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentClass
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentDataType
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSize
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.IssuerType
import com.google.gson.annotations.SerializedName

class DocumentType {

    // Uniquely identifies this document type (read-only)
    @SerializedName("Id")
    val id: String = ""

    // Abbreviated Class Code if known. Can be used for detection when unknown (read-only)
    @SerializedName("ClassCode")
    val classCode: String? = null

    // Descriptive name of the class of document (read-only)
    @SerializedName("ClassName")
    val className: String? = null

    // Abbreviated Name of the country; 2 digits or 4 if needed to disambiguate (read-only)
    @SerializedName("CountryCode")
    val countryCode: String? = null

    // If true, the item will only be used as a detection type (read-only)
    @SerializedName("IsGeneric")
    val isGeneric: Boolean = false

    // The issue number of the current version of the document if known. Can be null.
    @SerializedName("Issue")
    val issue: String? = null

    //The category of document being processed by the document
    @SerializedName("IssueType")
    val issueType: String? = null

    // Abbreviated Issuer Code if known
    @SerializedName("IssuerCode")
    val issuerCode: String? = null

    // Descriptive name of the issuer
    @SerializedName("IssuerName")
    val issuerName: String? = null

    //Keesing code of the document type (read-only)
    @SerializedName("KeesingCode")
    val keesingCode: String? = null

    // Descriptive name of the document type (read-only)
    @SerializedName("Name")
    val name: String? = null

    // Class that best describes the document (read-only)
    @SerializedName("Class")
    val unparsedDocumentClass: Int = 0

    //Class that best describes the document (read-only)
    val documentClass: DocumentClass?
        get() {
            // This getter has no backing field, so Gson never reads or writes it. It is recomputed
            // on every access and always follows unparsedDocumentClass.
            return DocumentClass.getByValue(unparsedDocumentClass)
        }

    // Types of documents that can be processed by the document
    @SerializedName("DocumentDataTypes")
    val unparsedDocumentDataTypes: List<Int> = ArrayList()

    //Types of documents that can be processed by the document
    val documentDataTypes: List<DocumentDataType>
        get() {
            // Builds a new list on every access. It keeps the length and order of the raw codes,
            // so [1, 3] gives two entries in that order.
            return parseDocumentDataTypes(unparsedDocumentDataTypes)
        }

    //Geographic regions identifying where documents of this type can be issued from (read-only)
    @SerializedName("GeographicRegions")
    val geographicRegions: List<String> = ArrayList()

    //Type category for the issuer of the document (read-only)
    @SerializedName("IssuerType")
    val unparsedIssuerType: Int = 0

    //Type category for the issuer of the document (read-only)
    val issuerType: IssuerType?
        get() {
            // This is distinct from issueType above, which holds the string from the "IssueType"
            // key. This enum comes from the Int under "IssuerType".
            return IssuerType.getByValue(unparsedIssuerType)
        }

    //Type of main reference document data to validate against
    @SerializedName("ReferenceDocumentDataTypes")
    val unparsedReferenceDocumentDataTypes: List<Int> = ArrayList()

    //Type of main reference document data to validate against
    val referenceDocumentDataTypes: List<DocumentDataType>
        get() {
            // Uses the same helper as documentDataTypes, so the two lists map codes the same way.
            return parseDocumentDataTypes(unparsedReferenceDocumentDataTypes)
        }

    //The size of the document
    @SerializedName("Size")
    val unparsedSize: Int = 0

    //The size of the document
    val size: DocumentSize?
        get() {
            // When "Size" is absent, unparsedSize stays 0 and the result is whatever getByValue
            // returns for 0.
            return DocumentSize.getByValue(unparsedSize)
        }

    //Supported image types for this document (read-only)
    @SerializedName("SupportedImages")
    val supportedImages: List<DocumentImageType> = ArrayList()

    companion object {
        // Shared by both list getters. It gives one entry per input code in the same order, and an
        // empty input gives an empty list.
        private fun parseDocumentDataTypes(input: List<Int>): List<DocumentDataType> {
            return input.mapNotNull { DocumentDataType.getByValue(it) }
        }
    }
}
