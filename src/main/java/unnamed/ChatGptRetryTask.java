/*
 * Implements the retry action of a ChatGPT chat screen. The list must end with a user prompt
 * followed by an assistant reply. If so, the code removes that reply, checks the configured unit
 * price and the user's credits, and sends the same prompt again with the earlier messages as
 * history. It then logs a chatgpt_ask analytics event with the turn number. Any throwable from
 * invoke is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import android.widget.Toast;

import dev.qki.browser.R;
import dev.qki.browser.ui.ai.ChatGptActivity;

import java.io.Closeable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Function reference whose behaviour is chosen by type: 0 retries the last ChatGPT reply on a
 * ChatGptActivity receiver; any other value (Room's own close step) is left out of the build.
 */
public final class ChatGptRetryTask extends FunctionReference implements Function0 {
    public final int type;

    public ChatGptRetryTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.type;
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 0:
                    ChatGptActivity chatGptActivity = (ChatGptActivity) this.receiver;
                    int noFlags = ChatGptActivity.NO_FLAGS;
                    ArrayList messages = chatGptActivity.getMessages();
                    // Each guard that fails makes invoke return Unit silently, with no toast or
                    // log.
                    if (!chatGptActivity.getAwaitingReply() && chatGptActivity.getInitialized() && chatGptActivity.getEnabled() && !StringUtils.isBlank(chatGptActivity.getAuthToken())) {
                        // getLastIndex is size minus one, so an empty list gives -1. With five
                        // messages, lastIndex is 4 (the assistant reply) and promptIndex is 3 (the
                        // user prompt).
                        int lastIndex = CollectionsKt.getLastIndex(messages);
                        ChatMessage reply = (ChatMessage) CollectionUtils.getOrNull(messages, lastIndex);
                        if (reply != null && Intrinsics.areEqual(reply.role, "assistant")) {
                            int promptIndex = lastIndex - 1;
                            ChatMessage prompt = (ChatMessage) CollectionUtils.getOrNull(messages, promptIndex);
                            if (prompt != null && Intrinsics.areEqual(prompt.role, "user") && !StringUtils.isBlank(prompt.content)) {
                                int userTurns = 0;
                                // History is the messages before the prompt, indices 0 to 2 in the
                                // five-message case. It excludes the prompt, which is sent
                                // separately.
                                List history = CollectionUtils.toList(messages.subList(0, promptIndex));
                                int estimatedTokens = ChatGptActivity.estimateTokens(history, false, prompt.content);
                                String priceText = chatGptActivity.getUnitPrice();
                                Object parsed = null;
                                // Any throwable while parsing, for a blank or malformed price,
                                // becomes a ResultFailure and then null, so parsing never escapes
                                // invoke.
                                try {
                                    String number = StringUtils.trim(priceText).toString();
                                    parsed = new BigDecimal(number);
                                } catch (Throwable th) {
                                    parsed = new ResultFailure(th);
                                }
                                if (parsed instanceof ResultFailure) {
                                    parsed = null;
                                }
                                BigDecimal bigDecimal = (BigDecimal) parsed;
                                // A missing, zero or negative price is treated as a network error:
                                // a short toast is shown, the balance is fetched again, and
                                // nothing is sent. For a price of "0.002", signum is 1 and the
                                // credit check runs.
                                if (bigDecimal == null || bigDecimal.signum() <= 0) {
                                    Toast.makeText(chatGptActivity, R.string.chatgpt_network_error, 0).show();
                                    chatGptActivity.fetchBalance(true);
                                } else {
                                    if (!chatGptActivity.hasEnoughCredits(estimatedTokens)) {
                                        chatGptActivity.showOutOfCredits();
                                    } else {
                                        // The old reply is removed only after every check passes,
                                        // so a refused retry leaves the conversation untouched.
                                        // The adapter is told one row went away at lastIndex.
                                        messages.remove(lastIndex);
                                        RecyclerAdapter adapter = chatGptActivity.getMessageAdapter();
                                        if (adapter != null) {
                                            adapter.notifyItemRangeRemoved(lastIndex, 1);
                                        }
                                        chatGptActivity.refreshEmptyState();
                                        Iterable iterable = history;
                                        // Each history message becomes a HistoryItem of role and
                                        // content, in the same order.
                                        ArrayList historyItems = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
                                        Iterator it = iterable.iterator();
                                        while (it.hasNext()) {
                                            ChatMessage message = (ChatMessage) it.next();
                                            historyItems.add(new HistoryItem(message.role, message.content));
                                        }
                                        // The prompt stays in the list; only its text is resent,
                                        // with this history and the activity's conversation key.
                                        chatGptActivity.startReply(new ChatCompletionRequest(chatGptActivity, prompt.content, historyItems, null, chatGptActivity.getConversationKey()));
                                        if (!historyItems.isEmpty()) {
                                            Iterator it2 = historyItems.iterator();
                                            while (it2.hasNext()) {
                                                // Counts user turns in the history. The exception
                                                // fires only if the count wraps past
                                                // Integer.MAX_VALUE.
                                                if (Intrinsics.areEqual(((HistoryItem) it2.next()).role, "user") && ++userTurns < 0) {
                                                    throw new ArithmeticException("Count overflow has happened.");
                                                }
                                            }
                                        }
                                        // The turn includes the resent prompt: a history with two
                                        // user messages logs turn 3.
                                        int turn = userTurns + 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("turn", turn);
                                        Analytics.logEvent2(chatGptActivity, bundle, "chatgpt_ask");
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Room's own close step (a compiled lambda of the library): left out, see left-out/unnamed/ChatGptRetryTask.java.
                    throw new UnsupportedOperationException("RoomDatabase.onClosed exists only inside the library; nothing constructs this case");
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter performs no check, so the original throwable
        // propagates unchanged, whether checked or not.
        throw (T) thrown;
    }
}
