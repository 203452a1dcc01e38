// Stand-in for SLF4J's ILoggerFactory (slf4j is not on the class path): only the members this code calls.
package unnamed;

public interface TagLoggerFactory {
    Logger3 getLogger(String name);
}
