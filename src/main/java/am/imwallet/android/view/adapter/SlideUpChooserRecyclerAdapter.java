/*
 * Shows a list of strings, each parsed as HTML, in single-text rows, and reports the tapped row's
 * index to the OnChooseListener given at construction.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpChooserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;
    private OnChooseListener onChooseListener;

    public SlideUpChooserRecyclerAdapter(List<String> items, OnChooseListener onChooseListener) {
        // The list is copied, so later edits to the caller's list do not change what is shown; a
        // null argument throws NullPointerException from the ArrayList constructor.
        this.items = new ArrayList<>(items);
        this.onChooseListener = onChooseListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        String item = items.get(position);
        // Html.fromHtml turns tags in the string into styled spans, so markup is rendered rather
        // than shown as literal text.
        mainHolder.txtItem.setText(Html.fromHtml(item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_up_recycler_item, parent, false);
        return new MainHolder(view);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtItem;

        MainHolder(View itemView) {
            super(itemView);

            txtItem = itemView.findViewById(R.id.txt_item);

            itemView.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                // Taps on a row that has no layout position, or made while no listener is set, are
                // ignored.
                if (pos != RecyclerView.NO_POSITION && onChooseListener != null) {
                    onChooseListener.onItemChoose(pos);
                }
            });
        }

    }

    public void setItems(List<String> items) {
        // Copies the new list but does not notify the RecyclerView; the caller has to trigger the
        // refresh.
        this.items = new ArrayList<>(items);
    }

    public List<String> getItems() {
        // Returns the internal copy itself, so the index passed to onItemChoose can be looked up
        // here; edits to this list change the adapter's data.
        return items;
    }

    public OnChooseListener getOnChooseListener() {
        return onChooseListener;
    }

    public interface OnChooseListener {
        void onItemChoose(int position);
    }

}
