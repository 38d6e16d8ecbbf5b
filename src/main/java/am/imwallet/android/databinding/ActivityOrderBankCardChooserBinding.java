/*
 * Holds typed references to the views of the bank card chooser screen: images, titles and info
 * texts for the plastic and virtual card options, their container layouts, a service-unavailable
 * layout and a toolbar. The inflate overloads turn the layout resource into a view tree and pass
 * it to bind. bind checks thirteen child IDs in a fixed order and either returns a complete
 * binding or throws with the name of the first missing ID. The toolbar is exposed as a nested
 * Toolbar4Binding object rather than a plain view.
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

public final class ActivityOrderBankCardChooserBinding implements ViewBinding {
  /**
   * Top-level view, reachable only through getRoot; it is the View given to bind after a cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBankCard;

  @NonNull
  public final ImageView imgPlasticCard;

  @NonNull
  public final ImageView imgVirtualCard;

  @NonNull
  public final ImageView imgVirtualCardImage;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layPlasticCard;

  @NonNull
  public final LinearLayout layServiceUnavalaible;

  @NonNull
  public final RelativeLayout layVirtualCard;

  /**
   * Nested binding created inside bind from the view with ID toolbar, instead of that view itself.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final TextView txtPlasticCardInfo;

  @NonNull
  public final TextView txtPlasticCardTitle;

  @NonNull
  public final TextView txtVirtualCardInfo;

  @NonNull
  public final TextView txtVirtualCardTitle;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it, each argument having passed its null check.
   */
  private ActivityOrderBankCardChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBankCard, @NonNull ImageView imgPlasticCard,
      @NonNull ImageView imgVirtualCard, @NonNull ImageView imgVirtualCardImage,
      @NonNull LinearLayout layMain, @NonNull RelativeLayout layPlasticCard,
      @NonNull LinearLayout layServiceUnavalaible, @NonNull RelativeLayout layVirtualCard,
      @NonNull Toolbar4Binding toolbar, @NonNull TextView txtPlasticCardInfo,
      @NonNull TextView txtPlasticCardTitle, @NonNull TextView txtVirtualCardInfo,
      @NonNull TextView txtVirtualCardTitle) {
    this.rootView = rootView;
    this.imgBankCard = imgBankCard;
    this.imgPlasticCard = imgPlasticCard;
    this.imgVirtualCard = imgVirtualCard;
    this.imgVirtualCardImage = imgVirtualCardImage;
    this.layMain = layMain;
    this.layPlasticCard = layPlasticCard;
    this.layServiceUnavalaible = layServiceUnavalaible;
    this.layVirtualCard = layVirtualCard;
    this.toolbar = toolbar;
    this.txtPlasticCardInfo = txtPlasticCardInfo;
    this.txtPlasticCardTitle = txtPlasticCardTitle;
    this.txtVirtualCardInfo = txtVirtualCardInfo;
    this.txtVirtualCardTitle = txtVirtualCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBankCardChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBankCardChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attachment happens
    // separately below, so attachToParent set to true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_order_bank_card_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBankCardChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup means a break leaves it at the ID that failed; for example,
    // if img_bank_card and img_plastic_card are found but img_virtual_card is not, the third break
    // jumps past the return and the message names img_virtual_card.
    missingId: {
      id = R.id.img_bank_card;
      ImageView imgBankCard = ViewBindings.findChildViewById(rootView, id);
      if (imgBankCard == null) {
        break missingId;
      }

      id = R.id.img_plastic_card;
      ImageView imgPlasticCard = ViewBindings.findChildViewById(rootView, id);
      if (imgPlasticCard == null) {
        break missingId;
      }

      id = R.id.img_virtual_card;
      ImageView imgVirtualCard = ViewBindings.findChildViewById(rootView, id);
      if (imgVirtualCard == null) {
        break missingId;
      }

      id = R.id.img_virtual_card_image;
      ImageView imgVirtualCardImage = ViewBindings.findChildViewById(rootView, id);
      if (imgVirtualCardImage == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_plastic_card;
      RelativeLayout layPlasticCard = ViewBindings.findChildViewById(rootView, id);
      if (layPlasticCard == null) {
        break missingId;
      }

      id = R.id.lay_service_unavalaible;
      LinearLayout layServiceUnavalaible = ViewBindings.findChildViewById(rootView, id);
      if (layServiceUnavalaible == null) {
        break missingId;
      }

      id = R.id.lay_virtual_card;
      RelativeLayout layVirtualCard = ViewBindings.findChildViewById(rootView, id);
      if (layVirtualCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because this step only checks that the ID exists; typed access
      // comes from the nested binding made next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null from this path; anything it
      // throws leaves bind directly, since only the break statements lead to the missing-ID
      // message.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_plastic_card_info;
      TextView txtPlasticCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPlasticCardInfo == null) {
        break missingId;
      }

      id = R.id.txt_plastic_card_title;
      TextView txtPlasticCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlasticCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_virtual_card_info;
      TextView txtVirtualCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualCardInfo == null) {
        break missingId;
      }

      id = R.id.txt_virtual_card_title;
      TextView txtVirtualCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualCardTitle == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups and the toolbar binding succeed; the cast requires
      // the given view to be a RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityOrderBankCardChooserBinding((RelativeLayout) rootView, imgBankCard,
          imgPlasticCard, imgVirtualCard, imgVirtualCardImage, layMain, layPlasticCard,
          layServiceUnavalaible, layVirtualCard, binding_toolbar, txtPlasticCardInfo,
          txtPlasticCardTitle, txtVirtualCardInfo, txtVirtualCardTitle);
    }
    // Converts the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
