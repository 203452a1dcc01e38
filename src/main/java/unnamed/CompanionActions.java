package unnamed;

/** The actions the companion chat rows hand back to their screen (the chat activity). */
public interface CompanionActions {
}
