// Stand-in for kotlin's NoWhenBranchMatchedException as thrown by a coded helper: an error with its code.
package unnamed;

public class CodedError extends RuntimeException {
    public final int code;

    public CodedError(int code) {
        this.code = code;
    }
}
