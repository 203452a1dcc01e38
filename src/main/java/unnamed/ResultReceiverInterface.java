package unnamed;

import android.os.IInterface;

/** Binder interface for result receivers; DESCRIPTOR is its interface token. */
public interface ResultReceiverInterface extends IInterface {
    /**
     * Replacing '$' with '.' gives the dotted token "android.support.v4.os.IResultReceiver".
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
