// Stand-in for okhttp's internal http2 ErrorCode: only the members this code calls.
package unnamed;

public enum ErrorCode {
    NO_ERROR,
    PROTOCOL_ERROR,
    CANCEL
}
