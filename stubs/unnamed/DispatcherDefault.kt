// Stand-in for coil's ComponentRegistry (the interceptors, mappers, keyers, fetchers and decoders of
// an image loader), holding this code's own component types: only the members this code calls.
package unnamed

class DispatcherDefault(
    val interceptors: List<Any?>,
    val mappers: List<Pair<BuiltinMapper, Class<*>>>,
    val keyers: List<IndexedList>,
    val fetcherFactories: List<Pair<BuiltinFetcherFactory, Class<*>>>,
    val decoderFactories: List<BuiltinDecoderFactory>,
) {
    class Builder {
        var interceptors: MutableList<Any?> = ArrayList()
        var mappers: MutableList<Pair<BuiltinMapper, Class<*>>> = ArrayList()
        var keyers: MutableList<IndexedList> = ArrayList()
        var fetcherFactories: MutableList<Pair<BuiltinFetcherFactory, Class<*>>> = ArrayList()
        var decoderFactories: MutableList<BuiltinDecoderFactory> = ArrayList()

        fun add(mapper: BuiltinMapper, type: Class<*>) {
            mappers.add(Pair(mapper, type))
        }

        fun map(factory: BuiltinFetcherFactory, type: Class<*>) {
            fetcherFactories.add(Pair(factory, type))
        }
    }
}
