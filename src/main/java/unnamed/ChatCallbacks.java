package unnamed;

/** What the voice input and chat controls ask of a chat screen. */
public interface ChatCallbacks {
    void setListening(boolean listening);

    void setInputText(String text);

    void sendMessage(String text);

    void showToast(int messageRes);

    void startSpeaking();
}
