// Stand-in for the payload type the decompiled library code sends and records: no members are called.
package unnamed;

public interface Payload {
}
