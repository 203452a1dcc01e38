package unnamed;

/** Holds the callback a book-source row hands its checkbox toggles to (source, checked). */
public final class InvokerHolder {
    public final Object callback;

    public InvokerHolder(Object callback) {
        this.callback = callback;
    }
}
