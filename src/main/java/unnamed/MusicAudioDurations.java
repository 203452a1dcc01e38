/*
 * Checks whether an audio file's real length roughly matches the length a request declares in its
 * interval text. The text is parsed into milliseconds, and the file is probed with
 * MediaMetadataRetriever. The two values are then compared by a tolerance rule that lets unknown
 * or short cases through. validateFile deletes a rejected file before throwing. The comparison
 * rule is public, so callers that measure duration another way can reuse it.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 校验本地/缓存音频时长是否与 [Conversation.interval] 一致。
 */
public abstract class MusicAudioDurations {
    /** 时长不符时删除文件并抛错。 */
    public static void validateFile(Conversation request, File file) {
        // The rejected file is deleted before the exception is raised, so it is already gone when
        // the caller sees the error.
        if (isFileDurationValid(request, file)) return;
        file.delete();
        ExceptionThrower.throwIllegalStateMessage("audio duration mismatch");
    }

    public static boolean isFileDurationValid(Conversation musicRequest, File file) {
        Long expected = parseDurationMs(musicRequest.interval);
        Long actual = null;
        // Missing or empty files are never probed; their actual duration stays null, which the
        // acceptance rule passes.
        if (file.isFile() && file.length() > 0L) {
            actual = probeDurationMs(file);
        }
        boolean ok = isDurationAcceptable(expected, actual);
        if (!ok) {
            String id = musicRequest.source;
            Log.w("MusicAudioDuration", "reject " + id + "/" + musicRequest.songmid +
                    " expectedMs=" + expected + " actualMs=" + actual +
                    " file=" + file.getName() + " (" + file.length() + "B)");
        }
        return ok;
    }

    public static boolean isDurationAcceptable(Long expectedMs, Long actualMs) {
        // 预期时长未知或不足一分钟、实测时长未知时放行
        if (expectedMs == null || expectedMs < 60_000L) return true;
        if (actualMs == null || actualMs <= 0L) return true;
        // Example: with 180000 ms expected, an actual 20000 ms fails here, 60000 ms gives ratio
        // 0.333 and fails below, and 72000 ms gives exactly 0.4 and passes. Only results that are
        // too short fail; there is no upper limit.
        if (actualMs <= 25_000L) return false;
        double ratio = (double) actualMs / expectedMs;
        return !(ratio < 0.4);
    }

    public static Long parseDurationMs(String format) {
        String trim = format != null ? TextFunctions.trim(format).toString() : "";
        // Null, blank, "00:00" and "0:00" all count as an unknown duration.
        if (trim.length() == 0 || trim.equals("00:00") || trim.equals("0:00")) return null;
        List parts = TextFunctions.split(trim, new char[]{':'});
        int size = parts.size();
        // Only two or three parts are accepted, read as m:ss or h:mm:ss; "3:25" gives 205 s and
        // "1:02:03" gives 3723 s. A part that does not parse as a long makes the whole result
        // null.
        if (2 > size || size >= 4) return null;
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            Long i = NumberParser.toLongOrNull((String) it.next());
            if (i == null) return null;
            arrayList.add(i);
        }
        long total = arrayList.size() == 2
                ? (((Number) arrayList.get(0)).longValue() * 60) + ((Number) arrayList.get(1)).longValue()
                : (((Number) arrayList.get(0)).longValue() * 3600) + (((Number) arrayList.get(1)).longValue() * 60) + ((Number) arrayList.get(2)).longValue();
        // Parts are not range-checked, so "1:75" yields 135 s; a total of zero or less gives null,
        // and anything else is scaled by 1000 to milliseconds.
        if (total <= 0L) return null;
        return total * 1000L;
    }

    private static Long probeDurationMs(File file) {
        Object result;
        try {
            AutoCloseable mediaMetadataRetriever = new MediaMetadataRetriever();
            Long duration;
            try {
                ((MediaMetadataRetriever) mediaMetadataRetriever).setDataSource(file.getAbsolutePath());
                // Key 9 is MediaMetadataRetriever's duration key, in milliseconds; a missing,
                // unparsable or non-positive value becomes null.
                String metadata = ((MediaMetadataRetriever) mediaMetadataRetriever).extractMetadata(9);
                duration = metadata == null ? null : NumberParser.toLongOrNull(metadata);
                if (duration == null || duration <= 0L) {
                    duration = null;
                }
            } catch (Throwable th) {
                // Any failure closes the retriever with the original error attached, then rethrows
                // the error to the outer catch.
                try {
                    throw th;
                } catch (Throwable th2) {
                    ResourceCloser.closeSafely(mediaMetadataRetriever, th);
                    throw th2;
                }
            }
            ResourceCloser.closeSafely(mediaMetadataRetriever, null);
            result = duration;
        } catch (Throwable th3) {
            // Every failure, including one from creating the retriever, is wrapped, logged and
            // returned as a null duration, which the acceptance rule passes.
            result = new ResultFailure(th3);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            Log.w("MusicAudioDuration", "probe failed " + file.getName(), error);
        }
        return result instanceof ResultFailure ? null : (Long) result;
    }
}
