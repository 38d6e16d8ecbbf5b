/*
 * Shows stories as fixed-width cards, each with an image loaded by Glide and a title picked by the
 * user's language. Each image gets a transition name unique to its position. A tap passes both the
 * position and that image view to the ItemClickListener, so the receiver can use the view as a
 * shared element. The title is looked up in the story's translations on every bind, reading the
 * language from a new UserSettings each time.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.stories.Data;
import am.imwallet.android.data.stories.Translation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StoriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; setStoryDataList swaps it without notifying the RecyclerView.
     */
    private List<Data> storyDataList;
    private int itemWidth;
    private ItemClickListener itemClickListener;
    private Context context;

    public StoriesRecyclerAdapter(Context context, List<Data> storyDataList, int itemWidth) {
        this.storyDataList = storyDataList;
        this.itemWidth = itemWidth;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return storyDataList != null ? storyDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        Data story = storyDataList.get(position);
        // The width is written into the existing layout params on every bind, so recycled items
        // all get the same width.
        mainHolder.itemLay.getLayoutParams().width = itemWidth;
        // RESOURCE caches the decoded, transformed image on disk rather than the original
        // download.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mainHolder.imgItem.getContext()).load(story.getMediaName()).apply(requestOptions).into(mainHolder.imgItem);
        // Names such as "img_item_3" differ per row, so a shared-element transition started from
        // the tapped image can target that exact view.
        mainHolder.imgItem.setTransitionName("img_item_" + position);
        mainHolder.txtTitle.setText(getTitle(story));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        return new MainHolder(view);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLay;
        private RoundedImageView imgItem;
        private TextView txtTitle;

        MainHolder(View itemView) {
            super(itemView);
            itemLay = itemView.findViewById(R.id.item_lay);
            imgItem = itemView.findViewById(R.id.img_item);
            txtTitle = itemView.findViewById(R.id.txt_title);

            itemView.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                if (pos != RecyclerView.NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(pos, imgItem);
                }
            });
        }

    }

    private String getTitle(Data data) {
        UserSettings userSettings = new UserSettings(context);
        String languageCode = userSettings.getLanguage();
        // Stays empty when no translation matches the language, so the title shows as blank.
        String title = "";
        // The language must be non-null, since switching on a null String throws
        // NullPointerException. Codes other than en and ru fall through to the am translation.
        switch (languageCode) {
            case "en":
                for (int i = 0; i < data.getTranslations().size(); i++) {
                    // Matching ignores case and the loop does not stop at a hit, so when two
                    // translations share a code the later one wins; for translations [am, ru, RU]
                    // and language ru, the third text is used.
                    if ("en".equalsIgnoreCase(((Translation) data.getTranslations().get(i)).getLanguageCode())) {
                        title = ((Translation) data.getTranslations().get(i)).getText();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < data.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(((Translation) data.getTranslations().get(i)).getLanguageCode())) {
                        title = ((Translation) data.getTranslations().get(i)).getText();
                    }
                }
                break;
            default:
                for (int i = 0; i < data.getTranslations().size(); i++) {
                    if ("am".equalsIgnoreCase(((Translation) data.getTranslations().get(i)).getLanguageCode())) {
                        title = ((Translation) data.getTranslations().get(i)).getText();
                    }
                }
                break;
        }
        return title;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStoryDataList(List<Data> storyDataList) {
        this.storyDataList = storyDataList;
    }
}
