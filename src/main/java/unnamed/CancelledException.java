package unnamed;

/** Thrown by a transfer when its stop flag is set (a user pause or cancel, not a coroutine cancellation). */
public final class CancelledException extends RuntimeException {
}
