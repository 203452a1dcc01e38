// Stand-in for camera-pipe's internal camera-availability monitor: its threads (X) and CameraManager (Z).
package unnamed

import android.hardware.camera2.CameraManager

class sx(@JvmField val X: ed4, @JvmField val Z: CameraManager)
