// Stand-in for camera-pipe's internal camera-device enumerator (CameraDevices): the threads (i0) and camera-manager provider (Y) this code reads.
package unnamed

class z4(@JvmField val i0: Any?, @JvmField val Y: Any?)
