/*
 * Binds a list of Child events to rows inflated from event_item. Each row loads the item's image
 * with Glide and shows a title chosen from the item's translations by the language stored in
 * UserSettings. Only the last row shows the bottom divider and hides the center one; every other
 * row does the reverse. Row clicks reach the optional ItemClickListener with the row's position.
 * setEventsDataList swaps the backing list without notifying the RecyclerView, so the visible rows
 * refresh only when a notify call is made elsewhere.
 */
package am.imwallet.android.view.adapter;

import am.idram.library.service_new.data.Child;
import am.idram.library.service_new.data.EventChildTrnaslation;
import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TicketsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is not reached for it.
     */
    private List<Child> eventsDataList;
    /**
     * Used only to build UserSettings when picking a title's language.
     */
    private Context context;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private ItemClickListener itemClickListener;

    public TicketsRecyclerAdapter(Context context, List<Child> eventsDataList) {
        this.context = context;
        this.eventsDataList = eventsDataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // There is a single view type, so viewType is not consulted and every row uses the same
        // layout.
        View view;
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.event_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MainHolder instances.
        MainHolder mainHolder = (MainHolder) holder;

        Child data = this.eventsDataList.get(position);
        // RESOURCE caches the decoded image on disk rather than the original download, so
        // rebinding a row can reuse it.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(mainHolder.imgItem.getContext())
                .load(data.getImage())
                .apply(options)
                .into(mainHolder.imgItem);
        mainHolder.txtTitle.setText(getTitle(data));
        // With 5 items, position 4 shows bottomDiv and hides centerDiv, while positions 0 to 3 do
        // the opposite. Both branches set both views because holders are recycled and would
        // otherwise keep the previous row's visibility.
        if (position == getItemCount() - 1) {
            mainHolder.bottomDiv.setVisibility(View.VISIBLE);
            mainHolder.centerDiv.setVisibility(View.GONE);
        } else {
            mainHolder.bottomDiv.setVisibility(View.GONE);
            mainHolder.centerDiv.setVisibility(View.VISIBLE);
        }
    }

    // Any language other than English or Russian falls back to the Armenian title
    private String getTitle(Child data) {
        // A new UserSettings is created on every bind to read the current language.
        UserSettings userSettings = new UserSettings(context);
        String lang = userSettings.getLanguage();
        // Stays empty when no translation matches, so the row then shows a blank title.
        String title = "";
        // lang must be non-null, because switching on a null String throws NullPointerException.
        switch (lang) {
            case "en":
                // The loop does not break on a match, so if two translations share a code, the
                // later one in the list wins. Codes are compared ignoring case, so "EN" also
                // matches.
                for (int i = 0; i < data.getEventChildTrnaslations().size(); i++) {
                    if ("en".equalsIgnoreCase(((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getLanguageCode())) {
                        title = ((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getName();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < data.getEventChildTrnaslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getLanguageCode())) {
                        title = ((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getName();
                    }
                }
                break;
            default:
                for (int i = 0; i < data.getEventChildTrnaslations().size(); i++) {
                    if ("am".equalsIgnoreCase(((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getLanguageCode())) {
                        title = ((EventChildTrnaslation) data.getEventChildTrnaslations().get(i)).getName();
                    }
                }
                break;
        }
        return title;
    }

    @Override
    public int getItemCount() {
        if (eventsDataList != null) {
            return eventsDataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Only replaces the reference; the caller must trigger a notify for the RecyclerView to
     * redraw.
     */
    public void setEventsDataList(List<Child> eventsDataList) {
        this.eventsDataList = eventsDataList;
    }

    private class MainHolder extends RecyclerView.ViewHolder {
        private ImageView imgItem;
        private TextView txtTitle;
        private View centerDiv;
        private View bottomDiv;

        MainHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.img_icon);
            txtTitle = view.findViewById(R.id.txt_title);
            centerDiv = view.findViewById(R.id.center_div);
            bottomDiv = view.findViewById(R.id.bottom_div);
            view.setOnClickListener(v -> {
                // Skips -1 (NO_POSITION), which a holder can report while its row is being removed
                // or laid out.
                int adapterPosition = getLayoutPosition();
                if (adapterPosition != -1 && itemClickListener != null) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    /**
     * The position indexes eventsDataList as it was at the last layout.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
