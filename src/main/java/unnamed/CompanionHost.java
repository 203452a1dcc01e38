package unnamed;

/** The screen that hosts the companion chat rows (the chat activity). */
public interface CompanionHost {
    /** Reads one message aloud. */
    void speakMessage(ChatItem message);
}
