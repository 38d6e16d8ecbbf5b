/*
 * Shows one partner's detail screen. On start it settles location permission, then asks
 * PartnersApiManager for the partner's details, sending the partner id from the intent and, when
 * known, the device's coordinates. handleResponse parses the reply into PartnerDetailsModel and
 * initData fills the layout. The GoogleMap arrives separately through onMapReady, so markers are
 * drawn by whichever of onMapReady and initData runs second, and a later GPS fix in
 * onLocationChanged triggers one more request and a full refresh. Installed map apps are scanned
 * once into two parallel lists, whose chooser positions come back to chooseItem to open a route or
 * copy the address.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.VideoHelperActivity
import am.imwallet.android.api.PartnersApiManager
import am.imwallet.android.data.VideInfoModel
import am.imwallet.android.data.VideoGeneralInfoModel
import am.imwallet.android.partners.adapter.PartnerImageAdapter
import am.imwallet.android.partners.data.BranchAdditionalInfo
import am.imwallet.android.partners.data.ImageModel
import am.imwallet.android.partners.data.MapChooserModel
import am.imwallet.android.partners.data.PartnerDetailsModel
import am.imwallet.android.partners.data.PaymentOptionType
import am.imwallet.android.partners.data.RocketLineModel
import am.imwallet.android.partners.fragment.ChooserListFragment
import am.imwallet.android.partners.utils.loadIcon
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

import org.json.JSONObject

/**
 * The ApiClient base is parameterised with PartnersApiManager, which createApiManager builds and
 * collectPartnerData calls as apiManager; this activity is also its own map, location and chooser
 * callback.
 */
class PartnerDetailsActivity : ApiClient<PartnersApiManager>(), OnMapReadyCallback, LocationListener,
    ChooserListFragment.ChooserListener {

    private lateinit var locationManager: LocationManager
    private lateinit var mapView: MapView
    /**
     * Set only in handleResponse; onMapReady checks isInitialized because the map can be ready
     * before the first reply.
     */
    private lateinit var partnerDetailsModel: PartnerDetailsModel
    /**
     * Overlay shown while the map chooser is open; closeFragment and onBackPressed hide it again.
     */
    private lateinit var disableFrame: View
    /**
     * Replaced each time openChooserFragment runs; chooseItem and closeAction close the current
     * instance.
     */
    private lateinit var chooserListFragment: ChooserListFragment
    /**
     * Latest device position, null until getUserLocation finds a last-known network fix or
     * onLocationChanged delivers one; collectPartnerData sends coordinates only when it is set.
     */
    private var location: Location? = null
    /**
     * Null until onMapReady; every map call uses safe calls, so map work attempted earlier is
     * skipped and redone by onMapReady.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept index-aligned with mapNameList: the chooser shows the names and returns a position that
     * chooseItem looks up here, so both lists must be filled and cleared together.
     */
    private val mapChooserModelList = ArrayList<MapChooserModel>()
    private val mapNameList = ArrayList<String>()

    /**
     * Package name checked by hasIdPlus and launched by openIdPlus.
     */
    private val idPlusPackageName = "com.idplus.cashback"

    /**
     * Only images whose resourceType equals this value survive the filter in initData.
     */
    private val imageDefaultType = "Default"

    override fun setupView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_details)
        // disableFrame must be bound before any chooser can open or Back can be pressed, since
        // both touch it.
        disableFrame = findViewById(R.id.disable_vie_frame)
        // Scans installed map apps once, so the chooser reflects the apps present when the screen
        // was created.
        getListOfDeviceMap()

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val window = window
        // Drawing system bar backgrounds with a translucent status bar lets the layout extend
        // beneath the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mapView = findViewById(R.id.map_view)
        // MapView needs its host to forward lifecycle calls, beginning with onCreate before
        // getMapAsync; onResume, onPause, onDestroy and onLowMemory forward the rest.
        mapView.onCreate(savedInstanceState)
        MapsInitializer.initialize(this)
        mapView.getMapAsync(this)
        // The dialog stays up until handleResponse dismisses it; initData dismisses it once more
        // after filling the views.
        showProgressDialog()
        initView()
        // Starts the permission and location flow, every branch of which ends in a details request
        // or a permission prompt.
        getLocation()
    }


    /**
     * When the platform says a rationale should be shown, which happens after an earlier denial,
     * details load without coordinates and no new prompt appears. Otherwise a missing permission
     * triggers request code 10, handled in onRequestPermissionsResult, and a granted one goes
     * straight to getUserLocation.
     */
    private fun getLocation() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            collectPartnerData()
        } else {
            // Permission counts as missing only when neither coarse nor fine is granted; either
            // one alone is enough to continue.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    10
                )
            } else {
                getUserLocation(true)
            }
        }
    }

    /**
     * The suppression relies on the explicit permission check at the top of getUserLocation, which
     * prompts with code 10 and returns when both permissions are missing.
     */
    @SuppressLint("MissingPermission")
    private fun getUserLocation(isCollectData: Boolean) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                10
            )
            return
        }
        // The request goes out before this.location is updated below, so it carries coordinates
        // only if a fix was stored earlier; with isCollectData false, as from chooseItem, no
        // request is sent.
        if (isCollectData) {
            collectPartnerData()
        }
        // A cached network fix serves as a quick estimate; GPS updates are registered only when
        // that fix exists, so with no cached fix no further location arrives.
        val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location != null) {
            this.location = location
            // Zero interval and zero distance accept the very next update; onLocationChanged
            // unregisters after the first, so this yields one fresh fix.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this)
        }
    }

    /**
     * Builds the request body with Lat and Lng only when a location is stored, plus id from the
     * intent, which is -1 when EXTRA_PARTNER_ID is absent; Helper's device id goes as a separate
     * argument.
     */
    private fun collectPartnerData() {
        val hashMap = HashMap<String, Any?>()
        if (location != null) {
            hashMap["Lat"] = location?.latitude
            hashMap["Lng"] = location?.longitude
        }
        hashMap["id"] = intent.getIntExtra(EXTRA_PARTNER_ID, -1)
        apiManager.getPartnerDetails(hashMap, Helper.getDeviceId(this))
    }

    /**
     * Fills every section from partnerDetailsModel. It runs on each details response, which can
     * happen twice when a GPS fix triggers a reload.
     */
    private fun initData() {
        val txtPartnerName: TextView = findViewById<AppCompatTextView>(R.id.txt_company_name)
        txtPartnerName.text = partnerDetailsModel.name
        val txtPartnerCategory: TextView = findViewById<AppCompatTextView>(R.id.txt_company_category)
        txtPartnerCategory.text = partnerDetailsModel.partnerType

        val imgUrl = partnerDetailsModel.imageUrl
        val imgPartner = findViewById<View>(R.id.img_partner) as ImageView
        loadImage(imgUrl, imgPartner)

        val logoUrl = partnerDetailsModel.logoUrl
        val partnerLogo = findViewById<View>(R.id.company_logo) as ImageView
        logoUrl.let { loadImage(it, partnerLogo) }

        // The cashback row shows only for a non-empty value other than the literal "0"; for
        // example "5" is shown as "5 % ".
        if (!TextUtils.isEmpty(partnerDetailsModel.cashback)) {
            if ("0" != partnerDetailsModel.cashback) {
                findViewById<LinearLayout>(R.id.lay_cashback_info).visibility = View.VISIBLE
                val txtCashBackInfo = findViewById<AppCompatTextView>(R.id.txt_cashback_info)
                txtCashBackInfo.text = partnerDetailsModel.cashback + " % "
            } else {
                findViewById<LinearLayout>(R.id.lay_cashback_info).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.lay_cashback_info).visibility = View.GONE
        }

        // The contact row is shown only when a phone number exists; the call handler in initView
        // checks the same condition.
        if (!TextUtils.isEmpty(partnerDetailsModel.phone)) {
            findViewById<LinearLayout>(R.id.lay_contact).visibility = View.VISIBLE
            val txtPhoneInfo = findViewById<AppCompatTextView>(R.id.txt_phone)
            txtPhoneInfo.text = partnerDetailsModel.phone
        } else {
            findViewById<LinearLayout>(R.id.lay_contact).visibility = View.GONE
        }

        // Joins the offered features in the fixed order cashback, bonus, gift card, fuel card,
        // separated by ", ". Each step starts fresh while the text so far is empty and appends
        // otherwise, so with only bonus and fuel card set the result is the bonus text, ", ", then
        // the fuel card text.
        var hasFeatures = ""
        hasFeatures = if(partnerDetailsModel.providesCashback) {
            getString(R.string.id_info_text_cashback_key)
        } else {
            ""
        }

        hasFeatures = if(TextUtils.isEmpty(hasFeatures)) {
            if (partnerDetailsModel.providesBonus) {
                getString(R.string.id_info_text_bonus_key)
            } else {
                ""
            }
        } else {
            hasFeatures + if (partnerDetailsModel.providesBonus) ", " + getString(R.string.id_info_text_bonus_key) else ""
        }

        hasFeatures = if(TextUtils.isEmpty(hasFeatures)) {
            if (partnerDetailsModel.providesGiftCard) {
                getString(R.string.id_info_text_gift_card_key)
            } else {
                ""
            }
        } else {
            hasFeatures + if (partnerDetailsModel.providesGiftCard) ", " + getString(R.string.id_info_text_gift_card_key) else ""
        }

        hasFeatures = if(TextUtils.isEmpty(hasFeatures)) {
            if (partnerDetailsModel.providesFuelCard) {
                getString(R.string.id_info_text_fuel_card_key)
            } else {
                ""
            }
        } else {
            hasFeatures + if (partnerDetailsModel.providesFuelCard) ", " + getString(R.string.id_info_text_fuel_card_key) else ""
        }
        // A non-empty feature list is inserted into the id_plus_app_info_text_key template; with
        // no features a fixed fallback string is shown instead.
        findViewById<AppCompatTextView>(R.id.txt_id_plus).text = if (!TextUtils.isEmpty(hasFeatures)) getString(R.string.id_plus_app_info_text_key, hasFeatures) else getString(
            R.string.find_more_information_at_id_plus_application_key
        )

        val qrSign = findViewById<ImageView>(R.id.img_qr)
        // QR and NFC badges follow the qrPayment and nfcPayement flags directly.
        qrSign.visibility = if (partnerDetailsModel.qrPayment) View.VISIBLE else View.GONE
        val nfcSign = findViewById<ImageView>(R.id.img_nfc)
        nfcSign.visibility = if (partnerDetailsModel.nfcPayement) View.VISIBLE else View.GONE

        // These helpers read partnerDetailsModel and decide their own sections' visibility.
        initSocialNetwork()
        initRocketLine()
        initIdPlus()

        val relativeWorkingHours = findViewById<RelativeLayout>(R.id.lay_working_hours)
        val txtWorkingHoursInfo = findViewById<AppCompatTextView>(R.id.txt_working_hours_info)
        // alwaysOpen takes precedence and shows "24 " plus the localized hours word. Otherwise the
        // row is hidden when openTime is empty and shows "openTime - closeTime" when it is set;
        // closeTime itself is not checked.
        if (partnerDetailsModel.alwaysOpen) {
            txtWorkingHoursInfo.text = "24 ".plus(getString(R.string.hours_key))
        } else {
            if (!TextUtils.isEmpty(partnerDetailsModel.openTime)) {
                if (!TextUtils.isEmpty(partnerDetailsModel.openTime)) {
                    txtWorkingHoursInfo.text = partnerDetailsModel.openTime.plus(" - ").plus(
                        partnerDetailsModel.closeTime
                    )
                } else {
                    txtWorkingHoursInfo.visibility = View.GONE
                    relativeWorkingHours.visibility = View.GONE
                }
            } else {
                txtWorkingHoursInfo.visibility = View.GONE
                relativeWorkingHours.visibility = View.GONE
            }
        }

        // Keeps only default-type images and writes the filtered list back into the model, so the
        // gallery launched below also receives only these.
        val defaultImages = ArrayList<ImageModel>()
        for (i in 0 until partnerDetailsModel.images.size) {
            if (partnerDetailsModel.images[i].resourceType == imageDefaultType) {
                defaultImages.add(partnerDetailsModel.images[i])
            }
        }
        partnerDetailsModel.images = defaultImages

        if (partnerDetailsModel.images.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.lay_photo).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.lay_photo).visibility = View.VISIBLE
            val imageList = ArrayList<ImageModel>()
            // The grid shows at most eight thumbnails in four columns. The adapter also receives
            // the total minus eight: 11 images give 3 and 5 images give -3.
            if (partnerDetailsModel.images.size > 8) {
                for (i in 0 until 8) {
                    imageList.add(partnerDetailsModel.images[i])
                }
            } else {
                imageList.addAll(partnerDetailsModel.images)
            }
            val recyclerView: RecyclerView = findViewById(R.id.partner_photo_recycler_view)
            val layoutManager = GridLayoutManager(this@PartnerDetailsActivity, 4)
            recyclerView.layoutManager = layoutManager
            // Tapping a thumbnail opens PhotoGalleryActivity with the whole filtered list, not
            // just the eight shown, plus the tapped position.
            val adapter = PartnerImageAdapter(imageList, this,
                partnerDetailsModel.images.size - 8) { position ->
                startActivity(
                    Intent(this@PartnerDetailsActivity, PhotoGalleryActivity::class.java).putParcelableArrayListExtra(
                        PhotoGalleryActivity.EXTRA_PARTNER_PHOTOS,
                        ArrayList<Parcelable>(partnerDetailsModel.images)
                    ).putExtra(PhotoGalleryActivity.EXTRA_SELECTED_POSITION, position)
                )
            }
            recyclerView.adapter = adapter
        }

        // With branches, the direction and single-address rows are hidden and the branches row
        // opens BranchDetailsActivity; without branches the single address and direction rows are
        // shown.
        if (!partnerDetailsModel.branches.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.lay_direction).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lay_single_address).visibility = View.GONE
            val topFrombranches = findViewById<RelativeLayout>(R.id.lay_branches)
            topFrombranches.visibility = View.VISIBLE
            topFrombranches.setOnClickListener {
                openBranchPage()
            }
        } else {
            findViewById<RelativeLayout>(R.id.lay_branches).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lay_direction).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lay_single_address).visibility = View.VISIBLE
            val txtAddressInfo = findViewById<AppCompatTextView>(R.id.txt_address_info)
            txtAddressInfo.text = partnerDetailsModel.address
            if (TextUtils.isEmpty(partnerDetailsModel.distance)) {
                txtAddressInfo.visibility = View.GONE
            } else {
                txtAddressInfo.visibility = View.VISIBLE
                val distance = partnerDetailsModel.distance.toDouble()
                // Values below 1 are multiplied by 1000 and labelled as metres, so 0.5 shows
                // "500.0" plus the metre label; 1 or more goes through Formatter with one decimal
                // plus the kilometre label.
                if (distance < 1) {
                    val distanceInMeters = (distance * 1000).toString()
                    txtAddressInfo.text =
                        distanceInMeters + " " + getString(R.string.m_key)
                } else {
                    txtAddressInfo.text = Formatter.formatMoneyOneDigitAfterDot(distance) + " " + getString(
                        R.string.km_key)
                }
            }
        }

        // Draws on the map now if onMapReady has already run; otherwise googleMap is null here and
        // onMapReady draws later.
        initLocation()
        // The main content stays hidden until the first successful fill.
        findViewById<ScrollView>(R.id.lay_main).visibility = View.VISIBLE
        dismissProgressDialog()
    }

    /**
     * The label depends on whether the package is installed; onResume calls this again, so the
     * label updates when the user comes back, for example after installing the app.
     */
    private fun initIdPlus() {
        val btnOpenIdPlus = findViewById<Button>(R.id.btn_open)
        btnOpenIdPlus.setText(getString(if (hasIdPlus(idPlusPackageName)) R.string.open_key else R.string.view_key))
        btnOpenIdPlus.setOnClickListener {
            openIdPlus()
        }
    }

    /**
     * Clears earlier markers so repeated calls from onMapReady and each initData do not stack
     * duplicates. The camera always centres on the partner's own lat and lng at zoom 10, even when
     * branch markers are drawn.
     */
    private fun initLocation() {
        googleMap?.clear()
        if (!partnerDetailsModel.branches.isNullOrEmpty()) {
            drawMarkers()
        } else {
            // The my-location button is turned off only on the single-marker path.
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            val latLng = googleMap?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        partnerDetailsModel.lat,
                        partnerDetailsModel.lng
                    )
                ).title(partnerDetailsModel.name)
            )
            // The custom icon is applied through the loadIcon extension only when the category has
            // an active icon URL; otherwise the marker keeps its default look.
            partnerDetailsModel.category?.activeIconUrl?.let {
                latLng?.loadIcon(
                    this@PartnerDetailsActivity,
                    it
                )
            }
        }
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    partnerDetailsModel.lat, partnerDetailsModel.lng
                ), 10F
            )
        )
    }

    /**
     * Shows up to three payment plans ordered by monthsCount ascending, so plans for 12, 3 and 6
     * months appear as 3, 6, 12. A missing second or third entry hides its row; an empty or null
     * list hides the whole section even when hasRocketLine is true.
     */
    private fun initRocketLine() {
        if (partnerDetailsModel.hasRocketLine) {
            findViewById<RelativeLayout>(R.id.lay_rocket_line).visibility = View.VISIBLE
            if (!partnerDetailsModel.rocketLinePercents.isNullOrEmpty()) {
                val sortedRocketLinePercents = partnerDetailsModel.rocketLinePercents.sortedBy {
                    it.monthsCount
                }

                val first = sortedRocketLinePercents[0]
                findViewById<AppCompatTextView>(R.id.txt_rocket_line_info_first).text =
                    getRocketLineInfo(first)

                val second = if (sortedRocketLinePercents.size > 1) {
                    sortedRocketLinePercents[1]
                } else {
                    null
                }
                val third = if (sortedRocketLinePercents.size > 2) {
                    sortedRocketLinePercents[2]
                } else {
                    null
                }
                second?.let {
                    findViewById<AppCompatTextView>(R.id.txt_rocket_line_info_second).text =
                        getRocketLineInfo(it)
                } ?: findViewById<AppCompatTextView>(R.id.txt_rocket_line_info_second).setVisibility(
                    View.GONE
                )
                third?.let {
                    findViewById<AppCompatTextView>(R.id.txt_rocket_line_info_third).text =
                        getRocketLineInfo(it)
                } ?: findViewById<AppCompatTextView>(R.id.txt_rocket_line_info_third).setVisibility(
                    View.GONE
                )
            } else {
                findViewById<RelativeLayout>(R.id.lay_rocket_line).visibility = View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.lay_rocket_line).visibility = View.GONE
        }
    }

    /**
     * Picks the template by paymentOptionId: DURING_N_MONTH uses pay_in_months_key, while
     * AFTER_N_MONTH, a null id or any other value use pay_after_months_key. Both templates receive
     * monthsCount and percentage as strings, in that order.
     */
    private fun getRocketLineInfo(rocketLineModel: RocketLineModel): String {

        val rocketLineTypeFirst: String =
            if (null != rocketLineModel.paymentOptionId
                && rocketLineModel.paymentOptionId == PaymentOptionType.AFTER_N_MONTH.value
            ) {
                 getString(
                    R.string.pay_after_months_key,
                    rocketLineModel.monthsCount.toString(), rocketLineModel.percentage.toString()
                )
            } else if (null != rocketLineModel.paymentOptionId
                && rocketLineModel.paymentOptionId == PaymentOptionType.DURING_N_MONTH.value
            ) {
                 getString(R.string.pay_in_months_key,
                    rocketLineModel.monthsCount.toString(), rocketLineModel.percentage.toString()
                )

            } else {
                getString(R.string.pay_after_months_key,
                    rocketLineModel.monthsCount.toString(), rocketLineModel.percentage.toString()
                )

            }
        return rocketLineTypeFirst
    }

    /**
     * Each social icon is visible only when its URL is non-empty; initView attaches the handlers
     * that open those URLs.
     */
    private fun initSocialNetwork() {
        val website = findViewById<ImageView>(R.id.img_website)
        if (TextUtils.isEmpty(partnerDetailsModel.siteUrl)) {
            website.visibility = View.GONE
        } else {
            website.visibility = View.VISIBLE
        }

        val facebook = findViewById<ImageView>(R.id.img_facebook)
        if (TextUtils.isEmpty(partnerDetailsModel.faceBookUrl)) {
            facebook.visibility = View.GONE
        } else {
            facebook.visibility = View.VISIBLE
        }

        val instagram = findViewById<ImageView>(R.id.img_instagram)
        if (TextUtils.isEmpty(partnerDetailsModel.instagramUrl)) {
            instagram.visibility = View.GONE
        } else {
            instagram.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the branch list, the partner name, a BranchAdditionalInfo built from category, image,
     * type, rating and cashback, and both category icon URLs, which are null when category is
     * null.
     */
    private fun openBranchPage() {
        val additionalData = BranchAdditionalInfo(
            partnerDetailsModel.category,
            partnerDetailsModel.imageUrl,
            partnerDetailsModel.partnerType,
            partnerDetailsModel.rating,
            partnerDetailsModel.cashback
        )
        startActivity(
            Intent(
                this@PartnerDetailsActivity,
                BranchDetailsActivity::class.java
            )
                .putParcelableArrayListExtra(
                    BranchDetailsActivity.EXTRA_BRANCHES,
                    ArrayList<Parcelable>(partnerDetailsModel.branches)
                )
                .putExtra(BranchDetailsActivity.EXTRA_PARTNER_NAME, partnerDetailsModel.name)
                .putExtra(
                    BranchDetailsActivity.EXTRA_BRANCH_ADDITIONAL_INFO,
                    additionalData
                )
                .putExtra(
                    BranchDetailsActivity.EXTRA_ACTIVE_URL,
                    partnerDetailsModel.category?.activeIconUrl
                )
                .putExtra(
                    BranchDetailsActivity.EXTRA_INACTIVE_URL,
                    partnerDetailsModel.category?.inActiveIconUrl
                )
        )
    }

    /**
     * Adds one marker per branch, titled with its name and with its address as snippet, each given
     * the category's active icon URL, which may be null.
     */
    private fun drawMarkers() {
        for (i in partnerDetailsModel.branches.indices) {
            val latLng = googleMap?.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            partnerDetailsModel.branches[i].latitude,
                            partnerDetailsModel.branches[i].longitude
                        )
                    )
                    .title(partnerDetailsModel.branches[i].name)
                    .snippet(partnerDetailsModel.branches[i].address)
            )
            latLng?.loadIcon(
                this@PartnerDetailsActivity,
                partnerDetailsModel.category?.activeIconUrl
            )
        }
    }

    /**
     * Matches installed applications by processName against a fixed set of map package names,
     * appending a display name and a MapChooserModel for each hit in the same order. A Copy entry
     * is always added last, so with two recognised map apps the chooser gets three rows and
     * position 2 is Copy.
     */
    private fun getListOfDeviceMap() {
        mapNameList.clear()
        mapChooserModelList.clear()
        val geoLocation = Uri.parse("geo:0,0?q=0,0")
        Intent(Intent.ACTION_VIEW, geoLocation)
        val packageManager = packageManager
        val listApp =
            packageManager.getInstalledApplications(131072)
        for (applicationInfo in listApp) {
            if (applicationInfo.processName == "com.google.android.apps.maps") {
                mapChooserModelList.add(
                    MapChooserModel(
                        getString(R.string.google_map_key),
                        applicationInfo.processName, true, false
                    )
                )
                mapNameList.add(getString(R.string.google_map_key))
            } else if (applicationInfo.processName == "com.mapswithme.maps.pro") {
                //mapme
                mapChooserModelList.add(
                    MapChooserModel(
                        getString(R.string.maps_me_key),
                        applicationInfo.processName, true, false
                    )
                )
                mapNameList.add(getString(R.string.maps_me_key))
            } else if (applicationInfo.processName == "ru.yandex.yandexnavi") {
                //mapnavi
                mapChooserModelList.add(
                    MapChooserModel(
                        getString(R.string.yandex_navigation_key),
                        applicationInfo.processName, true, false
                    )
                )
                mapNameList.add(getString(R.string.yandex_navigation_key))
            } else if (applicationInfo.processName == "ru.yandex.yandexmaps") {
                //yandex.map
                mapChooserModelList.add(
                    MapChooserModel(
                        getString(R.string.yandex_map_key),
                        applicationInfo.processName, true, false
                    )
                )
                mapNameList.add(getString(R.string.yandex_map_key))
            } else if (applicationInfo.processName == "com.waze") {
                //Waze
                mapChooserModelList.add(
                    MapChooserModel(
                        getString(R.string.yandex_map_key),
                        applicationInfo.processName, true, false
                    )
                )
                mapNameList.add(getString(R.string.yandex_map_key))
            }
        }
        // chooseItem recognises this entry through isCopyFunction rather than by its index.
        mapChooserModelList.add(MapChooserModel("Copy", "", false, true))
        mapNameList.add("Copy")
    }

    /**
     * With a launch intent, starts the companion app with the partner id as the partnerId extra.
     * With none, or when starting throws NameNotFoundException or ActivityNotFoundException, it
     * opens the app's store page instead.
     */
    private fun openIdPlus() {
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage(idPlusPackageName)
            if (launchIntent == null) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.idplus.cashback")
                    )
                )
            } else {
                launchIntent.putExtra("partnerId", partnerDetailsModel.id)
                startActivity(launchIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.idplus.cashback")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.idplus.cashback")
                )
            )
        }
    }

    /**
     * Counts the package as installed when getPackageInfo succeeds and maps NameNotFoundException
     * to false.
     */
    private fun hasIdPlus(packageName: String): Boolean {
        val packageManager = packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * Wires handlers once in onCreate, before any data exists; each handler reads
     * partnerDetailsModel only when tapped, so it sees the latest response.
     */
    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // Tapping the call row does nothing when phone is empty.
        findViewById<RelativeLayout>(R.id.lay_call_us).setOnClickListener {
            if (!TextUtils.isEmpty(partnerDetailsModel.phone)) {
                call(partnerDetailsModel.phone)
            }
        }

        // Opens VideoHelperActivity with a title and description pair and one video entry made of
        // a drawable, a caption and a video identifier string.
        findViewById<ImageView>(R.id.img_rocket_line_info).setOnClickListener {
            val generalData = VideoGeneralInfoModel(
                getString(R.string.partner_info_title_key),
                getString(R.string.partner_info_key)
            )

            val firstVideoData = VideInfoModel(
                R.drawable.qr_intro_video_1,
                getString(R.string.partner_video_info_key),
                "7C0-c70Hckc"
            )

            startActivity(
                Intent(
                    this@PartnerDetailsActivity, VideoHelperActivity::class.java
                )
                    .putExtra(VideoHelperActivity.EXTRA_VIDEO_GENERAL_INFO, generalData)
                    .putExtra(VideoHelperActivity.EXTRA_VIDEO_INFO_FIRST, firstVideoData)
            )

        }

        val website = findViewById<ImageView>(R.id.img_website)
        website.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(partnerDetailsModel.siteUrl)))
        }

        val facebook = findViewById<ImageView>(R.id.img_facebook)
        facebook.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(partnerDetailsModel.faceBookUrl)))
        }

        val instagram = findViewById<ImageView>(R.id.img_instagram)
        instagram.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(partnerDetailsModel.instagramUrl)))
        }

        // The navigation row opens the map chooser with the names gathered in getListOfDeviceMap.
        findViewById<RelativeLayout>(R.id.lay_navigation).setOnClickListener {
            openChooserFragment(mapNameList)
        }
    }

    /**
     * Glide ties the request to this activity's lifecycle; DiskCacheStrategy.RESOURCE stores only
     * the decoded, transformed result on disk.
     */
    private fun loadImage(url: String?, imgView: ImageView) {
        Glide.with(this).load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(imgView)
    }

    /**
     * Does nothing when there are no names, or when the partner has no coordinates, meaning lat
     * and lng are both exactly 0.0. Otherwise it adds ChooserListFragment over frame_container
     * with slide-up animations, registers this activity as its listener, shows the overlay and
     * uses the back stack so Back also closes it.
     */
    private fun openChooserFragment(chooserList: List<String>?) {
        if (mapNameList.isEmpty()) {
            return
        }
        if (partnerDetailsModel.lat == 0.0 && partnerDetailsModel.lng == 0.0) {
            return
        }
        val tagFragment = "suff"
        val supportFragmentManager = supportFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        // A null list becomes an empty one, and the fragment gets its own copy of the names.
        chooserListFragment = ChooserListFragment.newInstance(ArrayList(chooserList ?: emptyList()))
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        chooserListFragment.setChooserListener(this@PartnerDetailsActivity)
        disableFrame.visibility = View.VISIBLE
        ft.add(R.id.frame_container, chooserListFragment)
        ft.addToBackStack(tagFragment)
        ft.commit()
    }

    /**
     * Removes the fragment and hides the overlay, then pops the back stack entry added by
     * openChooserFragment so a later Back press does not replay it.
     */
    private fun closeFragment(fragment: Fragment) {
        val supportFragmentManager = supportFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_out_down)
        ft.remove(fragment)
        disableFrame.visibility = View.GONE
        ft.commit()
        supportFragmentManager.popBackStack()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private fun call(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phoneNumber"))
        startActivity(intent)
    }

    /**
     * Handles request code 10 from getLocation and getUserLocation, judging only the first result,
     * which is fine location because it is requested first. Granted continues with
     * getUserLocation(true). Denied shows a dialog: one action loads details without coordinates,
     * the other opens this app's settings with request code 11.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getUserLocation(true)
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                DialogUtils.showCustomDialog(this,
                    DialogUtils.DialogType.DIALOG_INFO,
                    getString(R.string.location_permission_request_message_key),
                    getString(R.string.cancel_key),
                    getString(R.string.settings_key),
                    {
                        collectPartnerData()
                    },
                    {
                        startActivityForResult(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            ), 11
                        )
                    })

            }
        }
    }

    /**
     * Returning from the settings screen with code 11 restarts the permission flow whatever the
     * result code, since the user may or may not have granted access there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            getLocation()
        }
    }

    /**
     * Unregisters after the first fix so updates arrive only once, then repeats the details
     * request with the new coordinates, which refills the screen through handleResponse.
     */
    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this)
        this.location = location
        collectPartnerData()
    }

    /**
     * Provider events are ignored; only position changes matter here.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Stores the map and draws markers only if details have already arrived; otherwise initData
     * draws them when the reply comes.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (this::partnerDetailsModel.isInitialized) {
            initLocation()
        }
    }

    /**
     * Closes the chooser first, then acts on the same position in mapChooserModelList. Copy puts
     * the address on the clipboard as plain text, and a map-app entry opens navigation to the
     * partner's coordinates. Any other entry looks up a location without reloading details when
     * none is stored, or otherwise shows the progress dialog.
     */
    override fun chooseItem(position: Int) {
        closeFragment(chooserListFragment)

        if (mapChooserModelList[position].isCopyFunction) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("id", partnerDetailsModel.address)
            clipboard?.setPrimaryClip(clip)
        } else if (mapChooserModelList[position].isExtraMap) {
            // The destination is "lat, lng": lat 40.18 and lng 44.51 give "40.18, 44.51".
            val destination =
                partnerDetailsModel.lat.toString() + ", " + partnerDetailsModel.lng
            // This package gets a google.navigation URI for direct routing; other apps get a geo
            // query pinned to their package with setPackage, so no system chooser appears.
            if ("com.google.android.apps.maps" == mapChooserModelList[position].mapPackageName) {
                val gmmIntentUri =
                    Uri.parse("google.navigation:q=$destination")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            } else {
                val destinationLocation = Uri.parse(
                    "geo:0,0?q=$destination"
                )
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, destinationLocation
                    ).setPackage(mapChooserModelList[position].mapPackageName)
                )
            }
        } else {
            if (location == null) {
                getUserLocation(false)
            } else {
                showProgressDialog()
            }
        }
    }

    override fun createApiManager() = PartnersApiManager(this, this)

    /**
     * Only the merchant-details reply is handled: Gson maps its Result object onto a new
     * PartnerDetailsModel, replacing any earlier one, and initData redraws everything. A null
     * response fails the non-null assertion, and a missing Result key makes getJSONObject throw
     * JSONException.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        when (id) {
            PartnersApiManager.ID_GET_MERCHANT_DETAILS -> {
                dismissProgressDialog()
                val data = response!!.getJSONObject("Result")
                partnerDetailsModel = Gson().fromJson(
                    data.toString(),
                    PartnerDetailsModel::class.java
                )
                initData()
            }
        }
    }

    /**
     * The chooser's close action takes the same path as picking an item, without running any
     * action.
     */
    override fun closeAction() {
        closeFragment(chooserListFragment)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Refreshes the companion app button label each time the screen returns to the foreground.
        initIdPlus()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters the location listener so no fix can reach a destroyed activity, then lets
        // the MapView release its resources.
        locationManager.removeUpdates(this)
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onBackPressed() {
        // Back while the chooser is open pops it from the back stack, so hiding the overlay here
        // keeps the two in step; with no chooser open, Back finishes the activity.
        disableFrame.visibility = View.GONE
        super.onBackPressed()
    }

    companion object {
        /**
         * Callers pass the partner id under this key as an Int extra; collectPartnerData reads it
         * with -1 as the default.
         */
        @JvmStatic
        val EXTRA_PARTNER_ID = "extra_partner_id"
    }

}
