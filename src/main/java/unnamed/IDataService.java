/*
 * Binder-style service contract for loading lists from a wrapped object and request, with or
 * without a filter, plus init, result delivery and release.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IDataService extends IInterface {
    List loadList(WrappedObject wrapper, ServiceRequest request);

    List loadListFiltered(WrappedObject wrapper, ServiceRequest request, RequestFilter filter);

    void init();

    void sendResult(ParcelWrapper parcelWrapper);

    void release();
}
