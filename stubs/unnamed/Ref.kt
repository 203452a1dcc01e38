// Stand-in for the shared mutable slot kotlinx.coroutines' flow internals capture (an ObjectRef), as the library
// copies name it (library code, not rebuilt): one value.
package unnamed

class Ref<T> {
    @JvmField var value: T? = null
}
