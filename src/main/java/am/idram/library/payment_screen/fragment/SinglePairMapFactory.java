package am.idram.library.payment_screen.fragment;

import am.idram.library.groups_new.compose.view.EntryMapBuilder;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SinglePairMapFactory
{
    /**
     * Builds the map from a single entry, key mapped to value.
     */
    public static Map ofPair(final Object key, final Object value) {
        return EntryMapBuilder.ofEntries(new Map.Entry[] { new AbstractMap.SimpleEntry(key, value) });
    }
}
