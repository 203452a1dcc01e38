/*
 * Binder callback that receives a list over IPC and hands it to a waiting thread through a shared
 * AtomicReference. dispatchTransaction unpacks transaction code 2, and onTriggerUris stores the
 * list and wakes every thread waiting on that reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub2 implements TriggerUrisCallback {
    public final AtomicReference result;

    public TriggerUrisCallbackStub(MeasurementClient client, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.result = atomicReference;
    }

    @Override
    public final void onTriggerUris(List list) {
        AtomicReference atomicReference = this.result;
        // set and notifyAll run under the reference's own monitor, which notifyAll requires, so a
        // waiter that checks the value under the same lock cannot miss the wake-up.
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 2 is handled; any other code returns false, reporting it as not
        // handled here.
        if (i != 2) {
            return false;
        }
        ArrayList arrayListCreateTypedArrayList = parcel.createTypedArrayList(PriorityLabel.CREATOR);
        // The parcel check runs after the list is read and before the list is delivered.
        ParcelChecks.ensureConsumed(parcel);
        onTriggerUris(arrayListCreateTypedArrayList);
        return true;
    }
}
