// Left out of the build: compiler-made continuation frame of NovelSourceRepository.findBook(String, String, Continuation),
// a suspend fun no code or jar has (no other method is known to be it); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public int flags;
    public String keyName;
    public final NovelSourceRepository owner;
    public Object result;
    public String valueName;

    public SuspendingContinuation2(NovelSourceRepository novelSourceRepository, Continuation $completion) {
        super($completion);
        this.owner = novelSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit so that findBook resumes this continuation rather than starting a new
        // one.
        this.flags |= Integer.MIN_VALUE;
        return owner.findBook(null, null, this);
    }
}
