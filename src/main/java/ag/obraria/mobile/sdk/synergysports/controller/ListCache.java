package ag.obraria.mobile.sdk.synergysports.controller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ListCache {
    // Returns the list stored under the key, storing a fresh empty list first if none is held.
    @SuppressWarnings("unchecked")
    public static <K, E> ArrayList<E> getOrCreateList(LinkedHashMap<K, List<E>> map, K key) {
        List<E> existing = map.get(key);
        if (existing instanceof ArrayList) {
            return (ArrayList<E>) existing;
        }
        ArrayList<E> list = existing == null ? new ArrayList<>() : new ArrayList<>(existing);
        // A list of another type held under key is replaced here by an ArrayList holding its
        // entries.
        map.put(key, list);
        return list;
    }
}
