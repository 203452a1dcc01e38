/*
 * Value holder pairing a list of chat messages with a session key, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSnapshot {
    public final List<ChatMessage> messages;
    public final String sessionKey;

    public ChatSnapshot(List<ChatMessage> messages, String sessionKey) {
        this.messages = messages;
        this.sessionKey = sessionKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatSnapshot)) {
            return false;
        }
        ChatSnapshot other2 = (ChatSnapshot) other;
        // Messages compare element by element through List.equals. The key comparison also accepts
        // two null keys.
        return this.messages.equals(other2.messages) && Intrinsics.areEqual(this.sessionKey, other2.sessionKey);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the list hash plus the key hash, using the same two fields equals
        // compares.
        int hashCode = this.messages.hashCode() * 31;
        return this.sessionKey.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "Snapshot(messages=" + this.messages + ", sessionKey=" + this.sessionKey + ")";
    }
}
