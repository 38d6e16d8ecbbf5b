/*
 * Builds a map from three key/value pairs, in argument order, by wrapping each pair in a
 * SimpleEntry and passing the array to EntryMapBuilder.fromEntries.
 */
package am.imwallet.android.activity.bookmarks;

import am.idram.library.groups_new.compose.view.EntryMapBuilder;

import java.util.AbstractMap;
import java.util.Map;

public abstract class PairMapFactory {

    public static Map pairsToMap(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3) {
        return EntryMapBuilder.fromEntries(new Map.Entry[] {
                new AbstractMap.SimpleEntry(k1, v1),
                new AbstractMap.SimpleEntry(k2, v2),
                new AbstractMap.SimpleEntry(k3, v3)
        });
    }
}
