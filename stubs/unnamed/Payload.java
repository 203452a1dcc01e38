// Stand-in for the payload type the decompiled library code sends and records: only its value is read.
package unnamed;

public interface Payload {
    Object value();
}
