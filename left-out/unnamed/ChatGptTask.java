// Left out of the build: ChatGptTask.java's mode 0 (its constructor and case). Nothing constructs it, and its call
// AiApi.sendChat(device_id, pageUrl, messages, conversation_id, agentSlug, model, ChatRequest, pageTitle, cb) matches no client in the tree.
    public ChatGptTask(ChatGptActivity activity, String pageUrl, ArrayList pageText, ChatRequest payload, String pageTitle) {
        this.mode = 0;
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.pageText = pageText;
        this.payload = payload;
        this.pageTitle = pageTitle;
    }

                case 0:
                    ArrayList messages = (ArrayList) serializable;
                    ChatRequest request = (ChatRequest) obj;
                    AiApi.sendChat(chatGptActivity.device_id, this.pageUrl, messages, chatGptActivity.conversation_id, (String) chatGptActivity.heroPrompt.getValue(), chatGptActivity.selectedModel(), request, this.pageTitle, new ChatResultCallback(chatGptActivity, 1));
                    break;
