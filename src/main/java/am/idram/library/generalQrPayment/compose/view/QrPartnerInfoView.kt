/*
 * Renders the payment screen for a selected QR partner. It shows a back arrow, the partner logo, a
 * barcode, a payment code that can be shown or hidden, a QR image and the outgoing account picker,
 * with full-screen bottom dialogs on top. QrPartnerInfoView observes the loader and qrCodeLiveData
 * from GeneralQrViewModel, and the selected source and chooser flag from PaymentViewModel. On
 * first composition it clears the selected source and requests a default one. Tapping either image
 * posts a format to selectedFormat and opens a dialog with QrView, which reads that format and the
 * same qrData to show an enlarged QR or a barcode turned by rotateToLandscape.
 */
package am.idram.library.generalQrPayment.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ChooseOutGoingAccountView
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.CustomDivider
import am.idram.library.util.SetLoadingView
import am.idram.library.util.onClick

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.bumptech.glide.integration.compose.GlideImage
import com.google.zxing.BarcodeFormat

/**
 * showHowToPayDialog is only called from the info icon next to the partner logo; navigation back
 * goes straight to navHostController.
 */
@Composable
fun QrPartnerInfoView(
    navHostController: NavHostController,
    generalQrViewModel: GeneralQrViewModel,
    paymentViewModel: PaymentViewModel,
    showHowToPayDialog: () -> Unit,
) {
    // observeAsState yields null until the first value arrives, so the loading overlay is shown
    // only when the value is exactly true.
    val loading by generalQrViewModel.loaderState.observeAsState()
    val qrData by generalQrViewModel.qrCodeLiveData.observeAsState()
    val selectedSource by paymentViewModel.selectedPaymentSourceLiveData.observeAsState()
    // Local dialog flag, set by either image tap and cleared by the dialog's own dismiss or by the
    // close icon inside QrView; remember keeps it across recompositions only.
    var showQrDialog by remember {
        mutableStateOf(false)
    }
    // The flag goes to getPaymentCode together with the raw code, so the text shown under the
    // barcode depends on it; the eye icon flips it.
    var isCodeVisible by remember {
        mutableStateOf(false)
    }
    val outgoingChooserVisible by paymentViewModel.showOutComingAccountChooser.observeAsState()

    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    // The old selection is cleared before the default source is requested with the same request
    // model the chooser uses later.
    LaunchedEffect(Unit) {
        paymentViewModel.selectedPaymentSourceLiveData.postValue(null)
        paymentViewModel.getDefaultPaymentSource(generalQrViewModel.getQrPaymentSourceRequestModel())
    }

    // Children stack in order: the screen content, then the loading overlay, then the two dialogs,
    // so each later one draws above the earlier ones.
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .onClick {
                            navHostController.popBackStack()
                        }
                        .size(24.dp),
                    tint = colorResource(R.color.static_1)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .background(colorResource(R.color.static_3))
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While qrData is null only the back arrow and the empty rounded sheet are shown;
                // the card, both codes and the account picker appear together once data arrives.
                if (qrData != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                colorResource(R.color.static_1), RoundedCornerShape(13.dp)
                            )
                            .padding(20.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .heightIn(max = 24.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null model is passed when no organization is selected.
                            GlideImage(
                                model = generalQrViewModel.selectedQrOrganization?.logoLight,
                                contentDescription = ""
                            )
                            // As the only weighted child in the Row, this spacer takes all
                            // leftover width, which pushes the info icon to the right edge
                            // whatever the 0.6 value is.
                            Spacer(modifier = Modifier.weight(0.6f))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_info_tiny_large),
                                contentDescription = "",
                                modifier = Modifier.onClick {
                                    showHowToPayDialog()
                                },
                                tint = colorResource(R.color.neutral_9)
                            )
                        }
                        CustomDivider()
                        Spacer(modifier = Modifier.height(30.dp))
                        // When no barcode bitmap exists, a blank 1024x62 bitmap keeps the slot
                        // laid out. FillBounds then stretches it to full width and at most 64dp
                        // high.
                        val bitmap: ImageBitmap = qrData?.barcode?.asImageBitmap()
                            ?: ImageBitmap(1024, 62)
                        Image(
                            bitmap = bitmap,
                            contentDescription = "",
                            modifier = Modifier
                                .heightIn(max = 64.dp)
                                .onClick {
                                    // QrView decides what to enlarge from selectedFormat, so the
                                    // format is posted on each tap before the dialog is opened.
                                    generalQrViewModel.selectedFormat.postValue(BarcodeFormat.CODE_128)
                                    showQrDialog = true
                                }
                                .fillMaxWidth(), contentScale = ContentScale.FillBounds
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // getPaymentCode is called twice with the same arguments: once to
                            // decide whether the code and eye icon appear at all, and once for the
                            // text. A null or empty result hides both, so the code can't be
                            // toggled then.
                            if (generalQrViewModel.getPaymentCode(
                                    qrData?.paymentCode,
                                    isCodeVisible
                                )?.isNotEmpty() == true
                            ) {
                                Text(
                                    text = generalQrViewModel.getPaymentCode(
                                        qrData?.paymentCode,
                                        isCodeVisible
                                    ) ?: "",
                                    style = textStyleWithColor(CustomTextStyles.text12Static2Weight500)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Icon(
                                    painter = painterResource(
                                        id = if (isCodeVisible) {
                                            R.drawable.ic_nb_eye_hidden
                                        } else {
                                            R.drawable.ic_nb_eye_show
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier.onClick {
                                        isCodeVisible = !isCodeVisible
                                    },
                                    tint = colorResource(R.color.neutral_3)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        // A blank 1024x1024 fallback keeps the square slot when no QR bitmap is
                        // available.
                        val qrBitmap: ImageBitmap = qrData?.qrcode?.asImageBitmap()
                            ?: ImageBitmap(1024, 1024)
                        // aspectRatio comes after the 40dp side padding, so the QR is a square
                        // whose side is the card's inner width minus 80dp.
                        Image(
                            bitmap = qrBitmap,
                            contentDescription = "",
                            modifier = Modifier
                                .onClick {
                                    generalQrViewModel.selectedFormat.postValue(BarcodeFormat.QR_CODE)
                                    showQrDialog = true
                                }
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp)
                                .aspectRatio(1f), contentScale = ContentScale.FillBounds
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Column(
                            modifier = Modifier.border(
                                0.5.dp,
                                colorResource(R.color.neutral_6),
                                RoundedCornerShape(6.dp)
                            )
                        ) {
                            // The picker shows the observed selectedSource, which is null right
                            // after the launch effect until the default source arrives. Tapping
                            // opens the chooser for PAYMENT_SOURCE with the same request model as
                            // the initial default lookup.
                            OutgoingAccountView(
                                source = selectedSource,
                                onClick = {
                                    paymentViewModel.openOutComingAccountChooser(
                                        ChooserCallBeckType.PAYMENT_SOURCE, null,
                                        source = generalQrViewModel.getQrPaymentSourceRequestModel()
                                    )
                                },
                                ltr = false)
                        }
                    }
                }
            }
        }
        // The overlay is drawn above the card but below both dialogs.
        if (loading == true) {
            SetLoadingView(loading)
        }
        // Visibility follows showOutComingAccountChooser; both the chooser's close and the
        // dialog's own dismiss post false to hide it.
        BottomDialog(
            visible = outgoingChooserVisible == true,
            content = {
                ChooseOutGoingAccountView(close = {
                    paymentViewModel.showOutComingAccountChooser.postValue(false)
                }, paymentViewModel = paymentViewModel)
            },
            onClose = {
                paymentViewModel.showOutComingAccountChooser.postValue(false)
            })
        // The trailing lambda is BottomDialog's onClose, so dismissing the dialog also resets the
        // local flag.
        BottomDialog(
            visible = showQrDialog,
            content = {
                QrView(generalQrViewModel, onClose = {
                    showQrDialog = false
                })
            }) {
            showQrDialog = false
        }
    }
}

/**
 * Enlarged view of one code, chosen by selectedFormat. For any other format, or when the matching
 * bitmap is null, only the close icon is drawn.
 */
@Composable
fun QrView(
    generalQrViewModel: GeneralQrViewModel,
    onClose: () -> Unit
) {
    val selectedFormat by generalQrViewModel.selectedFormat.observeAsState()
    val qrData by generalQrViewModel.qrCodeLiveData.observeAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.static_1))
            .padding(16.dp), contentAlignment = Alignment.TopStart
    ) {
        SetCloseIcon(
            modifier = Modifier.align(Alignment.TopStart),
            color = colorResource(R.color.neutral_4), onClick = onClose
        )
        // Shown as a full-width square, inset 16dp on each side, centred in the box.
        if (selectedFormat == BarcodeFormat.QR_CODE) {
            qrData?.qrcode?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .aspectRatio(1f), contentScale = ContentScale.FillBounds
                )
            }
        } else if (selectedFormat == BarcodeFormat.CODE_128) {
            // The order of modifiers matters. fillMaxSize fixes the size before rotateToLandscape
            // swaps the axes, so the padding after it applies in rotated coordinates. For example,
            // a 368x768dp box is measured as 768x368. The 80/100dp side padding leaves 588dp of
            // width, and the 80/90dp top and bottom padding leave 198dp of height for the barcode
            // and code.
            qrData?.barcode?.let {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .rotateToLandscape()
                        .padding(start = 80.dp, end = 100.dp, top = 80.dp, bottom = 90.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // As the only weighted child, the barcode takes all the height left after the
                    // 10dp spacer and the code text.
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier.weight(0.8f),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Unlike the card, this prints qrData.paymentCode directly, without going
                    // through getPaymentCode or the visibility flag.
                    Text(
                        text = qrData?.paymentCode ?: "",
                        style = textStyleWithColor(CustomTextStyles.text28Neutral2Weight500Spacing7)
                    )
                }
            }
        }
    }
}

// Measures the content with swapped width/height constraints and draws it rotated by 90 degrees.
fun Modifier.rotateToLandscape() = this
    .layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxWidth
            )
        )
        // The child was measured against swapped constraints, so its width runs along the parent's
        // height. With fixed 368x768 constraints the child measures 768 wide and 368 tall.
        val height = placeable.height
        val width = placeable.width
        // The reported size swaps back, so the parent sees the footprint it asked for. In the
        // example that is 368 wide and 768 tall.
        layout(
            width = height,
            height = width
        ) {
            // The offset centres the unrotated child in the slot. In the example x = (368-768)/2 =
            // -200 and y = (768-368)/2 = 200, which puts the child's centre at (184, 384), the
            // slot's centre. Rotating about that centre then makes the 768x368 content cover the
            // 368x768 slot exactly.
            placeable.placeWithLayer((height - placeable.width) / 2, (width - placeable.height) / 2) {
                // The rotation is applied only in the drawing layer; layout has already reserved
                // the swapped size, so neighbours are not affected.
                rotationZ = 90F
                transformOrigin = TransformOrigin.Center
            }
        }
    }
