/*
 * Holds one diagnostic with its location in a source and renders it as one line of text.
 */
package unnamed;

public final class DiagnosticMessage {
    public final String message;
    public final int offset;
    public final int severity;
    public final String source;
    public final int length;

    public DiagnosticMessage(int severity, int offset, int length, String message, String source) {
        this.severity = severity;
        this.message = message;
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(200);
        // Severity 1 is labelled error and every other value warning. Source A, offset 3, length 2
        // renders as A:offset=3,length=2,error: and then the message.
        sb.append(this.source).append(":offset=").append(this.offset).append(",length=").append(this.length).append(",").append(this.severity == 1 ? "error: " : "warning: ").append(this.message);
        return sb.toString();
    }
}
