package am.imwallet.android.activity.bookmarks;

import am.imwallet.android.data.Memo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of bookmark memos kept in memory. getMemos never returns null and creates an
 * empty list on first use.
 */
public class BookmarkManager {

    private static BookmarkManager instance;

    private List<Memo> memos;


    public static BookmarkManager getInstance() {
        if (instance == null) {
            synchronized (BookmarkManager.class){
                if (instance == null) {
                    instance = new BookmarkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add Memo to the saved IMWallet Bookmarks array.
     *
     * @param memo memo received.
     */
    public void addMemo(Memo memo) {
        // Null memos are dropped, so the lookups below never meet a null element.
        if (memo != null) {
            getMemos().add(memo);
        }
    }

    public List<Memo> getMemos() {
        if (memos == null) {
            memos = new ArrayList<>();
        }
        return memos;
    }


    /**
     * A null list is replaced by an empty one on the next getMemos call.
     */
    public void setMemos(List<Memo> memos) {
        this.memos = memos;
    }

    /**
     * Parse Bookmarks received in the JSONObject to {@link List} of {@link Memo}s.
     *
     * @param jsonObject json to parse.
     * @throws JSONException for possible errors.
     */
    public void bookmarksFromJSON(JSONObject jsonObject) throws JSONException {
        // The TypeToken keeps the generic element type, so Gson builds Memo objects rather than
        // maps.
        Type mReviewType = new TypeToken<ArrayList<Memo>>() {
        }.getType();

        // Throws when "Result" is absent or not an array. The current list is then kept unchanged.
        JSONArray data = jsonObject.getJSONArray("Result");
        setMemos(new Gson().fromJson(data.toString(), mReviewType));
    }

    /**
     * Delete memo from the stored IMWallet Bookmarks.
     *
     * @param memoId memo id to remove.
     */
    public void deleteMemoById(String memoId) {
        for (int i = 0; i < getMemos().size(); i++) {
            // Ids are compared as text, so callers pass the id in String form. Only the first
            // match is removed.
            if (String.valueOf(getMemos().get(i).getMemoId()).equals(memoId)) {
                getMemos().remove(i);
				return;
            }
        }
    }

    /**
     * Get bookmark by Book id.
     *
     * @param bookmarkId bookmark id.
     * @return bookmark.
     */
    public Memo getBookmarkById(String bookmarkId) {
        for (Memo memo : getMemos()) {
            if (String.valueOf(memo.getMemoId()).equals(bookmarkId)) {
                return memo;
            }
        }
        // Null when no memo has this id.
        return null;
    }
}
