/*
 * Gives typed access to the views of the my_loan_item layout, a swipeable row rooted in a
 * SwipeRevealLayout. inflate builds the layout and hands its root to bind, and bind can also be
 * called alone on a view that already exists. bind resolves nine children by id, in a fixed order,
 * and throws as soon as one is absent, so a returned instance has every field filled. The root is
 * stored twice, as the private root field and as swipeContainer.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class MyLoanItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgRecviewItemIconId;

  @NonNull
  public final LinearLayout layCardStatus;

  @NonNull
  public final LinearLayout mainLay;

  /**
   * Not a separate child: this is the same SwipeRevealLayout object that getRoot() returns.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final AppCompatTextView txtDueDate;

  @NonNull
  public final AppCompatTextView txtLoanId;

  /**
   * Private, so instances exist only after bind has confirmed that every view is present.
   */
  private MyLoanItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull RelativeLayout deleteLay,
      @NonNull ImageView imgIcon, @NonNull ImageView imgRecviewItemIconId,
      @NonNull LinearLayout layCardStatus, @NonNull LinearLayout mainLay,
      @NonNull SwipeRevealLayout swipeContainer, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtBankName, @NonNull AppCompatTextView txtDueDate,
      @NonNull AppCompatTextView txtLoanId) {
    this.rootView = rootView;
    this.deleteLay = deleteLay;
    this.imgIcon = imgIcon;
    this.imgRecviewItemIconId = imgRecviewItemIconId;
    this.layCardStatus = layCardStatus;
    this.mainLay = mainLay;
    this.swipeContainer = swipeContainer;
    this.txtBalance = txtBalance;
    this.txtBankName = txtBankName;
    this.txtDueDate = txtDueDate;
    this.txtLoanId = txtLoanId;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLoanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLoanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce layout params that match it. Attaching
    // is left to the addView step below, and only happens when attachToParent is true.
    View root = inflater.inflate(R.layout.my_loan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLoanItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the view
    // that failed. The order runs from delete_lay to txt_loan_id, and the first absent id is the
    // one reported. For example, if main_lay and txt_balance are both missing, the error names
    // main_lay.
    missingId: {
      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_recview_item_icon_id;
      ImageView imgRecviewItemIconId = ViewBindings.findChildViewById(rootView, id);
      if (imgRecviewItemIconId == null) {
        break missingId;
      }

      id = R.id.lay_card_status;
      LinearLayout layCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCardStatus == null) {
        break missingId;
      }

      id = R.id.main_lay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      // If the root is not a SwipeRevealLayout, this cast throws ClassCastException rather than
      // the missing-view exception.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_due_date;
      AppCompatTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txt_loan_id;
      AppCompatTextView txtLoanId = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanId == null) {
        break missingId;
      }

      return new MyLoanItemBinding((SwipeRevealLayout) rootView, deleteLay, imgIcon,
          imgRecviewItemIconId, layCardStatus, mainLay, swipeContainer, txtBalance, txtBankName,
          txtDueDate, txtLoanId);
    }
    // The resource name has the form "package:id/entry". A missing txt_due_date therefore gives a
    // message ending in ":id/txt_due_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
