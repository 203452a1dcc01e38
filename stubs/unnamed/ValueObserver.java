// Stand-in for androidx.lifecycle.Observer under the decompiled name its implementers use.
package unnamed;

public interface ValueObserver {
    void onChanged(Object value);
}
