/*
 * Immutable reply to a withdrawal request: amount, balance and status kept as strings plus a long
 * id, all set once by the constructor.
 */
package unnamed;

/** The server's answer to an invite-reward withdrawal request. */
public final class WithdrawResult {
    public final String amount;
    public final String balance;
    public final String status;
    public final long id;

    public WithdrawResult(String amount, String balance, String status, long id) {
        this.amount = amount;
        this.balance = balance;
        this.status = status;
        this.id = id;
    }
}
