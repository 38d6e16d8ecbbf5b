/*
 * Shows country rows built from two parallel lists, with a code and a country name at the same
 * index, and reports the tapped index to the OnChooseListener given at construction. The row count
 * comes from codes alone, so both lists must stay the same length.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpLoginChooserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> codes;
    private List<String> countries;
    private OnChooseListener onChooseListener;

    public SlideUpLoginChooserRecyclerAdapter(List<String> codes, List<String> countries, OnChooseListener onChooseListener) {
        this.codes = new ArrayList<>(codes);
        this.countries = new ArrayList<>(countries);
        this.onChooseListener = onChooseListener;
        // The size check runs after both copies are made; a null list fails earlier, inside the
        // ArrayList constructor.
        if (codes.size() != countries.size()) throw new IllegalStateException("2 arguments lists size must be equals");
    }

    @Override
    public int getItemCount() {
        return codes != null ? codes.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        String code = codes.get(position);
        // If countries were shorter than codes, this get would throw IndexOutOfBoundsException,
        // which is why the lengths must match.
        String country = countries.get(position);
        mainHolder.txtCode.setText(code);
        mainHolder.txtCountry.setText(country);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_up_login_recycler_item, parent, false);
        return new MainHolder(view);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtCode;
        private TextView txtCountry;

        MainHolder(View itemView) {
            super(itemView);

            txtCode = itemView.findViewById(R.id.txt_code);
            txtCountry = itemView.findViewById(R.id.txt_country);

            itemView.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                if (pos != RecyclerView.NO_POSITION && onChooseListener != null) {
                    onChooseListener.onItemChoose(pos);
                }
            });
        }

    }

    /**
     * Unlike the constructor, this checks neither list size nor notifies the RecyclerView, so the
     * caller must pass equal-length lists and refresh the view.
     */
    public void setItems(List<String> codes, List<String> countries) {
        this.codes = new ArrayList<>(codes);
        this.countries = new ArrayList<>(countries);
    }

    public List<String> getItems() {
        // Returns only the codes copy; no getter exposes the countries copy.
        return codes;
    }

    public OnChooseListener getOnChooseListener() {
        return onChooseListener;
    }

    public interface OnChooseListener {
        void onItemChoose(int position);
    }

}
