/*
 * Resumption frame for NovelSourceRepository.seedBuiltInSources. invokeSuspend stores the result,
 * sets label's sign bit and re-enters that method with itself, so the method resumes from its
 * saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final NovelSourceRepository repository;

    public ContinuationWrapper(NovelSourceRepository novelSourceRepository, Continuation continuation) {
        super(continuation);
        this.repository = novelSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.seedBuiltInSources(this);
    }
}
