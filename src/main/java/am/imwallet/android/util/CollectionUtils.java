package am.imwallet.android.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True when the collection holds at least one element; null counts as empty.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
