/*
 * Kotlin coroutine continuation for a suspended FileLocker.lock call, with fields for the stream,
 * job, lock and locked flag held while it is suspended. On resumption invokeSuspend stores the
 * incoming result and sets the sign bit of state. It then passes this continuation back into lock.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class FileLockContinuation extends ContinuationImpl {
    public FileInputStream inputStream;
    public SyncLock job;
    public FileLock lock;
    public final FileLocker delegate;
    public boolean locked;

    public Object result;
    public int state;

    public FileLockContinuation(FileLocker fileLocker, Continuation completion) {
        super(completion);
        this.delegate = fileLocker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.lock(null, this);
    }
}
