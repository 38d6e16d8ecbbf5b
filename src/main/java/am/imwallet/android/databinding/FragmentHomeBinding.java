/*
 * Declares the binding for the fragment_home layout as an abstract data-binding class. Its public
 * final fields hold typed views plus nested bindings for the toolbar, rocket card, rocket line,
 * wallet and loader layouts, and the protected constructor sets each of them once from views a
 * subclass has already found. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_home, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The library then returns the concrete subclass it maps to
 * that layout, so callers get a fully built instance and never call the constructor.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bankingLayout;

  @NonNull
  public final AppCompatRadioButton bankingRadioBtn;

  @NonNull
  public final HorizontalScrollView bankingScrollView;

  @NonNull
  public final AppCompatRadioButton bonusCardsRadioBtn;

  @NonNull
  public final RadioGroup cardTypeRadioGroup;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout errorLinearLay;

  @NonNull
  public final AppCompatTextView errorTv;

  @NonNull
  public final RecyclerView idPlusCardsRecycler;

  @NonNull
  public final AppCompatTextView idPlusInfoFieldTv;

  @NonNull
  public final AppCompatTextView infoFieldTv;

  /**
   * A nested binding for an included layout rather than a view; reach its own views through this
   * object.
   */
  @NonNull
  public final LayoutRocketCardBinding layoutRocketCard;

  @NonNull
  public final LayoutRocketLineBinding layoutRocketLine;

  @NonNull
  public final LayoutWalletBinding layoutWallet;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final View paddingBankingBottomLayout;

  @NonNull
  public final View paddingStoryBottomLayout;

  @NonNull
  public final View paddingStoryLayout;

  @NonNull
  public final AppCompatRadioButton payCarBtn;

  @NonNull
  public final AppCompatRadioButton payFavoritesBtn;

  @NonNull
  public final AppCompatRadioButton payGroupsBtn;

  @NonNull
  public final AppCompatRadioButton payPartnersBtn;

  @NonNull
  public final AppCompatRadioButton payTransferBtn;

  @NonNull
  public final LinearLayoutCompat payTransferLayout;

  @NonNull
  public final RadioGroup payTransferRadioGroup;

  @NonNull
  public final RecyclerView payTransferRecycler;

  @NonNull
  public final HorizontalScrollView payTransferScrollView;

  /**
   * Comes from a different module's binding class, so it is typed LoaderViewBinding instead of a
   * local one.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final RecyclerView storiesRecycler;

  @NonNull
  public final RecyclerView storiesSectionRecycler;

  @NonNull
  public final AppCompatTextView storiesTitleTv;

  @NonNull
  public final RelativeLayout storyErrorView;

  @NonNull
  public final ToolbarUserInfoBinding toolbar;

  @NonNull
  public final AppCompatTextView viewAllBankingTv;

  @NonNull
  public final AppCompatTextView viewAllPayTransferTv;

  /**
   * The first three parameters go to ViewDataBinding, and the rest map in order onto the public
   * fields. A subclass must pass views in exactly this order, because several parameters share a
   * type and a swap would not be caught at compile time. _localFieldCount tells ViewDataBinding
   * how many observable local fields to track.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bankingLayout, AppCompatRadioButton bankingRadioBtn,
      HorizontalScrollView bankingScrollView, AppCompatRadioButton bonusCardsRadioBtn,
      RadioGroup cardTypeRadioGroup, ComposeView composeView, LinearLayout errorLinearLay,
      AppCompatTextView errorTv, RecyclerView idPlusCardsRecycler,
      AppCompatTextView idPlusInfoFieldTv, AppCompatTextView infoFieldTv,
      LayoutRocketCardBinding layoutRocketCard, LayoutRocketLineBinding layoutRocketLine,
      LayoutWalletBinding layoutWallet, ScrollView mainScrollView, View paddingBankingBottomLayout,
      View paddingStoryBottomLayout, View paddingStoryLayout, AppCompatRadioButton payCarBtn,
      AppCompatRadioButton payFavoritesBtn, AppCompatRadioButton payGroupsBtn,
      AppCompatRadioButton payPartnersBtn, AppCompatRadioButton payTransferBtn,
      LinearLayoutCompat payTransferLayout, RadioGroup payTransferRadioGroup,
      RecyclerView payTransferRecycler, HorizontalScrollView payTransferScrollView,
      LoaderViewBinding progressBar, RecyclerView storiesRecycler,
      RecyclerView storiesSectionRecycler, AppCompatTextView storiesTitleTv,
      RelativeLayout storyErrorView, ToolbarUserInfoBinding toolbar,
      AppCompatTextView viewAllBankingTv, AppCompatTextView viewAllPayTransferTv) {
    // Java requires the super call first. ViewDataBinding's setup is therefore done before any of
    // this class's fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankingLayout = bankingLayout;
    this.bankingRadioBtn = bankingRadioBtn;
    this.bankingScrollView = bankingScrollView;
    this.bonusCardsRadioBtn = bonusCardsRadioBtn;
    this.cardTypeRadioGroup = cardTypeRadioGroup;
    this.composeView = composeView;
    this.errorLinearLay = errorLinearLay;
    this.errorTv = errorTv;
    this.idPlusCardsRecycler = idPlusCardsRecycler;
    this.idPlusInfoFieldTv = idPlusInfoFieldTv;
    this.infoFieldTv = infoFieldTv;
    this.layoutRocketCard = layoutRocketCard;
    this.layoutRocketLine = layoutRocketLine;
    this.layoutWallet = layoutWallet;
    this.mainScrollView = mainScrollView;
    this.paddingBankingBottomLayout = paddingBankingBottomLayout;
    this.paddingStoryBottomLayout = paddingStoryBottomLayout;
    this.paddingStoryLayout = paddingStoryLayout;
    this.payCarBtn = payCarBtn;
    this.payFavoritesBtn = payFavoritesBtn;
    this.payGroupsBtn = payGroupsBtn;
    this.payPartnersBtn = payPartnersBtn;
    this.payTransferBtn = payTransferBtn;
    this.payTransferLayout = payTransferLayout;
    this.payTransferRadioGroup = payTransferRadioGroup;
    this.payTransferRecycler = payTransferRecycler;
    this.payTransferScrollView = payTransferScrollView;
    this.progressBar = progressBar;
    this.storiesRecycler = storiesRecycler;
    this.storiesSectionRecycler = storiesSectionRecycler;
    this.storiesTitleTv = storiesTitleTv;
    this.storyErrorView = storyErrorView;
    this.toolbar = toolbar;
    this.viewAllBankingTv = viewAllBankingTv;
    this.viewAllPayTransferTv = viewAllPayTransferTv;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then goes through the deprecated two-argument overload, which
    // inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the one-argument form, but keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home and binds the result. The explicit type argument only
    // sets the declared return type, so the returned binding must really be a FragmentHomeBinding
    // for the assignment to hold.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home; it routes through the two-argument overload
   * with the default component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the general ViewDataBinding type. The cast relies
    // on the library resolving R.layout.fragment_home to a FragmentHomeBinding subclass.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
