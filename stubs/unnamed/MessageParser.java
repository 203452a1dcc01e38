// Stand-in for protobuf-lite's Parser interface: the messages only hold and return it.
package unnamed;

public interface MessageParser {
}
