package unnamed;

/** One message of a feedback thread: author role ("admin" or the user), text, ISO time, id. */
public final class FeedbackMessage {
    public final String role;
    public final String content;
    public final String createdAt;
    public final long id;

    public FeedbackMessage(String role, String content, String createdAt, long id) {
        this.role = role;
        this.content = content;
        this.createdAt = createdAt;
        this.id = id;
    }
}
