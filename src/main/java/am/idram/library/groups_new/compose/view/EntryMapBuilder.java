package am.idram.library.groups_new.compose.view;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EntryMapBuilder
{
    /**
     * Builds a read-only map from the entries, keeping their order. A later entry with the same
     * key replaces an earlier one.
     */
    public static Map ofEntries(final Map.Entry[] entries) {
        final Map map = new LinkedHashMap();
        for (final Map.Entry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }

    public static Map fromEntries(final Map.Entry[] entries) {
        return ofEntries(entries);
    }
}
