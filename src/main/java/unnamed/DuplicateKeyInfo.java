/*
 * Holds a key and the two values found for it, in constructor order key, first, second;
 * duplicateKeyError only builds, and does not throw, an IllegalArgumentException showing both
 * key=value pairs.
 */
package unnamed;

public final class DuplicateKeyInfo {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyInfo(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    public final IllegalArgumentException duplicateKeyError() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.firstValue + " and " + this.key + "=" + this.secondValue);
    }
}
