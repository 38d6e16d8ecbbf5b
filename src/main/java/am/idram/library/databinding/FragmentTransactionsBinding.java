/*
 * Gives callers direct, typed references to the views of the transactions layout, so each view is
 * looked up only once. The inflate methods always inflate without attaching, optionally add the
 * root to the parent afterwards, and then pass the root to bind. bind looks up every required
 * child by id in a fixed order. The progress bar, search field and toolbar are included layouts,
 * so bind keeps a nested binding for each of them instead of the raw view. If any lookup fails,
 * bind throws with the resource name of the first missing id and never returns a partly filled
 * object.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final CircleImageBackground circleImage1;

  @NonNull
  public final CircleImageBackground circleImage2;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatImageView emojiBg;

  @NonNull
  public final AppCompatImageView emojiImg;

  @NonNull
  public final AppCompatTextView emptyTransactionsDescriptionTv;

  @NonNull
  public final Group emptyTransactionsGroup;

  @NonNull
  public final AppCompatTextView emptyTransactionsTitleTv;

  @NonNull
  public final RelativeLayout layDate;

  @NonNull
  public final AppCompatTextView mainTitleTv;

  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final TransactionSearchFieldBinding searchField;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView transactionRecycler;

  @NonNull
  public final RecyclerView transactionTypeRecycler;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImg, @NonNull CircleImageBackground circleImage1,
      @NonNull CircleImageBackground circleImage2, @NonNull AppCompatTextView dateTv,
      @NonNull AppCompatImageView emojiBg, @NonNull AppCompatImageView emojiImg,
      @NonNull AppCompatTextView emptyTransactionsDescriptionTv,
      @NonNull Group emptyTransactionsGroup, @NonNull AppCompatTextView emptyTransactionsTitleTv,
      @NonNull RelativeLayout layDate, @NonNull AppCompatTextView mainTitleTv,
      @NonNull LoaderViewBinding progressBar, @NonNull TransactionSearchFieldBinding searchField,
      @NonNull ToolbarBinding toolbar, @NonNull RecyclerView transactionRecycler,
      @NonNull RecyclerView transactionTypeRecycler) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.circleImage1 = circleImage1;
    this.circleImage2 = circleImage2;
    this.dateTv = dateTv;
    this.emojiBg = emojiBg;
    this.emojiImg = emojiImg;
    this.emptyTransactionsDescriptionTv = emptyTransactionsDescriptionTv;
    this.emptyTransactionsGroup = emptyTransactionsGroup;
    this.emptyTransactionsTitleTv = emptyTransactionsTitleTv;
    this.layDate = layDate;
    this.mainTitleTv = mainTitleTv;
    this.progressBar = progressBar;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.transactionRecycler = transactionRecycler;
    this.transactionTypeRecycler = transactionTypeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, LayoutInflater returns the inflated root itself rather than the parent,
    // which is the view bind must receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.arrow_img;
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.circle_image1;
      CircleImageBackground circleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage1 == null) {
        break missingId;
      }

      id = R.id.circle_image2;
      CircleImageBackground circleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage2 == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.emoji_bg;
      AppCompatImageView emojiBg = ViewBindings.findChildViewById(rootView, id);
      if (emojiBg == null) {
        break missingId;
      }

      id = R.id.emoji_img;
      AppCompatImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.empty_transactions_description_tv;
      AppCompatTextView emptyTransactionsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.empty_transactions_group;
      Group emptyTransactionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsGroup == null) {
        break missingId;
      }

      id = R.id.empty_transactions_title_tv;
      AppCompatTextView emptyTransactionsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsTitleTv == null) {
        break missingId;
      }

      id = R.id.lay_date;
      RelativeLayout layDate = ViewBindings.findChildViewById(rootView, id);
      if (layDate == null) {
        break missingId;
      }

      id = R.id.main_title_tv;
      AppCompatTextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because it is the root of an included layout, which is wrapped
      // in its own binding on the next step.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.search_field;
      View searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      TransactionSearchFieldBinding binding_searchField = TransactionSearchFieldBinding.bind(searchField);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_recycler;
      RecyclerView transactionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecycler == null) {
        break missingId;
      }

      id = R.id.transaction_type_recycler;
      RecyclerView transactionTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeRecycler == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; a root of any type other than ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentTransactionsBinding((ConstraintLayout) rootView, arrowImg, circleImage1,
          circleImage2, dateTv, emojiBg, emojiImg, emptyTransactionsDescriptionTv,
          emptyTransactionsGroup, emptyTransactionsTitleTv, layDate, mainTitleTv,
          binding_progressBar, binding_searchField, binding_toolbar, transactionRecycler,
          transactionTypeRecycler);
    }
    // Reached only by a break, and id still holds the failing lookup: for example, if arrow_img is
    // found but circle_image1 is not, the message names circle_image1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
