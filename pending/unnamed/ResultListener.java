package unnamed;

/**
 * Marker type; it adds no members to Message.
 */
public interface ResultListener extends Message {
}
