// Stand-in for a consumer of a finished future.
package unnamed;

public interface FutureConsumer {
    void accept(ExecutionFuture future) throws Exception;
}
