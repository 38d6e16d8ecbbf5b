/*
 * Binds the transaction_history layout, collecting ten child views into final fields next to the
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind alone resolves the
 * views, in declaration order, and either returns a full binding or throws naming the first
 * missing view. No state is kept beyond these references, which all belong to one view tree.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionHistoryBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout containerHistory;

  @NonNull
  public final FrameLayout containerTab;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final LinearLayout laySelect;

  @NonNull
  public final LinearLayout laySelectDate;

  @NonNull
  public final ImageView openFilterLay;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final RelativeLayout txtTitleLay;

  private TransactionHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout containerHistory, @NonNull FrameLayout containerTab,
      @NonNull ImageView imgCalendar, @NonNull LinearLayout laySelect,
      @NonNull LinearLayout laySelectDate, @NonNull ImageView openFilterLay,
      @NonNull TextView txtSelectedDate, @NonNull AppCompatTextView txtTitle,
      @NonNull RelativeLayout txtTitleLay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerHistory = containerHistory;
    this.containerTab = containerTab;
    this.imgCalendar = imgCalendar;
    this.laySelect = laySelect;
    this.laySelectDate = laySelectDate;
    this.openFilterLay = openFilterLay;
    this.txtSelectedDate = txtSelectedDate;
    this.txtTitle = txtTitle;
    this.txtTitleLay = txtTitleLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resulting root is passed to parent.addView only when attachToParent is true, and that
    // requires a non-null parent. With false, the caller must add getRoot() to a hierarchy itself.
    View root = inflater.inflate(R.layout.transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself, so all ten ids
    // must sit below the root.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_history;
      FrameLayout containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.container_tab;
      FrameLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.lay_select;
      LinearLayout laySelect = ViewBindings.findChildViewById(rootView, id);
      if (laySelect == null) {
        break missingId;
      }

      id = R.id.lay_select_date;
      LinearLayout laySelectDate = ViewBindings.findChildViewById(rootView, id);
      if (laySelectDate == null) {
        break missingId;
      }

      id = R.id.open_filter_lay;
      ImageView openFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (openFilterLay == null) {
        break missingId;
      }

      id = R.id.txt_selected_date;
      TextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_lay;
      RelativeLayout txtTitleLay = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLay == null) {
        break missingId;
      }

      // The cast comes only after every lookup, so a wrong root type fails with ClassCastException
      // rather than with the missing-view message.
      return new TransactionHistoryBinding((RelativeLayout) rootView, btnBack, containerHistory,
          containerTab, imgCalendar, laySelect, laySelectDate, openFilterLay, txtSelectedDate,
          txtTitle, txtTitleLay);
    }
    // The labeled block either returns or breaks, so this line runs exactly when a lookup failed.
    // If txt_selected_date alone is missing, id still holds R.id.txt_selected_date and the
    // NullPointerException text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
