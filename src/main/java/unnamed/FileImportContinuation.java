/*
 * Holds the suspended state of MusicAudioCache.resolvePlayableFile between resumptions: its fields
 * keep the values that must survive a suspension, and invokeSuspend re-enters that method with
 * this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import android.content.Context;

import java.io.File;

public final class FileImportContinuation extends ContinuationImpl {
    public ErrorBase backup;
    public Conversation item;
    public int count;
    public File tempFile;
    public MusicRepository repository;
    public ErrorBase source;
    public Object result;
    public int label;
    public int step;
    public Context context;
    public File outputFile;
    public File downloadFile;
    public final MusicAudioCache owner;

    public FileImportContinuation(MusicAudioCache musicAudioCache, Continuation continuation) {
        super(continuation);
        this.owner = musicAudioCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption of the saved state,
        // following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolvePlayableFile(null, null, null, null, this);
    }
}
