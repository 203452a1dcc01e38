// Stand-in for SLF4J's Logger (slf4j is not on the class path): only the members this code calls.
package unnamed;

public interface Logger3 {
    boolean isDebugEnabled();

    void debug(String message);
}
