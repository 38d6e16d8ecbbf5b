/*
 * Shows the saved bookmarks (memos) held by the BookmarkManager singleton as a list, and turns a
 * tapped bookmark into a payment screen. A tap shows the parent groups fragment's progress dialog
 * and hands the memo, the shared view model and the fragment opener to
 * BookmarkOpenHelper.openBookmark. When the view model's withdraw-bank result succeeds, the memo
 * named by BookmarkOpenHelper.bookmarkId is checked again, and a successful check opens a taxes or
 * a general payment fragment. A delete asks for confirmation, stores the row in removePos and
 * sends the removal to the server; removeItem later drops that row, and notifyDataSetChanged
 * reloads the whole list from BookmarkManager.
 */
package am.imwallet.android.activity.bookmarks;

import am.idram.library.base.BaseFragment;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.BookmarkHelperInterface;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.data.ServiceActionType;
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.GroupsFragment;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.BookmarkRecyclerAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.java.KoinJavaComponent;

public class BookmarkListFragment extends BaseFragment implements TextWatcher {
    /**
     * Created in onCreateView; onResume, removeItem and notifyDataSetChanged all dereference it,
     * so they need the view to exist first.
     */
    private BookmarkRecyclerAdapter adapter;
    /**
     * Row waiting to be deleted, or -1 for none; onItemDelete sets it and removeItem consumes it
     * and resets it.
     */
    private int removePos = -1;

    /**
     * Resolved through Koin when the fragment object is built; this same instance is also passed
     * to BookmarkOpenHelper.openBookmark on each tap.
     */
    private final PayAndTransferViewModel payAndTransferViewModel =
            KoinJavaComponent.get(PayAndTransferViewModel.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both observers are registered in onCreate with the fragment as lifecycle owner, so they
        // are added once per fragment instance rather than once per view.
        payAndTransferViewModel.getWithdrawBankLiveData().observe(this, data -> {
            if (data instanceof IdramSuccess) {
                // The tapped row is not known here, so the bookmark is looked up through the
                // static id on BookmarkOpenHelper, which must already hold the right id when this
                // result arrives.
                Memo memo = BookmarkManager.getInstance().getBookmarkById(BookmarkOpenHelper.bookmarkId);

                // Checks the payment using the memo's saved parameters and service id, the saved
                // fields parsed from those same parameters, and a title chosen from the memo's
                // three localized service names.
                payAndTransferViewModel.checkPayment(
                        new IdramServiceCheckRequestModel(memo.getParameters(), true, memo.getServiceId(),
                                null, null, null, null),
                        payAndTransferViewModel.parseToSavedFields(memo.getParameters()),
                        payAndTransferViewModel.getTitle(
                                memo.getServiceNameAM(),
                                memo.getServiceNameRU(),
                                memo.getServiceNameEN()),
                        ServiceActionType.CHECK_ITEM.getActionType(),
                        true
                );

            } else if (data instanceof IdramError) {
                // Shows the error message from the result's error model, with no callback.
                showErrorDialog(((IdramError) data).getErrorModel().getMessage().toString(), null);
            }
        });

        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, data -> {
            if (data instanceof IdramSuccess) {
                // The success data is cast to BasePaymentItem, and the bookmark's memo id is
                // copied onto it before it is handed to the payment screen.
                BasePaymentItem paymentItem = (BasePaymentItem) ((IdramSuccess) data).getData();
                paymentItem.setMemoId(BookmarkManager.getInstance().getBookmarkById(BookmarkOpenHelper.bookmarkId).getMemoId());
                // The taxes flag picks TaxesPaymentFragment or PaymentFragment; both are opened
                // with replace and back stack set and animation off.
                if (paymentItem.getTaxesPayment()) {
                    openFragmentListener.openFragment(TaxesPaymentFragment.newInstance(paymentItem),
                            TaxesPaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, true, false);
                } else {
                    openFragmentListener.openFragment(PaymentFragment.newInstance(paymentItem, RedirectionType.MAIN),
                            PaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, true, false);
                }

            } else if (data instanceof IdramError) {
                // A failed check hides the progress dialog shown when the row was tapped.
                hideProgressDialog();
                showErrorDialog(((IdramError) data).getErrorModel().getMessage().toString(), null);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.bookmarks_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the manager's current memo list; the click handlers and
        // removeItem resolve positions through adapter.getItems().
        adapter = new BookmarkRecyclerAdapter(getActivity(), BookmarkManager.getInstance().getMemos());
        adapter.setItemClickListener(new BookmarkRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                var selectedBookmark = adapter.getItems().get(position);

                // Progress is shown before the bookmark is opened; both helper callbacks call
                // stopLoader.
                showProgressDialog();

                // Runs before openBookmark, which receives the same view model instance.
                payAndTransferViewModel.parseMemoToServiceModel(selectedBookmark, getContext());
                BookmarkOpenHelper.openBookmark(selectedBookmark, new BookmarkHelperInterface() {
                    @Override
                    public void onSuccess() {
                        stopLoader();
                    }

                    @Override
                    public void onError(String error) {
                        stopLoader();
                        showErrorDialog(error, null);
                    }
                }, payAndTransferViewModel, openFragmentListener, requireContext());
            }

            @Override
            public void onItemDelete(int position) {
                // The position is stored for removeItem; the memo id sent to the server is read
                // from the same position only when Yes is pressed.
                removePos = position;
                // The No button's handler is empty, so declining leaves removePos set until
                // removeItem next runs.
                DialogUtils.showCustomDialog(getActivity(), DialogUtils.DialogType.DIALOG_INFO,
                        getString(R.string.delete_saved_payment_message_key),
                        getString(R.string.no_key),
                        getString(R.string.yes_key),
                        v -> {

                        },
                        v -> {removeBookmark(adapter.getItems().get(position).getMemoId());});
            }
        });
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog left from an earlier request before deciding whether to show
        // one again.
        hideProgressDialog();
        // With no memos the progress dialog stays up while the list is fetched; showProgressDialog
        // dereferences currentFragmentListener, hence the null check. Otherwise the existing rows
        // are simply redrawn.
        if (BookmarkManager.getInstance().getMemos().isEmpty()) {
            if (currentFragmentListener != null) {
                showProgressDialog();
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        if (currentFragmentListener != null) {
            // The current fragment must be a GroupsFragment or the cast throws; the bookmark list
            // is requested again with the auth token on every resume.
            var groupsApiManager = ((GroupsFragment) currentFragmentListener.currentFragment()).getPaymentApiManager();
            groupsApiManager.getBookmarkList(Helper.getAuthToken(getActivity()));
        }
    }

    /**
     * Requires currentFragmentListener to be set and its current fragment to be a GroupsFragment.
     */
    public void showProgressDialog() {
        ((GroupsFragment) currentFragmentListener.currentFragment()).showProgressDialog();
    }

    private void hideProgressDialog() {
        // Skips hiding when the fragment is detached, there is no listener, or the current
        // fragment is null.
        if (getActivity() != null && currentFragmentListener != null) {
            var groupsFragment = ((GroupsFragment) currentFragmentListener.currentFragment());

            if (groupsFragment != null) {
                groupsFragment.hideProgressDialog();
            }
        }
    }

    /**
     * The TextWatcher callbacks are empty, so text changes have no effect on the list.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only sends the delete request with the auth token; the local list is changed separately by
     * removeItem.
     */
    private void removeBookmark(int bookmarkId) {
        var groupsApiManager = ((GroupsFragment) currentFragmentListener.currentFragment()).getGroupsApiManager();
        showProgressDialog();
        groupsApiManager.removeBookmark(Helper.getAuthToken(getActivity()), bookmarkId);
    }

    public void removeItem() {
        // Example: with removePos 2, the memo in row 2 is deleted from BookmarkManager by its id
        // as a string, removed from the adapter's list and animated out. removePos is reset to -1
        // either way, so a second call does nothing.
        if (removePos >= 0) {
            String memoId = String.valueOf(adapter.getItems().get(removePos).getMemoId());

            BookmarkManager.getInstance().deleteMemoById(memoId);
            adapter.getItems().remove(removePos);
            adapter.notifyItemRemoved(removePos);
        }
        removePos = -1;
    }

    /**
     * Hides the progress dialog, swaps in the manager's current memo list and redraws every row.
     */
    public void notifyDataSetChanged() {
        hideProgressDialog();
        adapter.setItems(BookmarkManager.getInstance().getMemos());
        adapter.notifyDataSetChanged();
    }

}
