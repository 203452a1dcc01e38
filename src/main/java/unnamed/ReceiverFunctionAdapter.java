/*
 * Routes a two-argument call, chosen by switchId, to a method on the bound receiver. Cases 0 and 1
 * take two non-null strings, clear a chat activity's dirty-text flag and, when a VoiceInput
 * exists, ask it to speak. Case 3 posts a TaskDispatcher with both strings onto the main
 * activity's root view and requires its binding to be set. Every other id throws
 * UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class ReceiverFunctionAdapter extends FunctionReference implements Function2 {
    public final int switchId;

    /**
     * The first six arguments go to FunctionReference unchanged; the last one picks the case in
     * invoke.
     */
    public ReceiverFunctionAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.switchId = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        Object obj3 = null;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                // The getClass() calls act as null checks: a null argument throws
                // NullPointerException before the activity is touched.
                str.getClass();
                str2.getClass();
                ChatGptActivity chatGptActivity = (ChatGptActivity) this.receiver;
                int flags = ChatGptActivity.NO_FLAGS;
                // The dirty flag is cleared even when no VoiceInput exists; only the speaking is
                // skipped then.
                chatGptActivity.setTextDirty(false);
                VoiceInput voiceInput = chatGptActivity.getVoiceInput();
                if (voiceInput != null) {
                    // The text comes first, then the utterance id; VoiceInput.speak takes the id first.
                    voiceInput.speak(str2, str);
                }
                return unit;
            case 1:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                str3.getClass();
                str4.getClass();
                CompanionChatActivity companionChatActivity = (CompanionChatActivity) this.receiver;
                int flags2 = CompanionChatActivity.DEFAULT_FLAGS;
                // Takes the same steps as case 0, but reads the activity's fields directly, with
                // the same argument order for speak.
                companionChatActivity.textDirty = false;
                VoiceInput voiceInput2 = companionChatActivity.voiceInput;
                if (voiceInput2 != null) {
                    voiceInput2.speak(str4, str3);
                }
                return unit;
            case 2:
                // Left out (left-out/unnamed/ReceiverFunctionAdapter.java): camera-pipe's command loop, whose
                // processor and command classes no code or jar has.
                throw new UnsupportedOperationException("ReceiverFunctionAdapter case 2 is left out");
            case 3:
                String str5 = (String) obj;
                String str6 = (String) obj2;
                str5.getClass();
                str6.getClass();
                MainActivity mainActivity = (MainActivity) this.receiver;
                int flags3 = MainActivity.DEFAULT_FLAG;
                // The binding may still be null; then throwUninitialized reports "binding", and
                // the throw null after it ends the branch with an exception in any case.
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                if (activityMainBinding != null) {
                    // Posting hands the work to the root view's message queue, so it runs on the
                    // UI thread after this call returns rather than inside it.
                    activityMainBinding.root.post(new TaskDispatcher(14, mainActivity, str5, str6));
                    return unit;
                }
                ObjectChecks.throwUninitialized("binding");
                throw null;
            default:
                // Cases 4 and up are left out (left-out/unnamed/ReceiverFunctionAdapter.java): DispatchHelper.runWith
                // and IoDispatcherHolder are found in no code or jar.
                throw new UnsupportedOperationException("ReceiverFunctionAdapter case " + i + " is left out");
        }
    }
}
