// Stand-in for a library observer registration: the source it is attached to, its live value and its inner observer.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObserverRegistration {
    public final ObservableSource source;
    public final MutableLiveData<Object> liveData = new MutableLiveData<>();
    public ObserverHandle observer;

    public ObserverRegistration(ObservableSource source) {
        this.source = source;
    }
}
