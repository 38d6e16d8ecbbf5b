/*
 * Binds the activity_get_prize layout: a LinearLayout root with a get-prize Button, a gift
 * ImageView, a promo-code EditText and an included toolbar. bind finds each view by id in order
 * and wraps the toolbar view in its own Toolbar4Binding before going on. Any missing view ends the
 * search with an exception naming that id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGetPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetPrize;

  @NonNull
  public final ImageView imgGift;

  /**
   * Unlike the other fields this is a nested binding, not a view; its own views are reached
   * through this object.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final EditText txtPromoCode;

  private ActivityGetPrizeBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetPrize,
      @NonNull ImageView imgGift, @NonNull Toolbar4Binding toolbar,
      @NonNull EditText txtPromoCode) {
    this.rootView = rootView;
    this.btnGetPrize = btnGetPrize;
    this.imgGift = imgGift;
    this.toolbar = toolbar;
    this.txtPromoCode = txtPromoCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_get_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPrizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_prize;
      Button btnGetPrize = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPrize == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View, checked for null, and only then passed to
      // Toolbar4Binding.bind; an exception from that call surfaces before txt_promo_code is
      // searched for.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_promo_code;
      EditText txtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoCode == null) {
        break missingId;
      }

      // Receives the nested toolbar binding rather than the toolbar view; the cast requires a
      // LinearLayout root.
      return new ActivityGetPrizeBinding((LinearLayout) rootView, btnGetPrize, imgGift,
          binding_toolbar, txtPromoCode);
    }
    // id still holds the lookup that failed, e.g. R.id.txt_promo_code when only the promo field is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
