/*
 * Pages through a list of PaymentSource items with one inflated view per page. instantiateItem
 * turns each source into a PaymentMethod according to its account type, has PaymentSourceHelper
 * fill the page's type text, icon and balance, and caches the method by position so
 * getPaymentMethod returns what that page shows. setPaymentSources swaps the list, and because
 * getItemPosition returns POSITION_NONE every page is rebuilt and its map entry overwritten.
 */
package am.imwallet.android.keyboard;

import am.imwallet.android.R;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.util.PaymentSourceHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentSourcePagerAdapter extends PagerAdapter {

  private List<PaymentSource> paymentSources;
  /**
   * Keyed by page position and filled only in instantiateItem; entries are overwritten but never
   * removed, so a lookup for a page not yet built returns null.
   */
  private Map<Integer, PaymentMethod> paymentMethodMap;
  private Context context;

  PaymentSourcePagerAdapter(Context context) {
    this.context = context;
    this.paymentSources = new ArrayList<>();
    this.paymentMethodMap = new HashMap<>();
  }

  PaymentMethod getPaymentMethod(int position) {
    return paymentMethodMap.get(position);
  }

  /**
   * Takes a raw List whose elements are cast to PaymentSource only when pages are built, so a list
   * of another type fails later in instantiateItem. A null list gives zero pages.
   */
  void setPaymentSources(List paymentSources) {
    this.paymentSources = paymentSources;
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // The object is the page view that instantiateItem returned, so removing it from the container
    // is the whole cleanup.
    View view = (View) object;
    container.removeView(view);
  }

  @Override
  public int getCount() {
    if (paymentSources != null && !paymentSources.isEmpty()) {
      return paymentSources.size();
    }
    return 0;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater
      .inflate(R.layout.keyboard_payment_chooser_item, container, false);
    container.addView(view);
    PaymentMethod paymentMethod;
    // Type 1 becomes a balance method with no details, types 2 and 3 become card data, and any
    // other type becomes a bank card. Example: type 2 takes the card number from getCardId and
    // passes true; type 3 uses the account number and passes false.
    switch (paymentSources.get(position).getAccountType()) {
      case 1:
        paymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        break;
      case 2:
      case 3:
        CardFiltredData cardFiltredData = new CardFiltredData();
        PaymentSource paymentSource = paymentSources.get(position);
        cardFiltredData.setBalance(paymentSource.getBalance());
        cardFiltredData.setBankAccount(paymentSource.getAccountNumber());
        cardFiltredData
          .setCardNumber(paymentSource.getAccountType() != 3 ? paymentSource.getCardId()
            : paymentSource.getAccountNumber());
        cardFiltredData.setExpiryDate(paymentSource.getExpiryDate());
        cardFiltredData.setUrl(paymentSource.getImageUrl());
        cardFiltredData.setCurrency(paymentSource.getCurrency());
        paymentMethod = new PaymentMethod(cardFiltredData, paymentSource.getAccountType() != 3);
        break;
      default:
        BankCardModel bankCardModel = new BankCardModel();
        PaymentSource paymentSource1 = paymentSources.get(position);
        bankCardModel.setBindingId(paymentSource1.getBindingId());
        bankCardModel.setCardName(paymentSource1.getAccountCategoryName());
        bankCardModel.setCardNumberTail(paymentSource1.getCardId());
        bankCardModel.setExpiry(paymentSource1.getExpiryDate());
        bankCardModel.setCardType(paymentSource1.getCardType());
        // The default branch reads getCardVerificationType().getValue(), so sources of other types
        // must carry a verification type.
        bankCardModel.setCardVerificationType(paymentSource1.getCardVerificationType().getValue());
        paymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, bankCardModel);
        break;
    }
    PaymentSourceHelper.initPaymentSource(context, (TextView) view.findViewById(R.id.txt_payment_type),
      (ImageView) view.findViewById(R.id.img_payment_type), (TextView) view.findViewById(R.id.txt_balance),
      paymentMethod);
    // Stored after the views are filled; building the same position again replaces the earlier
    // entry.
    paymentMethodMap.put(position, paymentMethod);
    return view;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // Pages are rebuilt after every data change so they reflect the current sources.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // Each page's key object is its own view, so an identity check is enough.
    return view == object;
  }
}
