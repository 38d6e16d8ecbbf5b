/*
 * Shows one selectable row per map entry for choosing an education service category. Each row
 * takes its name and icon from the first EducationService in that entry's list. The icon is chosen
 * by mapping the service's parent id to a TuitionFeeParentType. A tap reports only the row
 * position, so the listener has to map it back to an entry in the same iteration order of the map.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeParentType;
import am.imwallet.android.data.EducationService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EduServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The row order is the map's iteration order. The constructor demands a LinkedHashMap so that
     * insertion order holds, but setItems accepts any Map.
     */
    private Map<Integer, List<EducationService>> items;

    private ItemClickListener itemClickListener;


    public EduServicesRecyclerAdapter(Context context, LinkedHashMap<Integer, List<EducationService>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null map shows an empty list instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MainHolder mainHolder = (MainHolder)holder;


        // The values are copied into a list on every bind so the entry can be indexed by position.
        // Each entry's list must hold at least one service, or get(0) throws
        // IndexOutOfBoundsException.
        EducationService educationService = new ArrayList<>(items.values()).get(position).get(0);
        mainHolder.txtItemText.setText(educationService.getParentName());
        TuitionFeeParentType tuitionFeeParentType = TuitionFeeParentType.fromInt(educationService.getParentId());

        switch (tuitionFeeParentType) {
            case PRE_SCHOOLS:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.preschools));
                break;
            case KINDERGARTEN:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.kindergartens));
                break;
            case SCHOOLS:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.schools));
                break;
            case UNIVERSITIES:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.universities));
                break;
            case SPORT_SCHOOLS:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.sport_schools));
                break;
            case MUSIC_SCHOOLS:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.music_schools));
                break;
            case LESSONS:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.lessons));
                break;
            // Parent types without their own drawable fall back to the generic tuition icon.
            default:
                mainHolder.imgTution.setImageDrawable(context.getDrawable(R.drawable.tuition));
                break;
        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_choose_item, parent, false);

        return new MainHolder(view);

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This does not notify RecyclerView, so the rows change only after the caller calls one of the
     * notify methods.
     */
    public void setItems(Map<Integer, List<EducationService>> items) {
        this.items = items;
    }

    /**
     * Receives the adapter position of the tapped row, not a map key.
     */
    public interface ItemClickListener {

        void onItemClick(int position);

    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtItemText;
        private ImageView imgTution;

        MainHolder(@NonNull View itemView) {
            super(itemView);

            txtItemText = itemView.findViewById(R.id.txt_item);
            imgTution = itemView.findViewById(R.id.img_tuition);

            itemView.setOnClickListener(view -> {
                // NO_POSITION can come back while the layout is changing, and such a tap is
                // dropped.
                int position = getLayoutPosition();

                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

}
