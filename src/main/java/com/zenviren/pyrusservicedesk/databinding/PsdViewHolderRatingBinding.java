/*
 * Binds the controls of a rating row: three TextViews, eight ImageButtons, a RecyclerView and
 * three LinearLayouts, all found by id under a ConstraintLayout root. Either inflate overload
 * builds the layout detached, may add it to a parent, then calls bind. bind looks up all fifteen
 * views in declaration order and throws a NullPointerException naming the first absent id, so a
 * returned instance always holds all of them. The binding only holds references; it sets no
 * listeners, text or adapters.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderRatingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView like1;

  @NonNull
  public final TextView like2;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView rateUsText;

  /**
   * Each full-size and Mini button is a separate view with its own id; nothing in this class links
   * rating1 to rating1Mini.
   */
  @NonNull
  public final ImageButton rating1;

  @NonNull
  public final ImageButton rating1Mini;

  @NonNull
  public final ImageButton rating2;

  @NonNull
  public final ImageButton rating2Mini;

  @NonNull
  public final ImageButton rating3;

  @NonNull
  public final ImageButton rating3Mini;

  @NonNull
  public final ImageButton rating4;

  @NonNull
  public final ImageButton rating5;

  /**
   * Only found here; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView ratingTextRv;

  @NonNull
  public final LinearLayout smileLl;

  @NonNull
  public final LinearLayout smileLl5;

  /**
   * Private, so instances come only from bind, which passes all fifteen views already checked
   * non-null, in the same order as the lookups.
   */
  private PsdViewHolderRatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView like1,
      @NonNull TextView like2, @NonNull LinearLayout likeLl, @NonNull TextView rateUsText,
      @NonNull ImageButton rating1, @NonNull ImageButton rating1Mini, @NonNull ImageButton rating2,
      @NonNull ImageButton rating2Mini, @NonNull ImageButton rating3,
      @NonNull ImageButton rating3Mini, @NonNull ImageButton rating4, @NonNull ImageButton rating5,
      @NonNull RecyclerView ratingTextRv, @NonNull LinearLayout smileLl,
      @NonNull LinearLayout smileLl5) {
    this.rootView = rootView;
    this.like1 = like1;
    this.like2 = like2;
    this.likeLl = likeLl;
    this.rateUsText = rateUsText;
    this.rating1 = rating1;
    this.rating1Mini = rating1Mini;
    this.rating2 = rating2;
    this.rating2Mini = rating2Mini;
    this.rating3 = rating3;
    this.rating3Mini = rating3Mini;
    this.rating4 = rating4;
    this.rating5 = rating5;
    this.ratingTextRv = ratingTextRv;
    this.smileLl = smileLl;
    this.smileLl5 = smileLl5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderRatingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    missingId: {
      // Because lookups run in this fixed order, when several views are absent the message names
      // the earliest: with rating4 and smileLl both missing it reports rating4.
      id = R.id.like1;
      TextView like1 = ViewBindings.findChildViewById(rootView, id);
      if (like1 == null) {
        break missingId;
      }

      id = R.id.like2;
      TextView like2 = ViewBindings.findChildViewById(rootView, id);
      if (like2 == null) {
        break missingId;
      }

      id = R.id.likeLl;
      LinearLayout likeLl = ViewBindings.findChildViewById(rootView, id);
      if (likeLl == null) {
        break missingId;
      }

      id = R.id.rateUsText;
      TextView rateUsText = ViewBindings.findChildViewById(rootView, id);
      if (rateUsText == null) {
        break missingId;
      }

      id = R.id.rating1;
      ImageButton rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.rating1Mini;
      ImageButton rating1Mini = ViewBindings.findChildViewById(rootView, id);
      if (rating1Mini == null) {
        break missingId;
      }

      id = R.id.rating2;
      ImageButton rating2 = ViewBindings.findChildViewById(rootView, id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.rating2Mini;
      ImageButton rating2Mini = ViewBindings.findChildViewById(rootView, id);
      if (rating2Mini == null) {
        break missingId;
      }

      id = R.id.rating3;
      ImageButton rating3 = ViewBindings.findChildViewById(rootView, id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.rating3Mini;
      ImageButton rating3Mini = ViewBindings.findChildViewById(rootView, id);
      if (rating3Mini == null) {
        break missingId;
      }

      id = R.id.rating4;
      ImageButton rating4 = ViewBindings.findChildViewById(rootView, id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.rating5;
      ImageButton rating5 = ViewBindings.findChildViewById(rootView, id);
      if (rating5 == null) {
        break missingId;
      }

      id = R.id.ratingTextRv;
      RecyclerView ratingTextRv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextRv == null) {
        break missingId;
      }

      id = R.id.smileLl;
      LinearLayout smileLl = ViewBindings.findChildViewById(rootView, id);
      if (smileLl == null) {
        break missingId;
      }

      id = R.id.smileLl5;
      LinearLayout smileLl5 = ViewBindings.findChildViewById(rootView, id);
      if (smileLl5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new PsdViewHolderRatingBinding((ConstraintLayout) rootView, like1, like2, likeLl,
          rateUsText, rating1, rating1Mini, rating2, rating2Mini, rating3, rating3Mini, rating4,
          rating5, ratingTextRv, smileLl, smileLl5);
    }
    // Reached only by a break; the resource name of the last id tried becomes the message, e.g.
    // one ending in ":id/smileLl5" if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PsdViewHolderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is left detached and its root layout attributes are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the row root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.psd_view_holder_rating, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
