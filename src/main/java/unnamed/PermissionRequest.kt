package unnamed

import android.webkit.GeolocationPermissions

/**
 * A web page's request for device access: camera and microphone come from
 * WebChromeClient.onPermissionRequest, location from onGeolocationPermissionsShowPrompt.
 */
class PermissionRequest private constructor(
    private val webRequest: android.webkit.PermissionRequest?,
    private val origin: String?,
    private val geolocationCallback: GeolocationPermissions.Callback?,
    private val types: List<PermissionType>,
) {
    fun types(): List<PermissionType> = types

    fun isFor(request: android.webkit.PermissionRequest): Boolean = webRequest === request

    /** Answers the page: the granted types are allowed, every other one denied. */
    fun grant(granted: List<PermissionType>) {
        if (geolocationCallback != null) {
            geolocationCallback.invoke(origin, PermissionType.LOCATION in granted, false)
            return
        }
        val request = webRequest ?: return
        val resources = request.resources.filter {
            (it == android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE && PermissionType.CAMERA in granted) ||
                (it == android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE && PermissionType.MICROPHONE in granted)
        }
        if (resources.isEmpty()) request.deny() else request.grant(resources.toTypedArray())
    }

    companion object {
        /** The camera/microphone part of a page request; null when it asks for nothing of the two. */
        @JvmStatic
        fun fromWebRequest(request: android.webkit.PermissionRequest): PermissionRequest? {
            val types = ArrayList<PermissionType>()
            if (android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources) types.add(PermissionType.CAMERA)
            if (android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources) types.add(PermissionType.MICROPHONE)
            return if (types.isEmpty()) null else PermissionRequest(request, null, null, types)
        }

        @JvmStatic
        fun forGeolocation(origin: String, callback: GeolocationPermissions.Callback): PermissionRequest =
            PermissionRequest(null, origin, callback, listOf(PermissionType.LOCATION))
    }
}
