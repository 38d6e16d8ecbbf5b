package com.norrilin.acuantechipreader

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.AsyncTask

import com.norrilin.acuantcommon.model.SecureAuthorizations
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantechipreader.echipreader.NdefReaderTask
import com.norrilin.acuantechipreader.echipreader.NfcTagReadingListener
import com.norrilin.acuantechipreader.model.OzoneAuthRequest
import com.norrilin.acuantechipreader.service.OzoneAuthenticateService
import com.norrilin.acuantechipreader.service.OzoneAuthenticateServiceListener

import java.io.InputStream
import java.util.Locale

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * This is one shared object for the whole process. The Ozone flag starts false, so every public
 * call throws until init has run with authorizations that allow it.
 */
object NorrilinEchipReader {

    private const val MIME_TEXT_PLAIN = "text/plain"
    private var isOzoneAllowed: Boolean = false

    /**
     * An asynchronous call to authenticate the passport nfc data.
     *
     * @param request This takes in the necessary parameters to authenticate the passport.
     * @param listener After the task is done, send results back to the provided listener.
     * @throws IllegalStateException - This exception is for installations that did not qualify for  Ozone. If this
     *  exception is thrown, please contact the vendor.
     */
    @Throws(IllegalStateException::class)
    fun authenticate(
        request: OzoneAuthRequest,
        listener: OzoneAuthenticateServiceListener
    ) {
        if (!isOzoneAllowed) {
            throw IllegalStateException("Not initialized/not authorized for ozone")
        }

        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so an
        // authentication does not queue behind other tasks.
        OzoneAuthenticateService(request, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Returns the position of the NFC chip on the other side of the document of the passed in country code
     *
     * @param context The context that this class will be using.
     * @param countryCode The country code of the passport (issuing country not nationality).
     *
     * @return The position of the NFC chip on the other side of the document of the passed in country code. This is used to help guide the user to take a picture of the back.
     * @throws IllegalStateException - This exception is for installations that did not qualify for  Ozone. If this
     *  exception is thrown, please contact the vendor.
     */
    @Throws(IllegalStateException::class)
    fun getPositionOfChip(context: Context, countryCode: String): String {
        if (!isOzoneAllowed) {
            throw IllegalStateException("Not initialized/not authorized for ozone")
        }

        // Only three-letter country codes are looked up. Any other length returns the localized
        // unknown string without opening the asset.
        if (countryCode.length != 3) {
            return context.getString(R.string.unknown)
        }

        var inputStream: InputStream? = null
        var xmlFactoryObject: XmlPullParserFactory
        var parser: XmlPullParser?

        try {
            // If opening the asset or setting up the parser fails, parser is left null and the
            // result falls through to unknown.
            inputStream = context.assets.open("chip_position.xml")
            xmlFactoryObject = XmlPullParserFactory.newInstance()
            xmlFactoryObject.isNamespaceAware = true
            parser = xmlFactoryObject.newPullParser()
            parser.setInput(inputStream, "UTF-8")
        } catch (e: Exception) {
            parser = null
            e.printStackTrace()
        }

        var returnArg: String
        if (parser != null) {
            try {
                var eventType = parser.nextToken()
                // Upper-casing makes a lowercase code match the same element name as its uppercase
                // form.
                val finalCountryCode = countryCode.uppercase(Locale.ROOT)
                var currentTag = ""
                var found = false
                returnArg = context.getString(R.string.unknown)
                // Stops at the first element named by the country code, using its text as the
                // position. With no match, the unknown string set above is returned.
                while (!found && eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> currentTag = parser.name
                        XmlPullParser.TEXT -> if (currentTag == finalCountryCode) {
                            returnArg = parser.text
                            found = true
                        }
                    }

                    eventType = parser.nextToken()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                returnArg = context.getString(R.string.unknown)
            }
        } else {
            returnArg = context.getString(R.string.unknown)
        }

        try {
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return returnArg
    }

    /**
     * This function is used internally, does not need to be used directly
     * @suppress
     */
    internal fun init(secureAuthorizations: SecureAuthorizations) {
        // This is the only place the flag changes. Each init overwrites it, so a later credential
        // without Ozone turns the reader off again.
        isOzoneAllowed = secureAuthorizations.ozoneAuth
    }

    /**
     * Call this function after sdk is initialized. You must extend android.app.Activity when calling this function.
     * This enables foreground dispatch on the Activity given.
     *
     * @param activity The Activity to enable foreground dispatch on.
     * @param nfcAdapter The NFC adapter on the device.
     * @throws IllegalStateException - This exception is for installations that did not qualify for Ozone. If this
     *  exception is thrown, please contact the vendor.
     */
    @Throws(IllegalStateException::class)
    fun listenNfc(activity: Activity, nfcAdapter: NfcAdapter) {
        if (!isOzoneAllowed) {
            throw IllegalStateException("Not initialized/not authorized for ozone")
        }

        // When NFC is disabled this returns quietly without registering any dispatch.
        if (nfcAdapter.isEnabled) {
            // Creating pending intent and intent filters.

            val nfcPendingIntent = PendingIntent.getActivity(
                activity, 0,
                activity.intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                ),
                0
            )

            val nfcIntentFilter = arrayOf(
                IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
            )

            // Tech discovery matches only tags that expose IsoDep, the ISO 14443-4 transport used
            // by passport chips.
            val techList = arrayOf(
                arrayOf(IsoDep::class.java.name)
            )

            // Enable the pending/dispatch on given activity.
            nfcAdapter.enableForegroundDispatch(
                activity,
                nfcPendingIntent,
                nfcIntentFilter,
                techList
            )
        }
    }

    /**
     * This takes in an intent, the intent's tag, and reads the necessary metadata/extracts security data/etc.
     *
     * @param activity The activity that is calling this function.
     * @param intent The intent that was found from the NFC discovery (or foreground dispatch).
     * @param credential Necessary credentials
     * @param docNumber The document number from the OCR process.
     * @param dob The date of birth provided.
     * @param doe The date of expiry provided.
     * @param tagListener After the task is done, send results back to the provided listener.
     *
     * @throws IllegalStateException - This exception is for installations that did not qualify for  Ozone. If this
     *  exception is thrown, please contact the vendor.
     */
    @Throws(IllegalStateException::class)
    fun readNfcTag(
        activity: Activity,
        intent: Intent,
        credential: Credential,
        docNumber: String,
        dob: String,
        doe: String,
        tagListener: NfcTagReadingListener
    ) {
        if (!isOzoneAllowed) {
            throw IllegalStateException("Not initialized/not authorized for ozone")
        }

        // The document number must contain non-blank text and both dates must be exactly six
        // characters, like the YYMMDD dates of a machine-readable zone. Otherwise error -62 is
        // reported and no read starts.
        if (docNumber.trim { it <= ' ' } == "" || dob.length != 6 || doe.length != 6) {
            tagListener.tagReadFailed(
                Error(-62, "Decryption key formatted incorrectly. Check DOB, DOE, and doc number.")
            )
        } else {
            val action = intent.action

            // NDEF dispatch is accepted only for the plain-text MIME type; any other type reports
            // -61.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED == action) {
                val type = intent.type

                if (MIME_TEXT_PLAIN == type) {
                    val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                    NdefReaderTask(
                        activity,
                        credential,
                        docNumber,
                        dob,
                        doe,
                        tagListener
                    ).execute(tag)

                } else {
                    tagListener.tagReadFailed(
                        Error(-61, "Tag Tech list was null. Most likely means unsupported passport/not a passport")
                    )
                }

            } else if (NfcAdapter.ACTION_TECH_DISCOVERED == action) {

                // A tech-discovered tag must list IsoDep before a read is started.
                val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                if (tag != null) {
                    val techList = tag.techList
                    var techFound = false
                    val tech = IsoDep::class.java.name
                    for (i in techList.indices) {
                        if (tech == techList[i]) {
                            techFound = true
                            break
                        }
                    }
                    if (techFound) {
                        NdefReaderTask(
                            activity,
                            credential,
                            docNumber,
                            dob,
                            doe,
                            tagListener
                        ).execute(tag)
                    }
                } else {
                    tagListener.tagReadFailed(
                        Error(-61, "Tag Tech list was null. Most likely means unsupported passport/not a passport")
                    )
                }

            } else {
                // Any other action, including ACTION_TAG_DISCOVERED from the filters above,
                // reports -61.
                tagListener.tagReadFailed(
                    Error(-61, "Tag Tech list was null. Most likely means unsupported passport/not a passport")
                )
            }
        }
    }
}
