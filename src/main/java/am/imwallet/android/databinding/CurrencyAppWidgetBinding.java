/*
 * Gives typed access to the currency_app_widget layout's root RelativeLayout and 28 of its child
 * views. These are four containers, logo and reload images, six currency icons, txtBuy and txtSell
 * each followed by six per-currency text views, and title and last-update texts. Instances come
 * only from bind, which both inflate overloads call after inflating. bind resolves the 28 children
 * in a fixed order before calling the private constructor. The first absent ID in that order is
 * named in a NullPointerException, and a root that is not a RelativeLayout fails at the cast.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CurrencyAppWidgetBinding implements ViewBinding {
  /**
   * Private; getRoot is its only accessor, and the cast in bind guarantees the RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buyMainLay;

  /**
   * The icon fields use the suffixes Euro, Gb, Gel, Rur, Usd and Xau. The buy and sell text fields
   * use Eur and Gbr in place of Euro and Gb, but the three sets list their currencies in the same
   * order.
   */
  @NonNull
  public final ImageView imgCurrencyIconEuro;

  @NonNull
  public final ImageView imgCurrencyIconGb;

  @NonNull
  public final ImageView imgCurrencyIconGel;

  @NonNull
  public final ImageView imgCurrencyIconRur;

  @NonNull
  public final ImageView imgCurrencyIconUsd;

  @NonNull
  public final ImageView imgCurrencyIconXau;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final LinearLayout mainLay;

  /**
   * progressLay is the only child typed RelativeLayout; buyMainLay, mainLay and sellMainLay are
   * LinearLayout. Changing a view's class in the layout without changing the field type makes bind
   * fail at assignment.
   */
  @NonNull
  public final RelativeLayout progressLay;

  @NonNull
  public final LinearLayout sellMainLay;

  /**
   * txtBuy and txtSell share their prefix with the six rate fields after them, but they are
   * separate views with the IDs txt_buy and txt_sell.
   */
  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtBuyEur;

  @NonNull
  public final TextView txtBuyGbr;

  @NonNull
  public final TextView txtBuyGel;

  @NonNull
  public final TextView txtBuyRur;

  @NonNull
  public final TextView txtBuyUsd;

  @NonNull
  public final TextView txtBuyXau;

  /**
   * A plain TextView like every text field here; bind only checks that the txt_last_update_time ID
   * exists.
   */
  @NonNull
  public final TextView txtLastUpdateTime;

  @NonNull
  public final TextView txtSell;

  @NonNull
  public final TextView txtSellEur;

  @NonNull
  public final TextView txtSellGbr;

  @NonNull
  public final TextView txtSellGel;

  @NonNull
  public final TextView txtSellRur;

  @NonNull
  public final TextView txtSellUsd;

  @NonNull
  public final TextView txtSellXau;

  @NonNull
  public final TextView txtWidgetTitle;

  /**
   * Takes 29 views by position, 16 of them TextView. Two swapped arguments of the same type still
   * compile, so the call in bind must keep exactly this order.
   */
  private CurrencyAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buyMainLay, @NonNull ImageView imgCurrencyIconEuro,
      @NonNull ImageView imgCurrencyIconGb, @NonNull ImageView imgCurrencyIconGel,
      @NonNull ImageView imgCurrencyIconRur, @NonNull ImageView imgCurrencyIconUsd,
      @NonNull ImageView imgCurrencyIconXau, @NonNull ImageView imgLogo,
      @NonNull ImageView imgReload, @NonNull LinearLayout mainLay,
      @NonNull RelativeLayout progressLay, @NonNull LinearLayout sellMainLay,
      @NonNull TextView txtBuy, @NonNull TextView txtBuyEur, @NonNull TextView txtBuyGbr,
      @NonNull TextView txtBuyGel, @NonNull TextView txtBuyRur, @NonNull TextView txtBuyUsd,
      @NonNull TextView txtBuyXau, @NonNull TextView txtLastUpdateTime, @NonNull TextView txtSell,
      @NonNull TextView txtSellEur, @NonNull TextView txtSellGbr, @NonNull TextView txtSellGel,
      @NonNull TextView txtSellRur, @NonNull TextView txtSellUsd, @NonNull TextView txtSellXau,
      @NonNull TextView txtWidgetTitle) {
    this.rootView = rootView;
    this.buyMainLay = buyMainLay;
    this.imgCurrencyIconEuro = imgCurrencyIconEuro;
    this.imgCurrencyIconGb = imgCurrencyIconGb;
    this.imgCurrencyIconGel = imgCurrencyIconGel;
    this.imgCurrencyIconRur = imgCurrencyIconRur;
    this.imgCurrencyIconUsd = imgCurrencyIconUsd;
    this.imgCurrencyIconXau = imgCurrencyIconXau;
    this.imgLogo = imgLogo;
    this.imgReload = imgReload;
    this.mainLay = mainLay;
    this.progressLay = progressLay;
    this.sellMainLay = sellMainLay;
    this.txtBuy = txtBuy;
    this.txtBuyEur = txtBuyEur;
    this.txtBuyGbr = txtBuyGbr;
    this.txtBuyGel = txtBuyGel;
    this.txtBuyRur = txtBuyRur;
    this.txtBuyUsd = txtBuyUsd;
    this.txtBuyXau = txtBuyXau;
    this.txtLastUpdateTime = txtLastUpdateTime;
    this.txtSell = txtSell;
    this.txtSellEur = txtSellEur;
    this.txtSellGbr = txtSellGbr;
    this.txtSellGel = txtSellGel;
    this.txtSellRur = txtSellRur;
    this.txtSellUsd = txtSellUsd;
    this.txtSellXau = txtSellXau;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static CurrencyAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. Otherwise inflate would return parent, and
    // bind would look for the children under parent instead of under the new root.
    View root = inflater.inflate(R.layout.currency_app_widget, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block with id unchanged. For example, if only
    // img_reload is absent, the eight lookups before it succeed, the ninth breaks out, and id
    // still holds R.id.img_reload for the message below.
    missingId: {
      // id is set before each lookup so that on a break it holds the failing ID. Setting it after
      // the lookup would leave the previous ID in place and report the wrong view.
      id = R.id.buy_main_lay;
      LinearLayout buyMainLay = ViewBindings.findChildViewById(rootView, id);
      if (buyMainLay == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_euro;
      ImageView imgCurrencyIconEuro = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconEuro == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_gb;
      ImageView imgCurrencyIconGb = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconGb == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_gel;
      ImageView imgCurrencyIconGel = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconGel == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_rur;
      ImageView imgCurrencyIconRur = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconRur == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_usd;
      ImageView imgCurrencyIconUsd = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconUsd == null) {
        break missingId;
      }

      id = R.id.img_currency_icon_xau;
      ImageView imgCurrencyIconXau = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyIconXau == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_reload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.main_lay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.progress_lay;
      RelativeLayout progressLay = ViewBindings.findChildViewById(rootView, id);
      if (progressLay == null) {
        break missingId;
      }

      id = R.id.sell_main_lay;
      LinearLayout sellMainLay = ViewBindings.findChildViewById(rootView, id);
      if (sellMainLay == null) {
        break missingId;
      }

      id = R.id.txt_buy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txt_buy_eur;
      TextView txtBuyEur = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyEur == null) {
        break missingId;
      }

      id = R.id.txt_buy_gbr;
      TextView txtBuyGbr = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyGbr == null) {
        break missingId;
      }

      id = R.id.txt_buy_gel;
      TextView txtBuyGel = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyGel == null) {
        break missingId;
      }

      id = R.id.txt_buy_rur;
      TextView txtBuyRur = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyRur == null) {
        break missingId;
      }

      id = R.id.txt_buy_usd;
      TextView txtBuyUsd = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyUsd == null) {
        break missingId;
      }

      id = R.id.txt_buy_xau;
      TextView txtBuyXau = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyXau == null) {
        break missingId;
      }

      // Checked after all six buy values, so an absent buy view is reported before this one.
      id = R.id.txt_last_update_time;
      TextView txtLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.txt_sell;
      TextView txtSell = ViewBindings.findChildViewById(rootView, id);
      if (txtSell == null) {
        break missingId;
      }

      id = R.id.txt_sell_eur;
      TextView txtSellEur = ViewBindings.findChildViewById(rootView, id);
      if (txtSellEur == null) {
        break missingId;
      }

      id = R.id.txt_sell_gbr;
      TextView txtSellGbr = ViewBindings.findChildViewById(rootView, id);
      if (txtSellGbr == null) {
        break missingId;
      }

      id = R.id.txt_sell_gel;
      TextView txtSellGel = ViewBindings.findChildViewById(rootView, id);
      if (txtSellGel == null) {
        break missingId;
      }

      id = R.id.txt_sell_rur;
      TextView txtSellRur = ViewBindings.findChildViewById(rootView, id);
      if (txtSellRur == null) {
        break missingId;
      }

      id = R.id.txt_sell_usd;
      TextView txtSellUsd = ViewBindings.findChildViewById(rootView, id);
      if (txtSellUsd == null) {
        break missingId;
      }

      id = R.id.txt_sell_xau;
      TextView txtSellXau = ViewBindings.findChildViewById(rootView, id);
      if (txtSellXau == null) {
        break missingId;
      }

      // Last of the 28 lookups; reaching the return below means every required child was found.
      id = R.id.txt_widget_title;
      TextView txtWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast throws ClassCastException if rootView
      // is not a RelativeLayout, even with every child present.
      return new CurrencyAppWidgetBinding((RelativeLayout) rootView, buyMainLay, imgCurrencyIconEuro,
          imgCurrencyIconGb, imgCurrencyIconGel, imgCurrencyIconRur, imgCurrencyIconUsd,
          imgCurrencyIconXau, imgLogo, imgReload, mainLay, progressLay, sellMainLay, txtBuy,
          txtBuyEur, txtBuyGbr, txtBuyGel, txtBuyRur, txtBuyUsd, txtBuyXau, txtLastUpdateTime,
          txtSell, txtSellEur, txtSellGbr, txtSellGel, txtSellRur, txtSellUsd, txtSellXau,
          txtWidgetTitle);
    }
    // getResourceName turns the saved id into its package:type/name form, naming the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
