package am.imwallet.android.activity.payment

class CesPaymentActivity {
}
