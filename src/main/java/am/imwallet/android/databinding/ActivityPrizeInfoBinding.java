/*
 * Binds the activity_prize_info layout: a LinearLayout root holding a button, an accept checkbox,
 * a gift image, a RelativeLayout named layParticipate, three text views and an included toolbar
 * wrapped in a Toolbar4Binding. inflate builds the tree unattached, adds it to the parent only on
 * request, and hands it to bind. bind resolves the eight ids in a fixed order and builds the
 * object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the private constructor, so one instance stays tied to one
 * view tree.
 */
public final class ActivityPrizeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own Button class from am.imwallet.android.view, so the lookup in bind
   * yields that type rather than android.widget.Button.
   */
  @NonNull
  public final Button btnViewCouponsOrParticipate;

  @NonNull
  public final CheckBox checkboxAccept;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RelativeLayout layParticipate;

  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final AppCompatTextView txtDesc1;

  @NonNull
  public final AppCompatTextView txtDesc2;

  @NonNull
  public final AppCompatTextView txtTerms;

  private ActivityPrizeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewCouponsOrParticipate, @NonNull CheckBox checkboxAccept,
      @NonNull ImageView imgGift, @NonNull RelativeLayout layParticipate,
      @NonNull Toolbar4Binding toolbar, @NonNull AppCompatTextView txtDesc1,
      @NonNull AppCompatTextView txtDesc2, @NonNull AppCompatTextView txtTerms) {
    this.rootView = rootView;
    this.btnViewCouponsOrParticipate = btnViewCouponsOrParticipate;
    this.checkboxAccept = checkboxAccept;
    this.imgGift = imgGift;
    this.layParticipate = layParticipate;
    this.toolbar = toolbar;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned root is the layout's own root. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id left on the id that failed; only full success returns
    // from inside the block.
    missingId: {
      id = R.id.btn_view_coupons_or_participate;
      Button btnViewCouponsOrParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCouponsOrParticipate == null) {
        break missingId;
      }

      id = R.id.checkbox_accept;
      CheckBox checkboxAccept = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAccept == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.lay_participate;
      RelativeLayout layParticipate = ViewBindings.findChildViewById(rootView, id);
      if (layParticipate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is a plain View passed to Toolbar4Binding.bind. The three text lookups after
      // it run only once that call has returned.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_desc_1;
      AppCompatTextView txtDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txt_desc_2;
      AppCompatTextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      AppCompatTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order. txtDesc1, txtDesc2 and
      // txtTerms share a type, so a swap among them would still compile.
      return new ActivityPrizeInfoBinding((LinearLayout) rootView, btnViewCouponsOrParticipate,
          checkboxAccept, imgGift, layParticipate, binding_toolbar, txtDesc1, txtDesc2, txtTerms);
    }
    // Converts the failed id into its resource name, such as one ending in id/txt_terms, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
