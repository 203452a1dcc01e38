// Stand-in for Guava's FutureCallback under the decompiled member names: the value, or the failure.
package unnamed;

public interface FutureResultCallback {
    void deliver(Object value);

    void fail(Throwable throwable);
}
