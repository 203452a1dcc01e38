/*
 * Saved frame of a suspending FileIoGuard.runFileOperation call. On resume it stores the result,
 * sets the top bit of state, which is the Kotlin marker for a resumed call, and re-enters
 * runFileOperation with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.File;

public final class FileContinuation extends ContinuationImpl {
	public File file;
	public Object result;
	public int state;

	public FileContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.state |= Integer.MIN_VALUE;
		return FileIoGuard.INSTANCE.runFileOperation(null, null, this);
	}
}
