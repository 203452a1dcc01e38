/*
 * Saved frame of MainActivity.fetchBlocklist. On resume it stores the result, sets the top bit of
 * state to mark the call as resumed, and calls fetchBlocklist on the same activity with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.MainActivity;

public final class MainActivityContinuation extends ContinuationImpl {
	public Object result;
	public int state;
	public final MainActivity activity;

	public MainActivityContinuation(MainActivity this$0, Continuation completion) {
		super(completion);
		this.activity = this$0;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.state |= Integer.MIN_VALUE;
		int ignored = MainActivity.instanceCount;
		return this.activity.fetchBlocklist(this);
	}
}
