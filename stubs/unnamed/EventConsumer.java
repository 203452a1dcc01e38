// Stand-in for a library event consumer.
package unnamed;

public interface EventConsumer {
    void accept(Object event);
}
