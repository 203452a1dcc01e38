// Stand-in for the options object of a library request (see RequestClient).
package unnamed

class RequestOptions(val timeoutMillis: Long)
