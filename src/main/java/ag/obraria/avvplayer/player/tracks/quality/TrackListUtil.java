package ag.obraria.avvplayer.player.tracks.quality;

import java.util.List;

public final class TrackListUtil {
    // Returns the element at the given offset counted from the end; an offset of 1 is the last element.
    public static final <E> E fromEnd(List<? extends E> list, int offset) {
        // An offset of 0 gives index size, and an offset above size gives a negative index; both
        // throw IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }
}
