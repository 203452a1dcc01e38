// Stand-in for Flogger's internal tags holder (library code, not rebuilt):
// only the member the library copies in unnamed read (map.entrySet).
package unnamed;

public class ConfigWrapper {
    public final Entries map;

    public ConfigWrapper(Entries map) {
        this.map = map;
    }

    public static class Entries {
        public final EntrySet entrySet;

        public Entries(EntrySet entrySet) {
            this.entrySet = entrySet;
        }
    }
}
