// Left out of the build (README): the whole class is merged library code that nothing names (Firebase measurement flag
// accessors found in no jar, media3/protobuf package-private interfaces, okhttp, CameraX, YAML and DataStore helpers).
package unnamed

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import dev.qki.browser.R
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlinx.coroutines.delay

/**
 * Each instance keeps one fixed code from construction and serves several unrelated interfaces.
 * getFlagValue branches on that code, while the other overrides ignore it and return constant or
 * empty results.
 */
class SharedDefaults(@JvmField val code: Int) :
    PreferenceSummarySource,
    MediaSeeker,
    TrackSink,
    TextMatcher,
    ScalarQuoting,
    ValueMatcher,
    MessageInfoSource,
    FlagSupplier {

    /**
     * Reads one configuration value chosen by code. 23 and 24 give a Boolean, 25 gives a String,
     * 26 gives an Int, 27 gives a String, and 28 or any unmatched code gives a Long, so callers
     * must cast by the code they built the instance with. Codes 26 to 28 and every unmatched code
     * call get() on UploadFlagsProvider.instance before reading their flag.
     */
    override fun getFlagValue(): Any? =
        when (code) {
            23 -> {
                val flags = FeatureFlagsProvider.instance.supplier.value as FeatureFlags
                FeatureFlags.flag.get() as Boolean
            }
            24 -> {
                val flags = ExperimentFlagsProvider.instance.supplier.value as ExperimentFlags
                ExperimentFlags.flag.get() as Boolean
            }
            25 -> {
                val defaults = FlagDefaults.all
                val flags = ConfigFlagsProvider.instance.supplier.value as ConfigFlags
                ConfigFlags.flag.get() as String
            }
            // The flag is read as a Long with a default of 50000 and narrowed with toInt, which
            // keeps only the low 32 bits of a value beyond the Int range.
            26 -> {
                val defaults = FlagDefaults.all
                UploadFlagsProvider.instance.get()
                (UploadFlags.factory.longFlag(50_000L, "measurement.upload.max_public_events_per_day", 72).get() as Long)
                    .toInt()
            }
            27 -> {
                val defaults = FlagDefaults.all
                UploadFlagsProvider.instance.get()
                UploadFlags.factory.stringFlag(78, "measurement.upload.url", "https://app-measurement.com/a").get() as String
            }
            28 -> {
                val defaults = FlagDefaults.all
                UploadFlagsProvider.instance.get()
                UploadFlags.factory.longFlag(600_000L, "measurement.sgtm.upload.retry_interval", 51).get() as Long
            }
            else -> {
                // Reached for code 29 and for any code outside 23 to 28; the Long default here is
                // 21600000.
                val defaults = FlagDefaults.all
                UploadFlagsProvider.instance.get()
                UploadFlags.factory.longFlag(21_600_000L, "measurement.sgtm.batch.retry_max_wait", 43).get() as Long
            }
        }

    /**
     * Returns -1 for any input without reading it.
     */
    override fun estimateLength(input: MediaInput): Long = -1

    override fun setDelay(position: Long) {}

    override fun newClock(): TimedMediaSource = UnseekableSource(-9223372036854775807L)

    override fun onUpdate(source: TimedMediaSource) {}

    override fun onReset() {}

    override fun supports(clazz: Class<*>?): Boolean {
        return false
    }

    /**
     * supports answers false for every class, null included, and this method throws for every
     * argument.
     */
    override fun create(clazz: Class<*>?): RawMessageInfo {
        throw IllegalStateException("This should never be called.")
    }

    /**
     * The preference must be a ListPreference or the cast throws ClassCastException. A null or
     * empty entry shows the not_set string from the preference's own context; otherwise the
     * selected entry text is returned.
     */
    override fun summaryProvider(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.entry)) {
            return listPreference.context.getString(R.string.not_set)
        }
        return listPreference.entry
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others; fallbackInstance has no
         * such guarantee.
         */
        @Volatile
        @JvmField
        var instance: SharedDefaults? = null

        @JvmField
        var fallbackInstance: SharedDefaults? = null

        /**
         * There is one shared instance per code from 23 to 29, each selecting its branch of
         * getFlagValue; code29 lands in the else branch.
         */
        @JvmField
        val code23: SharedDefaults = SharedDefaults(23)

        @JvmField
        val code24: SharedDefaults = SharedDefaults(24)

        @JvmField
        val code25: SharedDefaults = SharedDefaults(25)

        @JvmField
        val code26: SharedDefaults = SharedDefaults(26)

        @JvmField
        val code27: SharedDefaults = SharedDefaults(27)

        @JvmField
        val code28: SharedDefaults = SharedDefaults(28)

        @JvmField
        val code29: SharedDefaults = SharedDefaults(29)

        /** Names of the given protocols, leaving out HTTP/1.0. */
        @JvmStatic
        fun alpnProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            // HTTP_1_0 entries are dropped, and the result list is sized to the filtered count so
            // it never grows while filling.
            val filtered = protocols.filter { it != HttpProtocol.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.protocolName }
        }

        /** The protocol names, each one written after a single length byte. */
        @JvmStatic
        fun alpnProtocolBytes(protocols: List<HttpProtocol>): ByteArray {
            // Names follow in the order of alpnProtocolNames, each after a byte holding its
            // character count. For example, a two-character name adds the byte 2 and then those
            // two characters.
            val buffer = SegmentBuffer()
            for (name in alpnProtocolNames(protocols)) {
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray(buffer.size)
        }

        /**
         * Matches the names exactly and case-sensitively. "TLSv1" with no minor number maps to
         * TLS_1_0, and any other name, such as "TLSv1.0", throws IllegalArgumentException.
         */
        @JvmStatic
        fun tlsVersionFor(name: String): TlsProtocolVersion =
            when (name) {
                "TLSv1.3" -> TlsProtocolVersion.TLS_1_3
                "TLSv1.2" -> TlsProtocolVersion.TLS_1_2
                "TLSv1.1" -> TlsProtocolVersion.TLS_1_1
                "TLSv1" -> TlsProtocolVersion.TLS_1_0
                "SSLv3" -> TlsProtocolVersion.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $name")
            }

        /**
         * True only when all three hold: anr is set, the running SDK is 29 through 32, and gps is
         * 1, 2 or 6. For example, gps 2 with anr on SDK 30 gives true, but the same on SDK 33
         * gives false.
         */
        @JvmStatic
        fun isResumeMode(gps: Int, anr: Boolean): Boolean {
            return anr && Build.VERSION.SDK_INT in 29..32 && (gps == 1 || gps == 2 || gps == 6)
        }

        /**
         * The elapsed-time check runs before any per-code check, so an elapsed time past the
         * threshold returns false whatever the error code.
         */
        @JvmStatic
        fun shouldRetry(
            cameraError: Int,
            sdkVersion: Int,
            timeSinceLastWarning: Long,
            isGps: Boolean,
            anr: Boolean,
            timeout: TimeSpan?
        ): Boolean {
            var lastWarningThreshold: Long
            val imuRecoveryAllowed = isResumeMode(cameraError, anr)
            if (imuRecoveryAllowed) {
                Log.d("CXCP", "shouldRetry: Active resume mode is activated")
            }
            // In resume mode the default threshold is 30*60*1000000000 = 1800000000000, otherwise
            // it is 10000000000. In either case a non-null timeout replaces the default when
            // TimeSpan.compare of the default against the timeout's raw value is not -1.
            if (imuRecoveryAllowed) {
                lastWarningThreshold = 30 * 60 * 1000000000L
                if (timeout != null && TimeSpan.compare(lastWarningThreshold, timeout.rawValue) != -1) {
                    lastWarningThreshold = timeout.rawValue
                }
            } else {
                lastWarningThreshold = 10 * 1000000000L
                if (timeout != null && TimeSpan.compare(lastWarningThreshold, timeout.rawValue) != -1) {
                    lastWarningThreshold = timeout.rawValue
                }
            }
            // Only a result above 0 fails here, so an elapsed time equal to the threshold still
            // goes on to the per-code checks.
            if (TimeSpan.compare(timeSinceLastWarning, lastWarningThreshold) > 0) {
                return false
            }
            // Codes 0, 8 and 11 fail when sdkVersion is above 1, and code 1 does so only below SDK
            // 29. Code 3 fails only when isGps is also set and sdkVersion is above 1. Codes 2 and
            // 4 through 7 pass, and 10 always fails. Any other code, such as 9, is logged and
            // fails.
            if (cameraError == 0) {
                if (sdkVersion > 1) return false
            } else if (cameraError == 1) {
                if (Build.VERSION.SDK_INT < 29) {
                    if (sdkVersion > 1) return false
                }
            } else if (cameraError != 2) {
                if (cameraError == 3) {
                    if (isGps && sdkVersion > 1) return false
                } else if (cameraError != 4 && cameraError != 5 && cameraError != 6 && cameraError != 7) {
                    if (cameraError == 8) {
                        if (sdkVersion > 1) return false
                    } else if (cameraError == 10) {
                        return false
                    } else if (cameraError != 11) {
                        Log.e("CXCP", "Unexpected CameraError: " + CameraErrors.descriptor)
                        return false
                    } else {
                        if (sdkVersion > 1) return false
                    }
                }
            }
            return true
        }
    }

    /**
     * Null never needs quoting and empty always does. So does any string that has characters at or
     * below space at either end, starts with an indicator or special character, later contains
     * '}', ']', ',', ':' or a special character, or is a reserved word.
     */
    override fun shouldQuoteInYamlFallback(value: String?): Boolean {
        if (value == null) return false
        val length = value.length
        if (length == 0) return true
        if (value.trim { it <= ' ' } != value) return true
        val c0 = value[0]
        if (YamlScalars.isIndicatorStart(c0)) return true
        if (YamlScalars.isSpecialChar(c0)) return true
        for (i in 1 until length) {
            val c = value[i]
            if (c == '}' || c == ']' || c == ',' || c == ':' || YamlScalars.isSpecialChar(c)) return true
        }
        if (YamlScalars.isYamlFallbackReserved(value)) return true
        // Numeric-looking strings (e.g. "1", "0.5", "1e3")
        var c = value[0]
        // Accepts digits, an optional '.' with more digits, then an optional 'e' or 'E' with an
        // optional sign and at least one digit. Trace "1e3": the digits stop at 'e' with i=1,
        // there is no '.', the exponent starts at i=2, and '3' reaches the end, so the result is
        // true. "1." returns true as a decimal, while "1e", "1e+" and "12abc" return false.
        if (c in '0'..'9' || c == '-') {
            var i = 1
            while (i < length) {
                c = value[i]
                if (c !in '0'..'9') break
                i++
            }
            if (i == length) return true // pure int
            if (c == '.') i++
            while (i < length) {
                c = value[i]
                if (c !in '0'..'9') break
                i++
            }
            if (i == length) return true // decimal
            if (c == 'E' || c == 'e') {
                val next = i + 1
                if (next == length) return false
                val sign = value[next]
                i = if (sign != '+' && sign != '-') next else i + 2
            }
            if (i == length) return false
            while (i < length) {
                if (value[i] !in '0'..'9') break
                i++
            }
            return i == length
        }
        return false
    }

    /**
     * Each call returns a new DiscardingSampleOutput, whatever id and type are.
     */
    override fun createSession(id: Int, type: Int): SampleOutput = DiscardingSampleOutput()

    fun matchesText(ebur128State: CharSequence?): Boolean {
        return false
    }

    override fun matchesAny(value: Any?): Boolean {
        return false
    }

    /** Locks the whole file, waiting longer each time while the lock would deadlock. */
    @Throws(IOException::class)
    suspend fun lockFile(stream: FileOutputStream): FileLock {
        // Only an IOException whose message contains "Resource deadlock would occur"
        // (case-sensitive) is retried; any other propagates at once. Waits run 10, 20, 40 … 40960
        // ms, which is 13 tries and up to 81910 ms in all, followed by one last attempt whose
        // exception is not caught. The lock spans 0 to Long.MAX_VALUE and is exclusive because
        // shared is false.
        var waitMs = 10L
        while (waitMs <= 60000L) {
            try {
                return stream.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                if (message == null || !message.contains("Resource deadlock would occur", false)) {
                    throw e
                }
                delay(waitMs)
                waitMs *= 2L
            }
        }
        return stream.channel.lock(0L, Long.MAX_VALUE, false)
    }
}
