/*
 * Error value that carries a status code. Two instances are equal, and hash alike, exactly when
 * their codes match. toString builds its text from the code through Checks.concat.
 */
package unnamed;

public final class HttpError extends ErrorBase {
    public final int code;

    public HttpError(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpError)) {
            return false;
        }
        return this.code == ((HttpError) obj).code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        return Checks.concat(this.code, "HttpError(code=", ")");
    }
}
