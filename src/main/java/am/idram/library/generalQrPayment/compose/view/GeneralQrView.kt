/*
 * Builds the Compose screen for QR payments: a toolbar with a region pill, a body that shows a
 * skeleton, a no-coverage card, or the content of the selected QR type, and overlays for loading,
 * region choice, consent and info. GeneralQrView is the only part that reads GeneralQrViewModel
 * LiveData (plus QrScannerView, which reads the loader state again). It passes plain values down
 * to stateless child composables and sends user actions back through callbacks or view model calls
 * such as checkPartnerOnTabSwitch and setSelectedRegion. Remembered local flags hold sheet and
 * dialog visibility and the flashlight toggle. LaunchedEffects start or stop the external
 * CameraScanner when the tab changes, and the caller-owned PreviewView is hosted inside the
 * scanner card.
 */
package am.idram.library.generalQrPayment.compose.view

import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.view.BottomSheetChooser
import am.idram.library.generalQrPayment.aboutQrPayments.navigation.AboutQrPaymentsDialog
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrRegionViewEnum
import am.idram.library.generalQrPayment.data.QrTypeEnum
import am.idram.library.generalQrPayment.data.SelectedQrRegionData
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CameraScanner
import am.idram.library.util.BottomDialog
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import am.idram.library.util.OutlineButtonWhite
import am.idram.library.util.shimmerEffect
import am.idram.library.util.staticSkeletonColors

import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.bumptech.glide.integration.compose.GlideImage

import am.idram.library.R

/**
 * Root screen. Its body depends on three observed values: regionLoader picks skeleton versus
 * content, selectedQrRegion picks the region kind, and selectedQrType picks scanner versus
 * organization list. Overlays are drawn after the main column, so they sit on top of it.
 */
@Composable
fun GeneralQrView(
    generalQrViewModel: GeneralQrViewModel,
    onGalleryClick: () -> Unit,
    onClose: () -> Unit,
    onOrganizationClick: (QrOrganization) -> Unit,
    scanner: CameraScanner,
    previewView: PreviewView,
    signUpmConsent: (Boolean)-> Unit
) {
    // Drives the full-screen loader overlay below. It is null until the LiveData first emits, and
    // null counts as not loading.
    val loaderState = generalQrViewModel.loaderState.observeAsState()
    val state = generalQrViewModel.regionLoader.observeAsState()
    val selectedQr = generalQrViewModel.selectedQrType.observeAsState()
    val selectedRegionData = generalQrViewModel.selectedQrRegion.observeAsState()
    val upmConsent = generalQrViewModel.showUpmConsentDialog.observeAsState()

   // remember keeps these flags across recompositions only, so they reset whenever GeneralQrView
   // leaves composition.
   var showRegionChooser = remember { mutableStateOf(false) }
   var showAboutQr = remember { mutableStateOf(false) }
   // Holds the torch state the UI last requested. It sets the flash button colours and is forced
   // to false when the PAYMENT_QR tab is entered.
   var flashLightWasOn = remember { mutableStateOf(false) }
    // Box children draw in order, so the loader, region sheet, consent dialog and about dialog all
    // paint over the main column.
    Box (contentAlignment = Alignment.TopStart){
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2))) {
            // Gets the raw nullable regionLoader value. The toolbar shows its pill skeleton only
            // for true, and a null value shows the region pill.
            QrToolbar(
                onBack = onClose,
                onRegionClick = {
                    showRegionChooser.value = true
                },
                isLoading = state.value,
                data = selectedRegionData.value
            )

            // Content card with rounded top corners, sitting on the static_2 background of the
            // outer column.
            Column(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(colorResource(R.color.static_3))
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Compared with == true and == false because the observed value is Boolean?.
                if (state.value == true) {
                    QrSkeleton()
                } else if (state.value == false) {
                    // A region without coverage replaces the tabs and tab content entirely. Its
                    // button reopens the same region chooser as the toolbar pill.
                    if (selectedRegionData.value?.qrRegionEnum == QrRegionViewEnum.NO_COVERAGE_CASE) {
                        QrNoCoverageView(selectedRegionData.value){
                            showRegionChooser.value = true
                        }
                    } else {
                        val regionViewEnum = selectedRegionData.value?.qrRegionEnum

                        // Tabs appear only for MPM_UPM_CASE. Other region kinds show the selected
                        // type's content with no way to switch here.
                        if (regionViewEnum == QrRegionViewEnum.MPM_UPM_CASE) {
                            // The fallback SCAN_TO_PAY only sets which tab is highlighted. The
                            // content below still needs a non-null selectedQrType. A tab tap goes
                            // through checkPartnerOnTabSwitch instead of changing the type
                            // locally.
                            QrTypeChooser(
                                onItemClick = { generalQrViewModel.checkPartnerOnTabSwitch(it) },
                                selectedTypeEnum = selectedQr.value ?: QrTypeEnum.SCAN_TO_PAY
                            )
                        }
                        
                        // While selectedQrType is null, neither the scanner nor the organization
                        // list is composed.
                        selectedQr.value?.let {
                            when (it) {
                                QrTypeEnum.SCAN_TO_PAY -> {
                                    // Keyed on Unit, this effect runs once each time this
                                    // when-branch enters composition. Switching to PAYMENT_QR and
                                    // back re-enters the branch and calls startScanning again.
                                    LaunchedEffect (Unit){
                                        scanner.startScanning()
                                    }

                                    // The flash callback is built here so the toggle state stays
                                    // in this composable. QrScannerView only gets the resulting
                                    // Boolean.
                                    QrScannerView(
                                        selectedRegionData.value,
                                        qrViewModel = generalQrViewModel,
                                        onGalleryClick,
                                        {
                                            // The flag is flipped first and then the new value is
                                            // sent. For example, false becomes true, then
                                            // toggleFlashlight(true) is called and the button
                                            // shows the "on" colours.
                                            flashLightWasOn.value = flashLightWasOn.value.not()
                                            scanner.toggleFlashlight(flashLightWasOn.value)

                                        },
                                        previewView,
                                        flashLightWasOn.value
                                    )
                                }

                                QrTypeEnum.PAYMENT_QR -> {
                                    // Resets the flag so the flash button shows as off the next
                                    // time the scanner tab opens, then stops the camera while the
                                    // list tab is visible.
                                    LaunchedEffect(Unit) {
                                        flashLightWasOn.value = false
                                        scanner.stopScanning()
                                    }

                                    QrOrganizationsView(
                                        selectedRegionData.value,
                                        onOrganizationClick
                                    )
                                }
                            }
                        }
                    }
                    // Shown whenever loading has finished, including in the no-coverage case.
                    QrInfoRow(onClick = {
                        showAboutQr.value = true
                    })
                }
            }
        }
        if (loaderState.value == true && selectedQr.value != QrTypeEnum.SCAN_TO_PAY)
            SetLoadingView(loaderState.value)

            // Not controlled by the loader condition above despite the indentation. The sheet
            // shows whenever showRegionChooser is true.
            if (showRegionChooser.value) {
                // Items are rebuilt from the view model on each recomposition, and the current
                // region is marked by its code. An item with a null id is sent to
                // setSelectedRegion as an empty string.
                BottomSheetChooser(
                    title = stringResource(R.string.select_country_key),
                    onClose = {
                        showRegionChooser.value = false
                    },
                    items = generalQrViewModel.parseRegionsToChooserData(),
                    selectedId = selectedRegionData.value?.qrRegionData?.code,
                    onItemClick = {
                        generalQrViewModel.setSelectedRegion(it.id ?: "")
                    },
                    showSearch = true,
                    emptyResult = stringResource(R.string.no_results_key) to stringResource(
                        R.string.no_results_info_key
                    ),
                )
            }

        // Visibility comes straight from the view model, with null treated as hidden. Both the
        // view's close action and the dialog's own dismissal write false back to
        // showUpmConsentDialog, so the next emission hides it.
        BottomDialog (upmConsent.value?:false, content =
        {
            SignUmpConsentView(
                signUpmConsent =  signUpmConsent,
                qrViewModel = generalQrViewModel,
                onClose = {
                    generalQrViewModel.showUpmConsentDialog.value = false
                }
            )
        }, onClose = {generalQrViewModel.showUpmConsentDialog.value = false}
        )

        // Always composed. Visibility is passed as the last argument and dismissal clears the
        // local flag.
        AboutQrPaymentsDialog(
            Modifier,
            {
                showAboutQr.value = false
            },
            showAboutQr.value
        )
    }
}

/**
 * Info link. The leading 30dp spacer is emitted into the caller's column, so the gap belongs to
 * the parent layout and not to the row.
 */
@Composable
fun QrInfoRow(onClick: ()-> Unit) {
    Spacer(Modifier.height(30.dp))
    Row(modifier = Modifier.onClick(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // Empty contentDescription, so accessibility services get no label for the question icon.
        Icon(
            painterResource(R.drawable.ic_question_tiny_large),
            contentDescription = "",
            Modifier.size(16.dp),
            tint = colorResource(R.color.neutral_29)
        )
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(id = R.string.about_qr_payments_key), textAlign = TextAlign.Center,
            style = CustomTextStyles.text13Static1Weight400.textStyleWithColor())
    }

}

/**
 * Card shown for regions without coverage. The flag text is drawn only when the region data, its
 * payload and its flag are all non-null. The default callback does nothing.
 */
@Composable
fun QrNoCoverageView(data: SelectedQrRegionData?, onChangeCountryClick: () -> Unit = {})
{
    Column(
        Modifier
            .background(colorResource(R.color.neutral_30), shape = RoundedCornerShape(12.dp))
            .padding(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        data?.qrRegionData?.flag?.let { flag ->
            Text(
                text = flag,
                style = CustomTextStyles.text32Static1Weight700.textStyleWithColor()
            )
        }

        Spacer(Modifier.height(18.dp))

        Text(
            text = stringResource(R.string.no_coverage_yet_key),
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text20static1Weight700.textStyleWithColor()
        )

        Spacer(Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.no_coverage_info_key),
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text16Static1Weight400.textStyleWithColor()
        )

        Spacer(Modifier.height(30.dp))

        OutlineButtonWhite(onClick = onChangeCountryClick, label = stringResource(R.string.change_country_key))
    }
}

/**
 * One tappable organization card: a Glide-loaded logo and a chevron. The 12dp spacer before the
 * row is emitted into the parent column, which separates consecutive cards. A null or blank
 * logoUrl is passed unchanged to GlideImage.
 */
@Composable
fun QrOrganization(
    logoUrl: String? = "",
    onItemClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .onClick(onItemClick)
            .border(1.dp, colorResource(R.color.static_5), shape = RoundedCornerShape(12.dp))
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 0.33 with fill=false lets the logo take up to its share of the row's width
        // without being stretched to fill it.
        GlideImage(
            model = logoUrl,
            contentDescription = "",
            Modifier
                .weight(0.33f, false)
        )

        // Weighted spacer pushes the chevron toward the row's end.
        Spacer(modifier = Modifier.weight(0.4f))

        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "",
            tint = colorResource(R.color.static_1)
        )
    }
}

/**
 * Scrollable list of the region's organizations. Only entries with hasUpm set are shown, and a tap
 * passes the whole organization object back up.
 */
@Composable
fun QrOrganizationsView(
    data: SelectedQrRegionData?,
    onOrganizationClick: (QrOrganization)-> Unit) {
    // A corner radius, despite the name. In MPM_UPM_CASE the top corners are 0dp so the card joins
    // the selected tab above it, which also has square bottom corners. Otherwise all four corners
    // are 13dp.
    val modifier = if (data?.qrRegionEnum == QrRegionViewEnum.MPM_UPM_CASE) 0.dp else 13.dp

    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .background(
                colorResource(R.color.neutral_30),
                shape = RoundedCornerShape(
                    topStart = modifier,
                    topEnd = modifier,
                    bottomEnd = 13.dp,
                    bottomStart = 13.dp
                )
            )
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.organization_chooser_info_key),
            textAlign = TextAlign.Start,
            style = CustomTextStyles.text14Static1Weight500.textStyleWithColor()
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Any null in the chain, or no UPM-capable entries, leaves only the header text.
        data?.qrRegionData?.qrOrganizations?.filter { it.hasUpm }?.forEach {
            QrOrganization(it.logoLight,
            onItemClick = {
                 onOrganizationClick.invoke(it)
            })
        }
    }
}


/**
 * Scanner card: flash and gallery buttons, a square camera preview, and partner logos. The loader
 * is drawn inside the preview square, not over the whole screen.
 */
@Composable
fun QrScannerView(
    data: SelectedQrRegionData?,
    qrViewModel: GeneralQrViewModel,
    onGalleryClick: () -> Unit,
    onFlashClick: () -> Unit,
    previewView: PreviewView,
    isFlashOn: Boolean
) {
    // Same corner rule as QrOrganizationsView: square top corners only when tabs are shown above.
    val modifier = if (data?.qrRegionEnum == QrRegionViewEnum.MPM_UPM_CASE) 0.dp else 13.dp

    // Reads the same loaderState as GeneralQrView. The parent skips its overlay on this tab, so
    // this is the only loader shown here.
    val loading = qrViewModel.loaderState.observeAsState()

    Column(
        modifier = Modifier
            .background(
                colorResource(R.color.neutral_30),
                shape = RoundedCornerShape(
                    topStart = modifier,
                    topEnd = modifier,
                    bottomEnd = 13.dp,
                    bottomStart = 13.dp
                )
            )
            .fillMaxWidth()
            .padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colours swap with the toggle. When on, the button has a static_1 background and a
            // static_3 tint. When off, it has a neutral_29 background and a static_1 tint.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .onClick(onFlashClick)
                    .background(
                        colorResource(if (isFlashOn) R.color.static_1
                        else R.color.neutral_29),
                        shape = CircleShape
                    )
                    .padding(4.dp),
                painter = painterResource(R.drawable.ic_nb_flashlight),
                contentDescription = "",
                tint = colorResource(if (isFlashOn) R.color.static_3
                else R.color.static_1),
            )

            Spacer(Modifier.width(14.dp))

            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .onClick(onGalleryClick)
                    .background(colorResource(R.color.neutral_29), shape = CircleShape)
                    .padding(8.dp),
                painter = painterResource(R.drawable.ic_nb_picture),
                contentDescription = "",
                tint = colorResource(R.color.static_1)
            )
        }


        Spacer(Modifier.height(20.dp))

        // aspectRatio(1f) makes the preview's height equal to the card's full width.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center)
        {
            // The factory returns the caller's PreviewView instance and there is no update block.
            // Anything shown in the preview is driven by the scanner outside Compose.
            AndroidView(
                factory = { previewView },
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(30.dp))
            )
            // The loader is layered over the preview because it comes after AndroidView in the
            // Box.
            if (loading.value == true)
                SetLoadingView(loading.value)
        }


        Spacer(Modifier.height(30.dp))

        // The merchant section needs only a non-null organizations list. An empty list still shows
        // the header text with no logos.
        data?.qrRegionData?.qrOrganizations?.let {
            Text(
                text = stringResource(R.string.merchants_scan_to_pay_info_key),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text12Static1Weight500.textStyleWithColor()
            )

            Spacer(Modifier.height(12.dp))

            // The view model splits the organizations into groups of logos. Each group becomes one
            // centred row capped at 20dp tall, followed by a 10dp gap.
            qrViewModel.getQrPartnerLogoLists(data.qrRegionData?.qrOrganizations)
                .forEach { list ->
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.heightIn(max = 20.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            list.forEachIndexed { index, logo ->
                                GlideImage(model = logo, contentDescription = "")
                                // Gaps go only between logos. For example, three logos get two
                                // 12dp spacers.
                                if (index != list.lastIndex)
                                    Spacer(Modifier.width(12.dp))
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                    }
                }
        }
        
    }
}

/**
 * Placeholder for the content card while regions load: a 400dp tall shadowed block with a fading
 * gradient and a shimmer.
 */
@Composable
fun QrSkeleton() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(400.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = colorResource(R.color.shadow_color)
            )
            .borderRadius(12)
            .background(
                Brush.linearGradient(
                    listOf(
                        colorResource(R.color.static_skeleton),
                        colorResource(R.color.static_skeleton).copy(alpha = 0.1f)
                    )
                )
            )
            .shimmerEffect(staticSkeletonColors())
    )
}

/**
 * Toolbar with a close icon and region pill. isLoading defaults to true and is compared with ==
 * true, so only an explicit true shows the pill skeleton.
 */
@Composable
fun QrToolbar(
    onBack: () -> Unit = {},
    onRegionClick: () -> Unit = {},
    isLoading: Boolean? = true,
    data: SelectedQrRegionData?)
{
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        SetCloseIcon(onClick = onBack)

        Spacer(Modifier.width(10.dp))

        // ERROR_CASE hides the pill and leaves only the close icon. Null data is not ERROR_CASE,
        // so it still shows a pill with an empty code.
        if (isLoading == true)
            RegionSkeleton()
        else if (data?.qrRegionEnum != QrRegionViewEnum.ERROR_CASE)
        {
            SelectedRegionView(data, onRegionClick)
            Spacer(Modifier.weight(0.6f))
        }

    }
}

/**
 * One equal-width tab per QrTypeEnum entry, in declaration order. The flag named isOnScanToPay is
 * true for whichever entry equals the selected type, not only for scan-to-pay.
 */
@Composable
fun QrTypeChooser(
    onItemClick: (QrTypeEnum) -> Unit,
    selectedTypeEnum: QrTypeEnum
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        QrTypeEnum.entries.forEach { qrEnum ->
            val isOnScanToPay = selectedTypeEnum == qrEnum
            QrTypeChooserItem(
                isSelected = isOnScanToPay,
                text = stringResource(qrEnum.titleRes),
                icon = painterResource(qrEnum.imageRes),
                onItemClick = { onItemClick(qrEnum) }
            )
        }
    }
}

/**
 * A selected tab loses its side inset, gets square bottom corners, has taller vertical padding and
 * shows an underline strip in the card colour. This makes it appear to merge into the content card
 * below. An unselected tab is inset 12dp with 13dp rounded bottom corners.
 */
@Composable
fun RowScope.QrTypeChooserItem(
    isSelected: Boolean,
    icon: Painter,
    text: String,
    onItemClick: () -> Unit
) {
    // The inset animates over 300ms while the corner radius, misleadingly named modifier, animates
    // over 50ms, so corners settle before the width does.
    val padding = animateDpAsState(if (isSelected) 0.dp else 12.dp, tween(300))
    val modifier = animateDpAsState(if (isSelected) 0.dp else 13.dp, tween(50))
    // weight(0.5f, true) gives each of the tabs an equal share of the chooser row's width.
    Column(modifier = Modifier
        .weight(0.5f, true)
        .padding(horizontal = padding.value)
        .onClick(onItemClick),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        Row(
            modifier = Modifier
                .background(
                    colorResource(R.color.neutral_30),
                    shape = RoundedCornerShape(
                        topStart = 13.dp,
                        topEnd = 13.dp,
                        bottomEnd = modifier.value,
                        bottomStart = modifier.value
                    )
                )
                .padding(horizontal = 10.dp, vertical = if (isSelected) 24.dp else 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                Modifier.size(16.dp),
                tint = colorResource(R.color.white)
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = text,
                style = CustomTextStyles.text14Static1Weight500.textStyleWithColor(),
                textAlign = TextAlign.Center,
            )
        }

        // The strip grows and shrinks horizontally over 200ms as the selection changes, covering
        // the gap between the tab and the card.
        AnimatedVisibility(
            visible = isSelected,
            enter = expandHorizontally(tween(200)),
            exit = shrinkHorizontally(tween(200))
        ) {
            Spacer(
                Modifier
                    .padding(horizontal = 10.dp)
                    .height(3.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.neutral_30))
            )
        }
    }
}

/**
 * Pill-shaped 84x35 placeholder with 20dp corners, matching SelectedRegionView's shape, shown in
 * the toolbar while regions load.
 */
@Composable
fun RegionSkeleton() {
    Spacer(
        Modifier
            .height(35.dp)
            .width(84.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(20.dp),
                spotColor = colorResource(R.color.shadow_color)
            )
            .borderRadius(20)
            .background(
                Brush.linearGradient(
                    listOf(
                        colorResource(R.color.static_skeleton),
                        colorResource(R.color.static_skeleton).copy(alpha = 0.1f)
                    )
                )
            )
            .shimmerEffect(staticSkeletonColors()))
}

/**
 * Tappable region pill showing the flag (when present), the region code, and a down chevron. A
 * missing code renders as an empty text, and the pill is still shown.
 */
@Composable
fun SelectedRegionView(data: SelectedQrRegionData?, openRegionChooser: () -> Unit) {
    Row(
        modifier = Modifier
            .onClick(openRegionChooser)
            .background(
                colorResource(R.color.neutral_30),
                shape = RoundedCornerShape(20.dp)
            ).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag and its trailing 6dp gap are added together, so without a flag the code starts
        // at the pill's padding.
        data?.qrRegionData?.flag?.let { flag ->
            Text(
                text = flag,
                style = CustomTextStyles.text13Static1Weight600.textStyleWithColor()
            )
            Spacer(
                modifier = Modifier.width(6.dp)
            )
        }

        Text(
            text = data?.qrRegionData?.code?:"",
            style = CustomTextStyles.text13Static1Weight600.textStyleWithColor(),
        )

        Spacer(
            modifier = Modifier.width(6.dp)
        )

        Icon(
            painter = painterResource(R.drawable.ic_chevron_down_small),
            contentDescription = "",
            tint = colorResource(R.color.static_1)
        )
    }
}
