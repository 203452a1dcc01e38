// Stand-in for media3's MpegAudioUtil lookup tables (library code, not rebuilt):
// only the members the library copies in unnamed call. The MPEG audio header tables.
package unnamed;

import androidx.media3.common.MimeTypes;

public final class MpegTables {
    public static final String[] mimeTypes = {MimeTypes.AUDIO_MPEG_L1, MimeTypes.AUDIO_MPEG_L2, MimeTypes.AUDIO_MPEG};
    public static final int[] sampleRates = {44100, 48000, 32000};
    public static final int[] bitratesV1L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000,
            320000, 352000, 384000, 416000, 448000};
    public static final int[] bitratesV2L1 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000, 176000, 192000, 224000, 256000};
    public static final int[] bitratesV1L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000,
            192000, 224000, 256000, 320000, 384000};
    public static final int[] bitratesV1L3 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            160000, 192000, 224000, 256000, 320000};
    public static final int[] bitratesV2 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000,
            112000, 128000, 144000, 160000};

    private MpegTables() {
    }
}
