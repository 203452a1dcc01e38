/*
 * Holds the suspension state for MusicRepository.getDownloadPath: the request, the download
 * entity, a list, an iterator, the last result and the label. On resume it re-enters
 * getDownloadPath with itself and a null first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.data.music.MusicDownloadEntity;

import java.util.Iterator;
import java.util.List;

public final class SyncContinuation extends ContinuationImpl {
    public Conversation L$0;
    public MusicDownloadEntity L$1;
    public List L$2;
    public Iterator L$3;
    public Object result;
    public int label;
    public final MusicRepository this$0;

    public SyncContinuation(MusicRepository musicRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells getDownloadPath that it is being resumed and not
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDownloadPath(null, this);
    }
}
