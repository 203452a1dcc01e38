// Left out of the build: the compiled continuation of a suspend ChatGptActivity.performRequest() that the chat screen
// does not have (nor ChatState); nothing in the tree creates it, and its body (a compiler-made resume frame) exists in no jar.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.ui.ai.ChatGptActivity;

public final class ChatGptContinuation extends ContinuationImpl {
    public ChatState savedState;
    public int savedIndex;
    public Object result;
    public int label;
    public final ChatGptActivity activity;

    public ChatGptContinuation(ChatGptActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    /**
     * Stores the resumed value, then reenters performRequest with this frame so it can restore
     * savedState and savedIndex.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // mark the frame as resumed so the suspend method continues where it left off
        label |= 0x80000000;
        int mode = ChatGptActivity.DEFAULT_MODE;
        return activity.performRequest(this);
    }
}
