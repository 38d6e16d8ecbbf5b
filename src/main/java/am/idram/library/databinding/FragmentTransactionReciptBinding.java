/*
 * Binds the transaction receipt layout: logos, status and amount views, a WebView, and four
 * included layouts, each wrapped in its own binding. Callers inflate, or pass an existing root to
 * bind. bind walks eighteen ids in a fixed order and fails fast on the first absent one, throwing
 * a NullPointerException that carries that id's resource name. Included layouts are bound the
 * moment they are found, so a failure inside one shows before the ids that follow it. The result
 * exposes the views as final fields set once by the private constructor.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionReciptBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so any other root type
   * throws a ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These two fields are bindings of included layouts, not views. Their own children are reached
   * through them.
   */
  @NonNull
  public final ComboTransactionLayoutBinding comboTransactionLayout;

  @NonNull
  public final LayoutTransactionDetailsBinding idBankTransactionLayout;

  @NonNull
  public final AppCompatImageView idPlusLogo;

  @NonNull
  public final AppCompatImageView idPlusSingleLogo;

  @NonNull
  public final AppCompatImageView idramLogoImg;

  @NonNull
  public final LinearLayoutCompat logoLayout;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final AppCompatImageView mainLogo;

  @NonNull
  public final LinearLayoutCompat partnerLayout;

  @NonNull
  public final AppCompatImageView partnerLogoImg;

  /**
   * progressBar and toolbar also hold bindings of included layouts, so they are not plain views,
   * even though the names read like single widgets.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView transactionAmount;

  @NonNull
  public final AppCompatImageView transactionStatusImg;

  @NonNull
  public final AppCompatTextView transactionStatusTv;

  @NonNull
  public final AppCompatImageView transactionTypeImg;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View transparentItem;

  @NonNull
  public final WebView webView;

  /**
   * Private: bind is the only caller, and it calls this only once every reference is non-null.
   */
  private FragmentTransactionReciptBinding(@NonNull RelativeLayout rootView,
      @NonNull ComboTransactionLayoutBinding comboTransactionLayout,
      @NonNull LayoutTransactionDetailsBinding idBankTransactionLayout,
      @NonNull AppCompatImageView idPlusLogo, @NonNull AppCompatImageView idPlusSingleLogo,
      @NonNull AppCompatImageView idramLogoImg, @NonNull LinearLayoutCompat logoLayout,
      @NonNull ConstraintLayout mainLay, @NonNull AppCompatImageView mainLogo,
      @NonNull LinearLayoutCompat partnerLayout, @NonNull AppCompatImageView partnerLogoImg,
      @NonNull LoaderViewBinding progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView transactionAmount,
      @NonNull AppCompatImageView transactionStatusImg,
      @NonNull AppCompatTextView transactionStatusTv,
      @NonNull AppCompatImageView transactionTypeImg, @NonNull View transparentItem,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.comboTransactionLayout = comboTransactionLayout;
    this.idBankTransactionLayout = idBankTransactionLayout;
    this.idPlusLogo = idPlusLogo;
    this.idPlusSingleLogo = idPlusSingleLogo;
    this.idramLogoImg = idramLogoImg;
    this.logoLayout = logoLayout;
    this.mainLay = mainLay;
    this.mainLogo = mainLogo;
    this.partnerLayout = partnerLayout;
    this.partnerLogoImg = partnerLogoImg;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.transactionAmount = transactionAmount;
    this.transactionStatusImg = transactionStatusImg;
    this.transactionStatusTv = transactionStatusTv;
    this.transactionTypeImg = transactionTypeImg;
    this.transparentItem = transparentItem;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionReciptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionReciptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, if any, only supplies layout params, so the view is
    // added at most once, by the check below.
    View root = inflater.inflate(R.layout.fragment_transaction_recipt, parent, false);
    // If this is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionReciptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the failed view. With both
      // main_logo and web_view missing, main_logo is reported, because it comes earlier.
      id = R.id.combo_transaction_layout;
      View comboTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (comboTransactionLayout == null) {
        break missingId;
      }
      // Binds the include at once. If this nested bind fails, it fails before any later id in this
      // method is looked up.
      ComboTransactionLayoutBinding binding_comboTransactionLayout = ComboTransactionLayoutBinding.bind(comboTransactionLayout);

      id = R.id.idBank_transaction_layout;
      View idBankTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBankTransactionLayout == null) {
        break missingId;
      }
      // Second included layout, bound in the same way as the one above.
      LayoutTransactionDetailsBinding binding_idBankTransactionLayout = LayoutTransactionDetailsBinding.bind(idBankTransactionLayout);

      id = R.id.id_plus_logo;
      AppCompatImageView idPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (idPlusLogo == null) {
        break missingId;
      }

      id = R.id.id_plus_single_logo;
      AppCompatImageView idPlusSingleLogo = ViewBindings.findChildViewById(rootView, id);
      if (idPlusSingleLogo == null) {
        break missingId;
      }

      id = R.id.idram_logo_img;
      AppCompatImageView idramLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (idramLogoImg == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayoutCompat logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.main_logo;
      AppCompatImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.partner_layout;
      LinearLayoutCompat partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.partner_logo_img;
      AppCompatImageView partnerLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogoImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The view found under progress_bar is wrapped in its own binding rather than kept as a
      // View.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same wrapping for the toolbar include, the last of the four included layouts.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_amount;
      AppCompatTextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_status_img;
      AppCompatImageView transactionStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusImg == null) {
        break missingId;
      }

      id = R.id.transaction_status_tv;
      AppCompatTextView transactionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusTv == null) {
        break missingId;
      }

      id = R.id.transaction_type_img;
      AppCompatImageView transactionTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeImg == null) {
        break missingId;
      }

      id = R.id.transparent_item;
      // Looked up as a plain View, so any view type under this id passes the check.
      View transparentItem = ViewBindings.findChildViewById(rootView, id);
      if (transparentItem == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups passed. Each included layout is handed over as its
      // binding, not as its raw view.
      return new FragmentTransactionReciptBinding((RelativeLayout) rootView,
          binding_comboTransactionLayout, binding_idBankTransactionLayout, idPlusLogo,
          idPlusSingleLogo, idramLogoImg, logoLayout, mainLay, mainLogo, partnerLayout,
          partnerLogoImg, binding_progressBar, binding_toolbar, transactionAmount,
          transactionStatusImg, transactionStatusTv, transactionTypeImg, transparentItem, webView);
    }
    // Runs only after a break. It turns the failed id into its package:type/entry resource name,
    // and getResourceName throws a NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout lacks a required view, so no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
