// Stand-in for SLF4J's NOPLogger: logs nothing.
package unnamed;

public final class NoOpLogger implements Logger3 {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void debug(String message) {
    }
}
