package unnamed;

import java.util.List;

/** A preset assistant ("agent") the user can start a chat with; its id is the agent slug sent to the server. */
public final class AssistantPreset {
    public final String id;
    public final String emoji;
    public final String name;
    public final String description;
    public final String greeting;
    public final List<String> prompts;

    public AssistantPreset(String id, String emoji, String name, String description, String greeting, List<String> prompts) {
        this.id = id;
        this.emoji = emoji;
        this.name = name;
        this.description = description;
        this.greeting = greeting;
        this.prompts = prompts;
    }
}
