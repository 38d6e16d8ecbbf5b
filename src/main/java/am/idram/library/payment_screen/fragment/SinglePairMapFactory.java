package am.idram.library.payment_screen.fragment;

import am.idram.library.groups_new.compose.view.EntryMapBuilder;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SinglePairMapFactory
{
    /**
     * Builds the map from a single entry, o mapped to o2.
     */
    public static Map ofPair(final Object o, final Object o2) {
        return EntryMapBuilder.ofEntries(new Map.Entry[] { new AbstractMap.SimpleEntry(o, o2) });
    }
}
