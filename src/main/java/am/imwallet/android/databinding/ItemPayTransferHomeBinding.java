/*
 * Data-binding base for the item_pay_transfer_home layout. It holds six non-null view references
 * and offers static bind and inflate factories. The non-deprecated factories pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with this layout's resource id and cast the result. A
 * concrete subclass such as ItemPayTransferHomeBindingImpl fills the fields through the protected
 * constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPayTransferHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final RelativeLayout layPayTransferHome;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView newItemTv;

  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingPayTransferTopLayout;

  /**
   * The first three arguments go to ViewDataBinding unchanged. Each view is stored once in a final
   * field, so no reference can be swapped after construction.
   */
  protected ItemPayTransferHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImg, RelativeLayout layPayTransferHome, AppCompatTextView nameTv,
      AppCompatTextView newItemTv, View paddingBankingTitleBottomLayout,
      View paddingPayTransferTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImg = iconImg;
    this.layPayTransferHome = layPayTransferHome;
    this.nameTv = nameTv;
    this.newItemTv = newItemTv;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingPayTransferTopLayout = paddingPayTransferTopLayout;
  }

  /**
   * Wraps a view already inflated from item_pay_transfer_home rather than inflating a new one.
   */
  public static ItemPayTransferHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot arguments keep their LayoutInflater meaning; only the binding
   * component is fixed to the default.
   */
  @NonNull
  public static ItemPayTransferHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemPayTransferHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayTransferHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from item_pay_transfer_home, because the layout
    // id passed here decides which binding class is built.
    return (ItemPayTransferHomeBinding)bind(component, view, R.layout.item_pay_transfer_home);
  }

  @Deprecated
  @NonNull
  public static ItemPayTransferHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding to ViewDataBinding, which returns the binding created for
    // this layout id.
    return (ItemPayTransferHomeBinding)inflateInternal(inflater, R.layout.item_pay_transfer_home,
                root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPayTransferHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root gets no parent layout params and stays
    // detached.
    return (ItemPayTransferHomeBinding)inflateInternal(inflater, R.layout.item_pay_transfer_home, null, false, component);
  }
}
