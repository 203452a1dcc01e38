// Stand-in for a library handler-factory interface merged into CacheSingleton: only the members this code calls.
package unnamed

interface HandlerFactory {
    fun open(key: RequestKey, callback: RequestCallback): RequestHandle?
}
