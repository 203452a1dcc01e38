// Stand-in for the library-internal owner that holds the feature-combination registry (Z).
package unnamed

class je(@JvmField var Z: Any?)
