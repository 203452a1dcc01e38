package unnamed;

import kotlin.jvm.functions.Function0;
import dev.qki.browser.ui.ai.ChatGptActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ChatGptTask implements Function0 {
    public final int mode;
    public final ChatGptActivity activity;
    public final String pageUrl;
    public final String pageTitle;
    public final Serializable pageText;
    public final Object payload;

    public ChatGptTask(ChatGptActivity activity, String pageUrl, ArrayList pageText, ChatRequest payload, String pageTitle) {
        this.mode = 0;
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.pageText = pageText;
        this.payload = payload;
        this.pageTitle = pageTitle;
    }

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
                    ArrayList messages = (ArrayList) serializable;
                    ChatRequest request = (ChatRequest) obj;
                    AiApi.sendChat(chatGptActivity.device_id, this.pageUrl, messages, chatGptActivity.conversation_id, (String) chatGptActivity.heroPrompt.getValue(), chatGptActivity.selectedModel(), request, this.pageTitle, new ChatResultCallback(chatGptActivity, 1));
                    break;
                default:
                    String pageText = (String) serializable;
                    String payload = (String) obj;
                    String deviceId = chatGptActivity.device_id;
                    String conversationId = chatGptActivity.conversation_id;
                    String agentSlug = (String) chatGptActivity.heroPrompt.getValue();
                    String model = chatGptActivity.selectedModel();
                    ChatResultCallback callback = new ChatResultCallback(chatGptActivity, 3);
                    JSONObject body = new JSONObject().put("device_id", deviceId).put("page_url", TextHelper.truncate(500, this.pageUrl))
                            .put("page_title", TextHelper.truncate(200, this.pageTitle)).put("page_text", TextHelper.truncate(8000, pageText));
                    if (!TextHelper.isBlank(conversationId)) {
                        body.put("conversation_id", TextHelper.truncate(64, conversationId));
                    }
                    if (!TextHelper.isBlank(agentSlug)) {
                        body.put("agent_slug", TextHelper.truncate(64, agentSlug));
                    }
                    if (!TextHelper.isBlank(model)) {
                        body.put("model", TextHelper.truncate(64, model));
                    }
                    AiApi.postJson("/api/v1/ai/summarize", body, payload, callback);
                    break;
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
