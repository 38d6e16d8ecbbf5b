/*
 * Binds the exchange rate layout, twenty-five child views plus its LinearLayout root, to public
 * final fields. The fields cover an action button, the buy and sell containers, six currency icons
 * and a logo, a message area, a no-data panel, and matching buy and sell text views for six
 * currencies. inflate creates the view tree from the layout resource and always passes it to bind.
 * bind looks up every child by ID and hands them to the private constructor. A binding therefore
 * exists only when every listed view was found; otherwise bind throws a NullPointerException
 * naming the first one missing in lookup order. After construction no field changes, so callers
 * can read any field directly without null checks.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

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

public final class ActivityExchangeRateBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout buyMainLay;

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
  public final LinearLayout layRateMessageInfo;

  @NonNull
  public final RelativeLayout noDataLay;

  @NonNull
  public final LinearLayout sellMainLay;

  /**
   * The six txtBuy fields pair by suffix with the six txtSell fields below and with the six
   * currency icon fields above. They are separate views, so callers update each text one by one.
   */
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
   * txtMessage lives in the layout alongside layRateMessageInfo and noDataLay. Those are plain
   * view fields here, so which ones are visible is left to the caller.
   */
  @NonNull
  public final TextView txtMessage;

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

  /**
   * The twenty-six parameters must be given in the same order as bind's constructor call. Many
   * share a type (six ImageViews, thirteen TextViews), so a swap would compile and bind the wrong
   * view to a field.
   */
  private ActivityExchangeRateBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout buyMainLay, @NonNull ImageView imgCurrencyIconEuro,
      @NonNull ImageView imgCurrencyIconGb, @NonNull ImageView imgCurrencyIconGel,
      @NonNull ImageView imgCurrencyIconRur, @NonNull ImageView imgCurrencyIconUsd,
      @NonNull ImageView imgCurrencyIconXau, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layRateMessageInfo, @NonNull RelativeLayout noDataLay,
      @NonNull LinearLayout sellMainLay, @NonNull TextView txtBuyEur, @NonNull TextView txtBuyGbr,
      @NonNull TextView txtBuyGel, @NonNull TextView txtBuyRur, @NonNull TextView txtBuyUsd,
      @NonNull TextView txtBuyXau, @NonNull TextView txtMessage, @NonNull TextView txtSellEur,
      @NonNull TextView txtSellGbr, @NonNull TextView txtSellGel, @NonNull TextView txtSellRur,
      @NonNull TextView txtSellUsd, @NonNull TextView txtSellXau) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having already
    // rejected any missing view.
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.buyMainLay = buyMainLay;
    this.imgCurrencyIconEuro = imgCurrencyIconEuro;
    this.imgCurrencyIconGb = imgCurrencyIconGb;
    this.imgCurrencyIconGel = imgCurrencyIconGel;
    this.imgCurrencyIconRur = imgCurrencyIconRur;
    this.imgCurrencyIconUsd = imgCurrencyIconUsd;
    this.imgCurrencyIconXau = imgCurrencyIconXau;
    this.imgLogo = imgLogo;
    this.layRateMessageInfo = layRateMessageInfo;
    this.noDataLay = noDataLay;
    this.sellMainLay = sellMainLay;
    this.txtBuyEur = txtBuyEur;
    this.txtBuyGbr = txtBuyGbr;
    this.txtBuyGel = txtBuyGel;
    this.txtBuyRur = txtBuyRur;
    this.txtBuyUsd = txtBuyUsd;
    this.txtBuyXau = txtBuyXau;
    this.txtMessage = txtMessage;
    this.txtSellEur = txtSellEur;
    this.txtSellGbr = txtSellGbr;
    this.txtSellGel = txtSellGel;
    this.txtSellRur = txtSellRur;
    this.txtSellUsd = txtSellUsd;
    this.txtSellXau = txtSellXau;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params, ready
    // for the caller to set as content or add elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build the root's layout params.
    // The root is attached afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before calling findChildViewById, so a break leaves id
    // naming the view that failed. Worked case: if txt_buy_gel is absent, the fourteen lookups
    // from btn_action through txt_buy_gbr succeed, the fifteenth returns null, and the error names
    // txt_buy_gel without checking the ten views after it.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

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

      id = R.id.lay_rate_message_info;
      LinearLayout layRateMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layRateMessageInfo == null) {
        break missingId;
      }

      id = R.id.no_data_lay;
      RelativeLayout noDataLay = ViewBindings.findChildViewById(rootView, id);
      if (noDataLay == null) {
        break missingId;
      }

      id = R.id.sell_main_lay;
      LinearLayout sellMainLay = ViewBindings.findChildViewById(rootView, id);
      if (sellMainLay == null) {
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

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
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

      // Reached only when all twenty-five lookups returned a view. The cast needs the layout's
      // root to be a LinearLayout, and any other root type throws ClassCastException here.
      return new ActivityExchangeRateBinding((LinearLayout) rootView, btnAction, buyMainLay,
          imgCurrencyIconEuro, imgCurrencyIconGb, imgCurrencyIconGel, imgCurrencyIconRur,
          imgCurrencyIconUsd, imgCurrencyIconXau, imgLogo, layRateMessageInfo, noDataLay,
          sellMainLay, txtBuyEur, txtBuyGbr, txtBuyGel, txtBuyRur, txtBuyUsd, txtBuyXau, txtMessage,
          txtSellEur, txtSellGbr, txtSellGel, txtSellRur, txtSellUsd, txtSellXau);
    }
    // getResourceName turns the failing numeric ID into its full resource name, so the exception
    // message is readable in logs. This line runs only after a break, never after a successful
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
