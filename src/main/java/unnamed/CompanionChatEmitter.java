/*
 * FlowCollector that drives a CompanionChatActivity from two flows, selected by kind. With kind 0,
 * each CompanionUiState either opens the sign-in screen once, when login is needed, or redraws the
 * chat. The redraw covers the toolbar, the message list through the adapter's MessageListDiffer,
 * the typing indicator, the enabled states of the controls, the image preview, the draft text,
 * spoken replies and an error toast. Any other kind takes a SuggestEvent and shows a dialog titled
 * for a bot or a user suggestion. The activity's binding and adapter must already be set, or an
 * uninitialized-property exception is thrown.
 */
package unnamed;

import coil.request.ImageRequest;
import coil.ImageLoader;
import coil.Coil;
import kotlinx.coroutines.flow.FlowCollector;
import android.content.Intent;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.activity.result.ActivityResultLauncher;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dev.qki.browser.R;
import dev.qki.browser.ui.account.AccountAuthActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Executor;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CompanionChatEmitter implements FlowCollector {

    /**
     * 0 selects the UI-state collector; any other value selects the suggestion-event collector.
     */
    public final int kind;

    public final CompanionChatActivity activity;

    public CompanionChatEmitter(CompanionChatActivity cca, int arg) {
        kind = arg;
        activity = cca;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = kind;
        // Each handled emission returns Unit.INSTANCE, so collection completes without suspending.
        Unit unit = Unit.INSTANCE;
        CompanionChatActivity companionChatActivity = activity;
        switch (i) {
            case 0:
                CompanionUiState chatState = (CompanionUiState) obj;
                boolean authRequired = chatState.isNeedLogin;
                boolean typing = chatState.isAiResponding;
                List messages = chatState.messages;
                final String draft = chatState.inputText;
                boolean sending = chatState.isSending;
                if (authRequired) {
                    // authPromptShown keeps later states that still need login from launching the
                    // auth screen again; nothing else on screen is updated while login is needed.
                    if (!companionChatActivity.authPromptShown) {
                        companionChatActivity.authPromptShown = true;
                        Analytics.logEvent2(companionChatActivity, null, "companion_auth_prompt");
                        ActivityResultLauncher launcher = companionChatActivity.authLauncher;
                        int launchId = AccountAuthActivity.LAUNCH_ID;
                        String string = companionChatActivity.getString(R.string.companion_auth_required);
                        Intent intent = new Intent(companionChatActivity, AccountAuthActivity.class);
                        // The hint extra is added only when the resource string is non-blank.
                        if (string != null && !StringUtils.isBlank(string)) {
                            intent.putExtra("hint", string);
                        }
                        launcher.launch(intent);
                    }
                } else {
                    CompanionChatBinding binding = companionChatActivity.binding;
                    // A null binding throws Kotlin's uninitialized-property exception; the throw
                    // null after it only marks the branch as ending, and the same check guards
                    // each later binding read.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar;

                    String title = chatState.companionName;
                    // A missing or blank companion name falls back to the official name.
                    if (title == null || StringUtils.isBlank(title)) {
                        title = companionChatActivity.getString(R.string.companion_official_name);
                        title.getClass();
                    }
                    toolbar.setTitle(title);
                    CompanionChatBinding binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialToolbar materialToolbar = (MaterialToolbar) binding2.toolbar;


                    int knownDays = chatState.knownDays;
                    // Subtitle example: knownDays 3 formats companion_known_days with 3, while 0
                    // or a negative count shows companion_role_subtitle.
                    String subtitle = knownDays > 0 ? companionChatActivity.getString(R.string.companion_known_days, Integer.valueOf(knownDays)) : companionChatActivity.getString(R.string.companion_role_subtitle);
                    materialToolbar.setSubtitle(subtitle);
                    BrowserListAdapter listAdapter = companionChatActivity.adapter;
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // onCommitted is handed to every branch below as the callback for when the new
                    // list has been applied.
                    TaskRunnable onCommitted = new TaskRunnable(chatState, companionChatActivity, 22);
                    MessageListDiffer session = (MessageListDiffer) listAdapter.data;
                    // Each emission increases generation, and the background diff is given the new
                    // value, so its result can be matched against the session's current
                    // generation.
                    int newGeneration = session.generation + 1;
                    session.generation = newGeneration;
                    List oldList = session.list;
                    ListUpdateCallback updateCallback = session.updateCallback;
                    // The same list instance means there is nothing to diff, so only the callback
                    // runs.
                    if (messages == oldList) {
                        onCommitted.run();
                    } else if (messages == null) {
                        int previousSize = session.list.size();
                        session.list = null;
                        session.readOnlyList = Collections.EMPTY_LIST;
                        updateCallback.onRemoved(0, previousSize);
                        session.notifyListChanged(onCommitted);
                    } else if (session.list == null) {
                        session.list = messages;
                        session.readOnlyList = Collections.unmodifiableList(messages);
                        updateCallback.onInserted(0, messages.size());
                        session.notifyListChanged(onCommitted);
                    } else {
                        // Both lists present: diff them in the background
                        session.config.getBackgroundThreadExecutor().execute(new ListDiffTask(session, oldList, messages, newGeneration, onCommitted));
                    }
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView typingView = (TextView) binding2.typingIndicator;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the indicator is shown only while
                    // the AI is responding.
                    typingView.setVisibility(typing ? 0 : 8);
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialButton materialButton = (MaterialButton) binding2.sendButton;
                    // Sending disables send and stop; input and attach are also disabled while the
                    // activity's inputLocked flag is set.
                    materialButton.setEnabled(!sending);
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText = (EditText) binding2.messageInput;
                    editText.setEnabled((!sending && !companionChatActivity.inputLocked));
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton stopButton = (ImageButton) binding2.stopButton;
                    stopButton.setEnabled(!sending);
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageButton imageButton = (ImageButton) binding2.attachButton;
                    imageButton.setEnabled(!sending && !companionChatActivity.inputLocked);
                    // pendingImageId is used as a file path for the preview.
                    final String imagePath = chatState.pendingImageId;
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) binding2.imageBar).setVisibility((imagePath == null || StringUtils.isBlank(imagePath)) ? 8 : 0);
                    if (imagePath == null || StringUtils.isBlank(imagePath)) {
                        binding2 = companionChatActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView = (ImageView) binding2.imagePreview;
                        // Clearing the drawable stops an earlier preview from staying on screen
                        // after the pending image goes away.
                        imageView.setImageDrawable(null);
                    } else {
                        binding2 = companionChatActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        ImageView imageView2 = (ImageView) binding2.imagePreview;
                        File avatarFile = new File(imagePath);
                        // Coil loads the file asynchronously into the preview view.
                        ImageLoader loader = Coil.imageLoader(imageView2.getContext());
                        ImageRequest.Builder request = new ImageRequest.Builder(imageView2.getContext());
                        request.data(avatarFile);
                        request.target(imageView2);

                        loader.enqueue(request.build());
                    }
                    binding2 = companionChatActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text = ((EditText) binding2.messageInput).getText();
                    // A null Editable is compared as the empty string.
                    String current = text != null ? text.toString() : null;
                    if (current == null) {
                        current = "";
                    }

                    // The draft is written back only when it differs from the field and input is
                    // not locked, so text that already matches the state is not reset. The cursor
                    // is then moved to the end of a non-empty draft.
                    if (!companionChatActivity.inputLocked && !current.equals(draft)) {
                        binding2 = companionChatActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditText editText2 = (EditText) binding2.messageInput;
                        editText2.setText(draft);
                        if (draft.length() > 0) {
                            CompanionChatBinding binding3 = companionChatActivity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            EditText input = (EditText) binding3.messageInput;
                            input.setSelection(draft.length());
                        }
                    }
                    // Speech is considered only when a reply is wanted and nothing is sending or
                    // being typed.
                    if (companionChatActivity.speakPending && !sending && !typing) {
                        // Find the newest bot message that has a real id and text
                        ListIterator iterator = messages.listIterator(messages.size());
                        ChatItem chatMessage = null;
                        while (true) {
                            if (iterator.hasPrevious()) {
                                Object previous = iterator.previous();
                                ChatItem chatMessage2 = (ChatItem) previous;
                                // Only bot messages with a positive id and non-blank text qualify.
                                if (chatMessage2.role.equals("bot") && chatMessage2.id > 0 && chatMessage2.id != -1001 && !StringUtils.isBlank(chatMessage2.text)) {
                                    chatMessage = chatMessage2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        ChatItem lastBotMessage = chatMessage;

                        if (lastBotMessage != null) {
                            String lastText = lastBotMessage.text;
                            long id = lastBotMessage.id;
                            Long lastId = companionChatActivity.lastSpokenId;

                            // lastSpokenId stops the same message from being spoken twice;
                            // speakPending is cleared only when a new message is actually handed
                            // on.
                            if (lastId == null || id != lastId.longValue()) {
                                companionChatActivity.speakPending = false;
                                companionChatActivity.lastSpokenId = id;

                                VoiceInput ttsHost = companionChatActivity.speechHost;
                                if (ttsHost != null) {
                                    // The utterance key joins the message id and the text's hash;
                                    // for example, id 42 gives "42:" followed by the hash.
                                    ttsHost.speak(id + ":" + lastText.hashCode(), lastText);
                                }
                            }
                        }
                    }
                    if (chatState.error != null) {
                        // 0 is Toast.LENGTH_SHORT; the toast appears on every state that still
                        // carries an error.
                        Toast.makeText(companionChatActivity, chatState.error, 0).show();
                    }
                }
                return unit;
            default:
                SuggestEvent event = (SuggestEvent) obj;
                int launchId = CompanionChatActivity.LAUNCH_ID;
                // The title resource depends on the event subtype; any other subtype ends in
                // throwInternalError.
                if (event instanceof SuggestBotEvent) {
                    i = R.string.companion_suggest_bot_title;
                } else if (event instanceof SuggestUserEvent) {
                    i = R.string.companion_suggest_user_title;
                } else {
                    ExceptionThrower.throwInternalError();
                    return null;
                }

                CacheKeyHelper dialog = new CacheKeyHelper(companionChatActivity);
                dialog.setTitle(i);
                dialog.setNegativeButton(R.string.companion_suggest_later, null);
                // The later button only closes the dialog, while the set button runs
                // DialogClickHandler with the activity.
                dialog.setPositiveButton(R.string.companion_suggest_set, new DialogClickHandler(companionChatActivity, 1));
                dialog.show();
                return unit;
        }
    }
}
