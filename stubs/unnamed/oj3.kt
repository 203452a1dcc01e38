// Stand-in for kotlin.jvm.internal.Ref.ObjectRef as the library copies name it: one mutable slot X.
package unnamed

class oj3 {
    @JvmField var X: Any? = null
}
