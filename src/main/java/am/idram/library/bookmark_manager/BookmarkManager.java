/*
 * Keeps one shared in-memory list of Memo objects, reached through getInstance, filled from a JSON
 * response or by addMemo, and searched by memo id. Ids are compared as text via String.valueOf.
 */
package am.idram.library.bookmark_manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkManager {
    private static BookmarkManager instance;
    private List<Memo> memos;

    public static BookmarkManager getInstance() {
        if (instance == null) {
            synchronized (BookmarkManager.class) {
                if (instance == null) {
                    instance = new BookmarkManager();
                }
            }
        }
        return instance;
    }

    public void addMemo(Memo memo) {
        if (memo != null) {
            getMemos().add(memo);
        }
    }

    /**
     * Replaces the whole list, discarding memos added earlier, and throws JSONException if
     * "Result" is missing or not an array.
     */
    public void bookmarksFromJSON(JSONObject json) throws JSONException {
        Type listType = new TypeToken<ArrayList<Memo>>() {}.getType();
        JSONArray results = json.getJSONArray("Result");
        setMemos(new Gson().fromJson(results.toString(), listType));
    }

    /**
     * Removes only the first memo whose id text equals contract; a null or unmatched argument
     * leaves the list unchanged.
     */
    public void deleteMemoById(String contract) {
        for (int i = 0; i < getMemos().size(); i++) {
            if (String.valueOf(getMemos().get(i).getMemoId()).equals(contract)) {
                getMemos().remove(i);
                return;
            }
        }
    }

    public Memo getBookmarkById(String bookmarkID) {
        for (Memo memo : getMemos()) {
            if (String.valueOf(memo.getMemoId()).equals(bookmarkID)) {
                return memo;
            }
        }
        return null;
    }

    /**
     * Returns the live list, creating an empty one if none is set, so after setMemos(null) the
     * next access starts empty.
     */
    public List<Memo> getMemos() {
        if (memos == null) {
            memos = new ArrayList<>();
        }
        return memos;
    }

    public void setMemos(List<Memo> memos) {
        this.memos = memos;
    }
}
