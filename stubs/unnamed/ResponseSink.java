// Stand-in for a library callback sink that receives responses and updates keyed by a listener id: only the members this code calls.
package unnamed;

public interface ResponseSink {
    void onResponse(int listenerId, ResponseCallback2 response);

    void onUpdate(int listenerId, Object update);
}
