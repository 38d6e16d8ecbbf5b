/*
 * Shows each company as a square logo view built in code and loaded with Glide, with selectedPos
 * as the one shared state. A tap stores the tapped row as selected, rebinds the old and new rows
 * so their opacity swaps, then passes the new position to the listener if one is set.
 */
package am.imwallet.android.view.adapter;

import am.idram.library.service_new.data.cmptl.CmptlCompany;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the insurance companies' logos in a row; the chosen one is drawn fully opaque, the others
 * faded. A tap selects the company and reports its position.
 */
public class AppaCompaniesRecyclerAdapter extends RecyclerView.Adapter<AppaCompaniesRecyclerAdapter.CompanyViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CmptlCompany> companies;
    /**
     * Index into companies of the opaque logo; a value outside the list leaves all logos faded
     * until a tap.
     */
    private int selectedPos;
    private ItemClickListener itemClickListener;

    public AppaCompaniesRecyclerAdapter(Context context, List<CmptlCompany> companies, int selectedPos) {
        this.context = context;
        this.companies = companies;
        this.selectedPos = selectedPos;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView logo = new ImageView(context);
        // 64 dp in pixels: at density 2.0 the logo is 128 × 128 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        logo.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new CompanyViewHolder(logo);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        Glide.with(context).load(companies.get(position).getLogoMobile()).into(holder.logo);
        holder.logo.setAlpha(position == selectedPos ? 1f : 0.4f);
        holder.logo.setOnClickListener(v -> {
            // The old index is saved before it is overwritten so both rows can be rebound;
            // notifying them reruns onBindViewHolder, which recomputes their alpha.
            int previous = selectedPos;
            // Reads the holder's current position rather than the bound position, which is out of
            // date once items move.
            selectedPos = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPos);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(selectedPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;

        CompanyViewHolder(ImageView logo) {
            super(logo);
            this.logo = logo;
        }
    }
}
