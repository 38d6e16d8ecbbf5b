package am.idram.library.groups_new.compose.view;

import java.util.AbstractMap;
import java.util.Map;

public abstract class DualPairMapFactory
{
    /**
     * Passes the entries in order: o maps to o2, then o3 to o4.
     */
    public static Map ofTwoPairs(final Object o, final Object o2, final Object o3, final Object o4) {
        return EntryMapBuilder.ofEntries(new Map.Entry[] { new AbstractMap.SimpleEntry(o, o2), new AbstractMap.SimpleEntry(o3, o4) });
    }
}
