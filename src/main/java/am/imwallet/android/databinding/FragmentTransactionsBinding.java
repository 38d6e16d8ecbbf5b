/*
 * Collects the fragment_transactions layout's views into typed fields: the header and date row,
 * the empty-state texts and their Group, two lists, and three included sub-layouts wrapped as
 * nested bindings. Both inflate overloads create the tree from the layout and pass its root to
 * bind. bind looks up each id in field order and stops at the first one not found, reporting it in
 * a NullPointerException. For the progress bar, search field and toolbar it first finds the
 * container view and then builds the library binding over it. Only when all sixteen child lookups
 * succeed does it call the private constructor, so no field of a returned binding is null.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.idram.library.databinding.ToolbarBinding;
import am.idram.library.databinding.TransactionSearchFieldBinding;
import am.idram.library.util.CircleImageBackground;
import am.imwallet.android.R;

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
  /**
   * Returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  /**
   * A library view class; bind's lookup only compiles into a check that the view with this id is
   * of that type, nothing more.
   */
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

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id like the others;
   * it references other views rather than containing them.
   */
  @NonNull
  public final Group emptyTransactionsGroup;

  @NonNull
  public final AppCompatTextView emptyTransactionsTitleTv;

  @NonNull
  public final RelativeLayout layDate;

  @NonNull
  public final AppCompatTextView mainTitleTv;

  /**
   * Holds a nested binding over the included loader layout, built in bind from the view under
   * R.id.progress_bar.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  /**
   * Holds a nested binding over the included search-field layout, not the container view itself.
   */
  @NonNull
  public final TransactionSearchFieldBinding searchField;

  /**
   * Holds a nested binding over the included toolbar layout, built from the view under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView transactionRecycler;

  @NonNull
  public final RecyclerView transactionTypeRecycler;

  /**
   * Only bind calls this, after every lookup has passed its null check.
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
    // attachToRoot false makes the inflater return the layout's own root instead of parent; parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here, because addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the error path after it, with id still set to
    // the id that was searched for.
    missingId: {
      id = R.id.arrow_img;
      AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.circle_image1;
      // findChildViewById is generic, so the type check happens on this assignment; a view of
      // another class under this id would throw ClassCastException rather than return null.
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
      // Found like any view because a Group is part of the hierarchy even though it draws nothing
      // of its own.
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
      // Kept as a plain View, since it is used only to build the loader binding on the next
      // statement after the null check.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.search_field;
      // The container for the search-field include; wrapped below only when it is non-null.
      View searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      TransactionSearchFieldBinding binding_searchField = TransactionSearchFieldBinding.bind(searchField);

      id = R.id.toolbar;
      // The toolbar include's container; the same check-then-wrap order keeps null away from
      // ToolbarBinding.bind.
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

      // The cast requires a ConstraintLayout root; nested bindings are passed in place of their
      // container views.
      return new FragmentTransactionsBinding((ConstraintLayout) rootView, arrowImg, circleImage1,
          circleImage2, dateTv, emojiBg, emojiImg, emptyTransactionsDescriptionTv,
          emptyTransactionsGroup, emptyTransactionsTitleTv, layDate, mainTitleTv, binding_progressBar,
          binding_searchField, binding_toolbar, transactionRecycler, transactionTypeRecycler);
    }
    // For example, if only the toolbar is absent, the lookups before it succeed, id equals
    // R.id.toolbar, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
