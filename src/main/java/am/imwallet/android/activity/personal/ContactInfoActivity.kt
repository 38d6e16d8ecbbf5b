/*
 * Builds a contact page for two organisations from hard-coded contact constants, where each row
 * hands off to another app: the dialer, an email client, a browser, a messaging app, or an in-app
 * support chat. setupView fills the text views and attaches one click listener per row, and each
 * listener only calls a helper below that builds an Intent and starts it. When the Messenger,
 * Telegram, Viber and WhatsApp helpers fail to launch their target, they open that app's store
 * listing instead. getUserinfo puts together the account and device summary that is passed to the
 * support chat as the user name.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.util.Helper
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk
import com.zenviren.pyrusservicedesk.ServiceDeskConfiguration

class ContactInfoActivity : BaseActivity() {

    /**
     * The same constant feeds both a row's text view and its click handler, so changing a value
     * changes what is shown and what is dialled or mailed together.
     */
    private val idramMobile = "+000 00 000001"
    private val idramMessage = "support@company.example"
    private val idramShareHolder = "shareholder@company.example"
    private val idramWebSite = "www.company.example"
    private val idbankMobile = "+000 00 000002"
    private val idbankWhatsAppNumber = "00000000002"
    private val idbankMessage = "customercare@bank.example"
    private val idbankShareHolder = "shareholder@bank.example"
    private val idbankWebsite = "www.bank.example"
    private val idramSupportUrl =
        "http://rhlp.net/company?page=https%3A%2F%2Fwww.company.example%2Fweb%2Fam&skin=mac&customFields=%5B%5D&referrer=&currentUrl=https%3A%2F%2Fwww.company.example%2Fweb%2Fam&currentTitle=Company%20Internet%20Payment%20System&visits=8&viewedPages=11"
    private val idbankSupportUrl = "https://direct.lc.chat/00000000/"
    private val idramViberNumber = "+00000000003"
    private val idramWhatsAppNumber = "00000000003"
    /**
     * Support addresses are sent with supportEmailSubject and shareholder addresses with
     * customerEmailSubject.
     */
    private val supportEmailSubject = "Support is needed"
    private val customerEmailSubject = "Customer feedback"
    private val emailAdditionalTextInfo = "----- Sent from the Company Application for Android ----- "

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_contact_info)
            window.statusBarColor = resources.getColor(R.color.black_3)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        val txtToolBar = findViewById<TextView>(R.id.txt_toolbar_title)
        txtToolBar.typeface = Helper.getDefaultBoldTypeface()
        txtToolBar.setText(R.string.our_contacts_title_key)
        findViewById<TextView>(R.id.txt_idram_phone_number).text = idramMobile
        findViewById<TextView>(R.id.txt_idram_message).text = idramMessage
        findViewById<TextView>(R.id.txt_idram_share_holder).text = idramShareHolder
        findViewById<TextView>(R.id.txt_idram_website).text = idramWebSite
        findViewById<TextView>(R.id.txt_idbank_phone_number).text = idbankMobile
        findViewById<TextView>(R.id.txt_idbank_message).text = idbankMessage
        findViewById<TextView>(R.id.txt_idbank_share_holder).text = idbankShareHolder
        findViewById<TextView>(R.id.txt_idbankm_website).text = idbankWebsite
        findViewById<RelativeLayout>(R.id.lay_idram_phone_number)
            .setOnClickListener { call(idramMobile) }
        findViewById<RelativeLayout>(R.id.lay_idram_message)
            .setOnClickListener { sendMessage(idramMessage, supportEmailSubject) }
        findViewById<RelativeLayout>(R.id.lay_idram_share_holder_message)
            .setOnClickListener { sendMessage(idramShareHolder, customerEmailSubject) }
        findViewById<RelativeLayout>(R.id.lay_idram_website)
            .setOnClickListener { openWebPage("https://${idramWebSite}") }
        findViewById<RelativeLayout>(R.id.lay_idram_chat_online).setOnClickListener {
            // Starts the support chat library with a configuration built again on every tap. The
            // user name field carries getUserinfo's account and device summary rather than a plain
            // name.
            ZenvirenServiceDesk.start(this, ServiceDeskConfiguration.Builder()
                .setSendButtonColor(R.color.black)
                .setToolbarColor(R.color.gray_1)
                .setToolbarButtonColor(R.color.white)
                .setThemeColor(resources.getColor(R.color.orange_1))
                .setChatTitle(getString(R.string.support_chat_title_key))
                .setForceDarkAllowed(false)
                .setUserName(getUserinfo())
                .setStatusBarColor(R.color.black)
                .setAvatarForSupport(R.mipmap.app_icon_round) // image for support answers
                .setWelcomeMessage(getString(R.string.support_welcome_message_key)) // Welcome message for the user
                .build(), null)
        }
        findViewById<RelativeLayout>(R.id.lay_idram_viber)
            .setOnClickListener { openViber(idramViberNumber) }
        findViewById<RelativeLayout>(R.id.lay_idram_whatsapp)
            .setOnClickListener { openWhatsApp(idramWhatsAppNumber) }
        findViewById<RelativeLayout>(R.id.lay_idram_messenger)
            .setOnClickListener { openMessenger() }
        findViewById<RelativeLayout>(R.id.lay_idram_telegram)
            .setOnClickListener { openTelegram() }
        findViewById<RelativeLayout>(R.id.lay_idbank_phone_number)
            .setOnClickListener { call(idbankMobile) }
        findViewById<RelativeLayout>(R.id.lay_idbank_message)
            .setOnClickListener { sendMessage(idbankMessage, supportEmailSubject) }
        findViewById<RelativeLayout>(R.id.lay_idbank_share_holder_message)
            .setOnClickListener { sendMessage(idbankShareHolder, customerEmailSubject) }
        findViewById<RelativeLayout>(R.id.lay_idbank_website)
            .setOnClickListener { openWebPage("https://${idbankWebsite}") }
        findViewById<RelativeLayout>(R.id.lay_idbank_chat_online)
            .setOnClickListener { openWebPage(idbankSupportUrl) }
        findViewById<RelativeLayout>(R.id.lay_idbank_whatsapp)
            .setOnClickListener { openWhatsApp(idbankWhatsAppNumber) }

        return true
    }

    private fun sendMessage(email: String, subject: String) {
        // ACTION_SENDTO with a bare mailto: URI narrows the choice to mail apps. The recipient
        // goes into EXTRA_EMAIL as a one-element array, and the body is prefilled with the fixed
        // footer line.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailAdditionalTextInfo)

        startActivity(emailIntent)
    }

    private fun getUserinfo(): String {
        val account = Helper.getAccount(this)
        // Name format by account status: 0 gives the first name only, 1 gives first and last name,
        // and any other value gives the English first and last names. For example, status 1 with
        // names X and Y and id 42 yields "X Y - 42, phone, manufacturer, 3.9.7, Android, SDK
        // level, model".
        var userInfo = when (account.status) {
            0 -> account.firstName
            1 -> "${account.firstName} ${account.lastName}"
            else -> "${account.firstNameEN} ${account.lastNameEN}"
        }
        val version = "3.9.7"
        val platformName = "Android"
        // SDK_INT is the numeric API level, not the release name.
        val phoneOS = Build.VERSION.SDK_INT
        val phoneDeviceName = Build.MODEL
        val phoneManufacturer = Build.MANUFACTURER
        return "$userInfo - ${account.accountId}, ${account.phone}, $phoneManufacturer, $version, $platformName, $phoneOS, $phoneDeviceName"
    }

    private fun openMessenger() {
        var uri: Uri
        try {
            // withAppendedId adds the numeric id as the last path segment of the messenger URI.
            uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), 97392528258)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: PackageManager.NameNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignore: ActivityNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun openTelegram() {
        var uri: Uri
        try {
            uri = Uri.parse("tg://resolve?domain=companybot")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: PackageManager.NameNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignore: ActivityNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun openViber(viberNumber: String) {
        val uri: Uri
        try {
            // Uri.encode escapes the leading plus and any spaces, so "+12 3" becomes "%2B12%203".
            val vi = Intent(
                Intent.ACTION_VIEW, Uri.parse("tel:" + Uri.encode(viberNumber))
            )
            // The explicit class and package limit the intent to Viber. If Viber is not installed,
            // startActivity throws and the store fallback runs.
            vi.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity")
            vi.addCategory(Intent.CATEGORY_DEFAULT)
            vi.setPackage("com.viber.voip")
            startActivity(vi)
        } catch (e: PackageManager.NameNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignore: ActivityNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun openWhatsApp(whatsappNumber: String) {
        val uri: Uri
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // An explicit component is used instead of a URL scheme, so the intent reaches only
            // WhatsApp's conversation screen. If the app is missing, ActivityNotFoundException
            // leads to the store page.
            intent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators(whatsappNumber) + "@s.whatsapp.net")
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignore: ActivityNotFoundException) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun openWebPage(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW for it, normally a browser.
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }

    private fun call(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user must press call.
        startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phoneNumber")))
    }
}
