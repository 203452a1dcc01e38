/*
 * Checked exception that carries a message with the RollbackTask it concerns.
 */
package unnamed;

public final class ResponseException
extends Exception
{
    public final RollbackTask response;

    public ResponseException(String message, RollbackTask response) {
        super(message);
        this.response = response;
    }
}
