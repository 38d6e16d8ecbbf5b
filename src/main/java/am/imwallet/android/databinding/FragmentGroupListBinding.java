/*
 * Gives typed access to the views of an inflated fragment_group_list layout: its root LinearLayout
 * and eleven children, three containers, a list, a recycler and four text views. The two inflate
 * overloads inflate the layout and then hand the root to bind, which can also be called on a view
 * that was inflated elsewhere. bind looks up every child by id and builds the binding only when
 * all of them are found. Otherwise it throws, naming the first id it could not find. The
 * constructor is private and every field is final, so a binding only comes from bind and always
 * holds all twelve views.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGroupListBinding implements ViewBinding {

  /**
   * The same object that was passed to bind, cast to LinearLayout. A layout whose root is any
   * other type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addGroupLay;

  @NonNull
  public final ListView fragmentGroupListListView;

  @NonNull
  public final RelativeLayout layCar;

  @NonNull
  public final RelativeLayout layLoan;

  @NonNull
  public final RelativeLayout layTransfers;

  @NonNull
  public final RelativeLayout layUtility;

  @NonNull
  public final RecyclerView myPaymentsRecyclerView;

  @NonNull
  public final AppCompatTextView txtGroupCar;

  @NonNull
  public final AppCompatTextView txtGroupLoan;

  @NonNull
  public final AppCompatTextView txtGroupTransfer;

  @NonNull
  public final AppCompatTextView txtGroupUtility;

  private FragmentGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addGroupLay, @NonNull ListView fragmentGroupListListView,
      @NonNull RelativeLayout layCar, @NonNull RelativeLayout layLoan,
      @NonNull RelativeLayout layTransfers, @NonNull RelativeLayout layUtility,
      @NonNull RecyclerView myPaymentsRecyclerView, @NonNull AppCompatTextView txtGroupCar,
      @NonNull AppCompatTextView txtGroupLoan, @NonNull AppCompatTextView txtGroupTransfer,
      @NonNull AppCompatTextView txtGroupUtility) {
    this.rootView = rootView;
    this.addGroupLay = addGroupLay;
    this.fragmentGroupListListView = fragmentGroupListListView;
    this.layCar = layCar;
    this.layLoan = layLoan;
    this.layTransfers = layTransfers;
    this.layUtility = layUtility;
    this.myPaymentsRecyclerView = myPaymentsRecyclerView;
    this.txtGroupCar = txtGroupCar;
    this.txtGroupLoan = txtGroupLoan;
    this.txtGroupTransfer = txtGroupTransfer;
    this.txtGroupUtility = txtGroupUtility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when the caller asked to attach. The
    // parent still lets the inflater build layout params for the root, and adding the view by hand
    // below leaves bind a root it can walk. If attachToParent is true but parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a required child is missing the exception is
    // thrown with the view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, with id
    // still holding the id that just failed. For example, if only lay_loan is missing, id is
    // R.id.lay_loan there.
    missingId: {
      id = R.id.add_group_lay;
      // ViewBindings.findChildViewById searches the children of rootView, so an id that is only on
      // the root itself is not found.
      LinearLayout addGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (addGroupLay == null) {
        break missingId;
      }

      id = R.id.fragment_group_list__list_view;
      ListView fragmentGroupListListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupListListView == null) {
        break missingId;
      }

      id = R.id.lay_car;
      RelativeLayout layCar = ViewBindings.findChildViewById(rootView, id);
      if (layCar == null) {
        break missingId;
      }

      id = R.id.lay_loan;
      RelativeLayout layLoan = ViewBindings.findChildViewById(rootView, id);
      if (layLoan == null) {
        break missingId;
      }

      id = R.id.lay_transfers;
      RelativeLayout layTransfers = ViewBindings.findChildViewById(rootView, id);
      if (layTransfers == null) {
        break missingId;
      }

      id = R.id.lay_utility;
      RelativeLayout layUtility = ViewBindings.findChildViewById(rootView, id);
      if (layUtility == null) {
        break missingId;
      }

      id = R.id.my_payments_recycler_view;
      RecyclerView myPaymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myPaymentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_group_car;
      AppCompatTextView txtGroupCar = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupCar == null) {
        break missingId;
      }

      id = R.id.txt_group_loan;
      AppCompatTextView txtGroupLoan = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupLoan == null) {
        break missingId;
      }

      id = R.id.txt_group_transfer;
      AppCompatTextView txtGroupTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTransfer == null) {
        break missingId;
      }

      id = R.id.txt_group_utility;
      AppCompatTextView txtGroupUtility = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupUtility == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new FragmentGroupListBinding((LinearLayout) rootView, addGroupLay,
          fragmentGroupListListView, layCar, layLoan, layTransfers, layUtility,
          myPaymentsRecyclerView, txtGroupCar, txtGroupLoan, txtGroupTransfer, txtGroupUtility);
    }
    // Turns the numeric id into its full resource name so the message can name the view.
    // getResourceName throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
