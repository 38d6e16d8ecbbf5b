/*
 * Lists the known card types, each pairing a numeric type code with an icon, an icon tint colour
 * and the app link that opens it.
 */
package am.imwallet.android.home.data

import am.imwallet.android.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * cardType is the code matched against SourceType through IdPlusCardModel. The cardType value in
 * idPlusOpenUrl is a separate number; for example, BONUS_CARD pairs 3 with 1.
 */
enum class IdPlusCardTypeEnum(
    val cardType: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val iconTint: Int,
    val idPlusOpenUrl: String
) {

    BONUS_CARD(
        3,
        R.drawable.ic_bonuses_single,
        R.color.id_plus,
        "app://open.idplus?cardType=1"
    ),
    GIFT_CARD(
        2,
        R.drawable.ic_gifts_single,
        R.color.id_plus,
        "app://open.idplus?cardType=2"
    ),
    ID_COINS(
        6,
        R.drawable.ic_id_coin,
        R.color.secondary_accent_1,
        "app://open.idplus?cardType=4"
    ),
    E_CARDS(
        8,
        R.drawable.ic_e_card,
        R.color.e_card,
        "app://open.idplus?cardType=5"
    ),
    FUEL_CARD(
        4,
        R.drawable.ic_fuel_card,
        R.color.fc_main,
        "app://open.idplus?cardType=3"
    );

    companion object {
        /**
         * Searches the entries in order. Null or any code other than 2, 3, 4, 6 or 8 returns null.
         * Since the codes are distinct, at most one entry matches.
         */
        fun getFromId(id: Int?): IdPlusCardTypeEnum? {
            return IdPlusCardTypeEnum.entries.firstOrNull {
                it.cardType == id
            }
        }
    }
}
