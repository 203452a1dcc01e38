// Stand-in for CameraX's internal feature-combination query result: a (1 supported, 2 unsupported, else unknown).
package unnamed

class cj0(@JvmField val a: Int)
