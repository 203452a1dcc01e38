/*
 * Deferred task bound to a chat activity that posts the current page to the summarize endpoint.
 * The constructor fixes mode at 1, which takes the default branch of invoke. That branch reads the
 * conversation key, session id, hero prompt and resolved model from the activity and cuts each
 * page field to a fixed length. It adds the optional fields only when they are non-blank, then
 * sends the JSON with a response handler that reports back into the activity. Exceptions, checked
 * ones included, propagate unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import dev.qki.browser.ui.ai.ChatGptActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ChatGptTask implements Function0, ChatRequest {
    public final int mode;
    public final ChatGptActivity activity;
    public final String pageUrl;
    public final String pageTitle;
    /**
     * Typed as Serializable but holds the page text string, which invoke casts back to String.
     */
    public final Serializable pageText;
    /**
     * Payload string handed to postJson alongside the body.
     */
    public final Object payload;

    public ChatGptTask(ChatGptActivity activity, String pageUrl, String pageTitle, String pageText,
            String payload) {
        this.mode = 1;
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.pageTitle = pageTitle;
        this.pageText = pageText;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            UnitValue unit = UnitValue.INSTANCE;
            Object obj = this.payload;
            Serializable serializable = this.pageText;
            ChatGptActivity chatGptActivity = this.activity;
            switch (this.mode) {
                case 0:
                    // A chat send of the older screen: left out, see left-out/unnamed/ChatGptTask.java.
                    throw new UnsupportedOperationException("AiApi.sendChat matches no client in the tree; nothing constructs this case");
                default:
                    String pageText = (String) serializable;
                    String payload = (String) obj;
                    String deviceId = chatGptActivity.getConversationKey();
                    String conversationId = chatGptActivity.getSessionId();
                    // A null hero prompt becomes an empty string, so the blank check below omits
                    // agent_slug.
                    String agentSlug = chatGptActivity.getHeroPrompt() == null ? "" : chatGptActivity.getHeroPrompt();
                    String model = chatGptActivity.resolvedModelId();
                    ChatResponseHandler callback = new ChatResponseHandler(chatGptActivity, 3);
                    // Each page field passes through TextHelper.truncate with its own limit: 500
                    // for the URL, 200 for the title and 8000 for the text.
                    JSONObject body = new JSONObject().put("device_id", deviceId).put("page_url", TextHelper.truncate(500, this.pageUrl))
                            .put("page_title", TextHelper.truncate(200, this.pageTitle)).put("page_text", TextHelper.truncate(8000, pageText));
                    // Optional fields are added only when non-blank and are each limited to 64, so
                    // the request carries no empty keys.
                    if (!TextHelper.isBlank(conversationId)) {
                        body.put("conversation_id", TextHelper.truncate(64, conversationId));
                    }
                    if (!TextHelper.isBlank(agentSlug)) {
                        body.put("agent_slug", TextHelper.truncate(64, agentSlug));
                    }
                    if (!TextHelper.isBlank(model)) {
                        body.put("model", TextHelper.truncate(64, model));
                    }
                    ChatApiClient.postJson("/api/v1/ai/summarize", body, payload, callback);
                    break;
            }
            return unit;
        } catch (Throwable thrown) {
            // Rethrows whatever failed, checked exceptions included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
