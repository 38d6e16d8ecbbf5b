package am.idram.library.groups_new.compose.view;

import java.util.AbstractMap;
import java.util.Map;

public abstract class DualPairMapFactory
{
    /**
     * Passes the entries in order: k1 maps to v1, then k2 to v2.
     */
    public static Map ofTwoPairs(final Object k1, final Object v1, final Object k2, final Object v2) {
        return EntryMapBuilder.ofEntries(new Map.Entry[] { new AbstractMap.SimpleEntry(k1, v1), new AbstractMap.SimpleEntry(k2, v2) });
    }
}
