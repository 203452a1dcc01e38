package unnamed;

import java.util.Map;

public class MapHolder {

    public final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }

    // Defaults to the shared empty map.
    public MapHolder() {
        // Every instance built with no arguments shares the same EmptyBody.EMPTY object.
        this.map = EmptyBody.EMPTY;
    }
}
