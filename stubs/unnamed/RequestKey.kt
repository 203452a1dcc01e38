// Stand-in for the key a library request is made for (see RequestClient).
package unnamed

class RequestKey(val name: String)
