package unnamed

/** What a web page asks to use; ActivityCallbacks maps the ordinals to location, camera and microphone permissions. */
enum class PermissionType(@JvmField val androidPermission: String) {
    LOCATION("android.permission.ACCESS_FINE_LOCATION"),
    CAMERA("android.permission.CAMERA"),
    MICROPHONE("android.permission.RECORD_AUDIO"),
}
