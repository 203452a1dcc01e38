package unnamed;

import java.io.File;

import dev.qki.browser.download.DownloadEntity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Coroutine body (scope, continuation) that points a running download at the renamed file and
 * the refined entity: {@code updateRunningDownload(dao, recordId, fileRef.element, entityRef.element)}.
 */
public final class DownloadFileSyncer implements Function2 {
    public final DownloadDao dao;
    public final long recordId;
    public final Ref.ObjectRef fileRef;
    public final Ref.ObjectRef entityRef;

    /** completion and kind come from the coroutine-lambda shape the caller uses and are not needed. */
    public DownloadFileSyncer(DownloadDao dao, long recordId, Ref.ObjectRef fileRef, Ref.ObjectRef entityRef, Continuation completion, int kind) {
        this.dao = dao;
        this.recordId = recordId;
        this.fileRef = fileRef;
        this.entityRef = entityRef;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return DownloadFileSyncerKt.updateRunningDownload(this.dao, this.recordId, (File) this.fileRef.element,
            (DownloadEntity) this.entityRef.element, (Continuation) continuation);
    }
}
