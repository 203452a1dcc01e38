package unnamed;

/**
 * A checked exception type with no state or constructors of its own.
 */
public final class OperationException extends Exception {}
