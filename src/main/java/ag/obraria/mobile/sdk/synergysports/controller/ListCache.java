package ag.obraria.mobile.sdk.synergysports.controller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ListCache {
    // Always stores a fresh empty list under the key and returns it.
    public static <K, E> ArrayList<E> getOrCreateList(LinkedHashMap<K, List<E>> linkedHashMap, K k) {
        ArrayList<E> list = new ArrayList<>();
        // Any list already held under k is replaced here, so its previous entries are dropped from
        // the map.
        linkedHashMap.put(k, list);
        return list;
    }
}
