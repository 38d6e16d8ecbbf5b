/*
 * Gives typed access to the views of the fragment_attach_card_suggestion layout: a Button from the
 * app's own view package, three ImageView circles, a LinearLayout and three text views, all under
 * a RelativeLayout root. Callers get an instance from either inflate overload or from bind on an
 * existing tree. bind is the single place that checks the eight IDs and calls the private
 * constructor. Because lookups stop at the first missing ID, the thrown message names only that
 * one, even if several are absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAttachCardSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type is am.imwallet.android.view.Button, not android.widget.Button, so the view under
   * btn_attach_card must be an instance of that class.
   */
  @NonNull
  public final Button btnAttachCard;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  @NonNull
  public final LinearLayout layAttachCardAcceccInfo;

  @NonNull
  public final TextView txtAttachCardInfo;

  @NonNull
  public final AppCompatTextView txtAttachCardSubtitleInfo;

  @NonNull
  public final AppCompatTextView txtNotNow;

  private FragmentAttachCardSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAttachCard, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull ImageView circle3, @NonNull LinearLayout layAttachCardAcceccInfo,
      @NonNull TextView txtAttachCardInfo, @NonNull AppCompatTextView txtAttachCardSubtitleInfo,
      @NonNull AppCompatTextView txtNotNow) {
    this.rootView = rootView;
    this.btnAttachCard = btnAttachCard;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.layAttachCardAcceccInfo = layAttachCardAcceccInfo;
    this.txtAttachCardInfo = txtAttachCardInfo;
    this.txtAttachCardSubtitleInfo = txtAttachCardSubtitleInfo;
    this.txtNotNow = txtNotNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachCardSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachCardSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. addView below attaches on request,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_attach_card_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachCardSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_attach_card;
      // The generic lookup casts to the declared type at this assignment, so a plain
      // android.widget.Button with this ID would fail with ClassCastException.
      Button btnAttachCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachCard == null) {
        break missingId;
      }

      // The three circle IDs are checked in the order 1, 2, 3. If circle_2 and circle_3 are both
      // absent, the error names circle_2.
      id = R.id.circle_1;
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.lay_attach_card_accecc_info;
      LinearLayout layAttachCardAcceccInfo = ViewBindings.findChildViewById(rootView, id);
      if (layAttachCardAcceccInfo == null) {
        break missingId;
      }

      id = R.id.txt_attach_card_info;
      TextView txtAttachCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachCardInfo == null) {
        break missingId;
      }

      id = R.id.txt_attach_card_subtitle_info;
      AppCompatTextView txtAttachCardSubtitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachCardSubtitleInfo == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      return new FragmentAttachCardSuggestionBinding((RelativeLayout) rootView, btnAttachCard,
          circle1, circle2, circle3, layAttachCardAcceccInfo, txtAttachCardInfo,
          txtAttachCardSubtitleInfo, txtNotNow);
    }
    // id still holds the failing step's ID, which getResourceName turns into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
