/*
 * Presents a slide-up sheet where the user picks one transaction status and one direction type,
 * keeping the current choice in two string fields and showing one check indicator per group. The
 * starting choice comes from the arguments that newInstance writes, and onViewCreated reads them
 * only after init has looked up the indicator views, because the selector methods touch those
 * views. Tapping a row calls setSelectedStatusView or setSelectedTypeView, which overwrite the
 * field and redraw the group. Confirm hands both strings to the registered listener, and reset
 * returns both to the empty code that the rows treat as all.
 */
package am.imwallet.android.transactionhistory;

import am.imwallet.android.R;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.util.Helper;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class SlideUpFilterFragment extends SlideUpBaseFragment {

    private static final String EXTRA_STATUS = "status_extra";
    private static final String EXTRA_TYPE = "type_extra";

    /**
     * Selected status code: the empty string means all, and "0", "3" and "1" are the other codes
     * the rows set.
     */
    private String status;
    private String type;
    /**
     * Check indicators, one per row; the selector methods keep at most one per group visible.
     */
    private View allLay;
    private View completedLay;
    private View inProgressLay;
    private View rejectedLay;
    private View allTypeLay;
    private View inTypeLay;
    private View outTypeLay;
    /**
     * When null, confirm only hides the keyboard and the close button does nothing at all.
     */
    private OnActionListener onActionListener;

    /**
     * Sends the current field values rather than the arguments, so any row taps made since opening
     * are included; the sheet itself is not closed here.
     */
    private void applyFilter() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Helper.hideKeyboard(activity);
        }
        if (onActionListener != null) {
            onActionListener.onApplyFilter(status, type);
        }
    }

    private void init(View v) {
        allLay = v.findViewById(R.id.img_all_select);
        completedLay = v.findViewById(R.id.img_complete_select);
        inProgressLay = v.findViewById(R.id.img_progress_select);
        rejectedLay = v.findViewById(R.id.img_cancel_select);
        allTypeLay = v.findViewById(R.id.img_all_type_select);
        inTypeLay = v.findViewById(R.id.img_input_type_select);
        outTypeLay = v.findViewById(R.id.img_out_type_select);
        // Close goes through the back-press callback from the base class, and only when a listener
        // has been set.
        v.findViewById(R.id.btn_close).setOnClickListener(v1 -> {
            if (onActionListener != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Helper.hideKeyboard(activity);
                }
                getOnBackPressedCallback().handleOnBackPressed();
            }
        });
        Button resetBtn = (Button) v.findViewById(R.id.btn_reset);
        resetBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        resetBtn.setOnClickListener(v12 -> {
            // Reset changes only the selection shown in this sheet; the listener hears nothing
            // until confirm is pressed.
            status = type = "";
            setSelectedStatusView(status);
            setSelectedTypeView(type);
        });
    }

    public interface OnActionListener {
        void onApplyFilter(String status, String type);
    }

    public static SlideUpFilterFragment newInstance(String status, String type) {
        SlideUpFilterFragment fragment = new SlideUpFilterFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_STATUS, status);
        args.putString(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_slide_up_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // These locals shadow the fields, so the fields change only through the selector calls or
        // the else branches below.
        String status = "";
        String type = "";
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString(EXTRA_STATUS, "");
            type = args.getString(EXTRA_TYPE, "");
        }
        // With an empty argument the field is cleared but no indicator is touched, so the marks
        // stay as the layout inflates them; a non-empty value goes through the selector, which
        // stores it and shows its mark.
        if (!TextUtils.isEmpty(status)) {
            setSelectedStatusView(status);
        } else {
            this.status = "";
        }
        if (!TextUtils.isEmpty(type)) {
            setSelectedTypeView(type);
        } else {
            this.type = "";
        }
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> applyFilter());
        view.findViewById(R.id.lay_all).setOnClickListener(v -> setSelectedStatusView(""));
        view.findViewById(R.id.lay_completed).setOnClickListener(v -> setSelectedStatusView("0"));
        view.findViewById(R.id.lay_in_progress).setOnClickListener(v -> setSelectedStatusView("3"));
        view.findViewById(R.id.lay_rejected).setOnClickListener(v -> setSelectedStatusView("1"));
        view.findViewById(R.id.lay_all_type).setOnClickListener(v -> setSelectedTypeView(""));
        view.findViewById(R.id.lay_input_type).setOnClickListener(v -> setSelectedTypeView("0"));
        view.findViewById(R.id.lay_out_type).setOnClickListener(v -> setSelectedTypeView("1"));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Helper.hideKeyboard(activity);
        }
    }

    /**
     * Hides all four status marks, then shows the one matching the code. An unknown code is still
     * stored but leaves every mark hidden: for example "2" shows no mark yet is still sent on
     * confirm.
     */
    private void setSelectedStatusView(String status) {
        this.status = status;
        allLay.setVisibility(View.GONE);
        completedLay.setVisibility(View.GONE);
        inProgressLay.setVisibility(View.GONE);
        rejectedLay.setVisibility(View.GONE);
        switch (status) {
            case "":
                allLay.setVisibility(View.VISIBLE);
                break;
            case "0":
                completedLay.setVisibility(View.VISIBLE);
                break;
            case "3":
                inProgressLay.setVisibility(View.VISIBLE);
                break;
            case "1":
                rejectedLay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern for the direction group with three codes: "" for all, and "0" and "1" for the
     * two directions.
     */
    private void setSelectedTypeView(String type) {
        this.type = type;
        allTypeLay.setVisibility(View.GONE);
        inTypeLay.setVisibility(View.GONE);
        outTypeLay.setVisibility(View.GONE);
        switch (type) {
            case "":
                allTypeLay.setVisibility(View.VISIBLE);
                break;
            case "0":
                inTypeLay.setVisibility(View.VISIBLE);
                break;
            case "1":
                outTypeLay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
