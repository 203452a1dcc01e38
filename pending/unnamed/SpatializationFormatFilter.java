/*
 * Decides whether an audio format may be selected, using the spatialization setting and the device
 * spatializer state held in AudioCapabilities. A format passes straight through unless
 * spatialization is enabled, support is not already reported as true, and the format has more than
 * two channels. In that case the four Dolby MIME types are accepted outright below API 32 or
 * without a spatializer. Every other multichannel format, and the Dolby ones when a spatializer
 * exists, passes only if the platform Spatializer is available, enabled and reports it can
 * spatialize a matching PCM layout.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Build;

import java.util.Objects;

public final class SpatializationFormatFilter implements Predicate2 {
    public final AudioCapabilities audioCapabilities;
    public final PlaybackConfig2 settings;

    public SpatializationFormatFilter(AudioCapabilities audioCapabilities, PlaybackConfig2 settings) {
        this.audioCapabilities = audioCapabilities;
        this.settings = settings;
    }

    @Override // unnamed.Predicate2
    public final boolean apply(Object object) {
        Listener3 format = (Listener3) object;
        AudioCapabilities spatializer = this.audioCapabilities;
        spatializer.getClass();

        // With spatialization off, or with support already reported as true, the format is
        // accepted without further checks; a null support flag is treated like false.
        if (this.settings.spatializationEnabled) {
            Boolean spatialized = spatializer.spatializationSupported;
            if (spatialized == null || !spatialized) {
                int channelCount = format.channelCount;
                String mimeType = format.mimeType;

                // A channel count of -1 or of at most 2 also skips the test, so mono and stereo
                // formats are accepted on every path.
                if (channelCount != -1 && channelCount > 2) {
                    // leaving this block accepts the format
                    spatialCheck:
                    {
                        if (mimeType != null) {
                            switch (mimeType) {
                                case "audio/eac3-joc":
                                case "audio/ac3":
                                case "audio/ac4":
                                case "audio/eac3":
                                    if(Build.VERSION.SDK_INT >= 32) {
                                        ReceiverUnregisterHolder spatializationSupport = spatializer.receiverHolder;
                                        if(spatializationSupport != null && spatializationSupport.hasSpatializer) {
                                            break;
                                        }
                                    }
                                    // Reached for these four MIME types when the API level is
                                    // below 32 or no spatializer is present. It accepts the format
                                    // instead of falling into the spatializer test below.
                                    break spatialCheck;
                                default:
                                    break;
                            }
                        }

                        // Every failure from here on ends at the return false: an API level below
                        // 32, no spatializer, a spatializer that is not available or not enabled,
                        // or canBeSpatialized returning false.
                        if(Build.VERSION.SDK_INT >= 32) {
                            ReceiverUnregisterHolder supported = spatializer.receiverHolder;

                            if(supported != null && supported.hasSpatializer) {
                                Spatializer spatializer2 = (Spatializer) supported.spatializer;
                                spatializer2.getClass();

                                if(spatializer2.isAvailable()) {
                                    Spatializer spatializer3 = (Spatializer) spatializer.receiverHolder.spatializer;
                                    spatializer3.getClass();

                                    if(spatializer3.isEnabled()) {
                                        ReceiverUnregisterHolder spatializationSupport = spatializer.receiverHolder;
                                        AudioAttributesHolder audioAttributes = spatializer.audioAttributesHolder;

                                        spatializationSupport.getClass();
                                        boolean canBeSpatialized;

                                        // Channel counts are adjusted per MIME type before a mask
                                        // is built. An E-AC-3 JOC format reporting 16 is tested as
                                        // 12, an IAMF format with an unknown count (-1) as 6, and
                                        // AC-4 with 18 or 21 as 24; other counts pass unchanged.
                                        int channelCount2 = format.channelCount;
                                        if (Objects.equals(mimeType, "audio/eac3-joc")) {
                                            if(channelCount2 == 16) {
                                                channelCount2 = 12;
                                            }
                                        } else if (Objects.equals(mimeType, "audio/iamf")) {
                                            if(channelCount2 == -1) {
                                                channelCount2 = 6;
                                            }
                                        } else if (Objects.equals(mimeType, "audio/ac4") && (channelCount2 == 18 || channelCount2 == 21)) {
                                            channelCount2 = 24;
                                        }

                                        int channelMask = AudioConstants.toChannelMask(channelCount2);
                                        // A count that AudioConstants.toChannelMask maps to 0 has
                                        // no usable mask, so the format is rejected without asking
                                        // the spatializer.
                                        if(channelMask == 0) {
                                            canBeSpatialized = false;
                                        } else {
                                            // The test format is 16-bit PCM (encoding 2) with the
                                            // derived mask, plus the source sample rate when it is
                                            // known. It is checked against the attributes from
                                            // audioAttributesHolder.
                                            AudioFormat.Builder formatBuilder = new AudioFormat.Builder();
                                            formatBuilder.setEncoding(2);
                                            formatBuilder.setChannelMask(channelMask);

                                            int sampleRate = format.sampleRate;
                                            if(sampleRate != -1) {
                                                formatBuilder.setSampleRate(sampleRate);
                                            }

                                            Spatializer spatializer4 = (Spatializer) spatializationSupport.spatializer;
                                            spatializer4.getClass();
                                            canBeSpatialized = spatializer4.canBeSpatialized(audioAttributes.getAudioAttributes(), formatBuilder.build());
                                        }

                                        if(canBeSpatialized) {
                                            break spatialCheck;
                                        }
                                    }
                                }
                            }

                        }

                        return false;
                    }
                }
            }
        }

        return true;
    }
}
