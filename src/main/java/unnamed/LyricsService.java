/*
 * Binder-style service interface (it extends IInterface) for session, queue and playback control,
 * track and entry queries, ranged chunk reads, playback reporting and lyric requests. Most methods
 * take a FetchResult argument. The query methods return lists, fetchChunk returns raw bytes for a
 * RangeParcel, and getSessionId and getStatus return the session id and a StatusParcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import coil.fetch.FetchResult;

public interface LyricsService extends IInterface {
    void bindMedia(MediaParcel media, FetchResult result);

    void clearQueue(FetchResult result);

    void close(FetchResult result);

    void configure(Bundle bundle, FetchResult result);

    byte[] fetchChunk(String first, RangeParcel range);

    List findTracks(String first, String second, FetchResult result);

    void flush(FetchResult result);

    String getSessionId(FetchResult result);

    StatusParcel getStatus(FetchResult result);

    void disconnect(FetchResult result);

    void enqueue(QueueItem item, FetchResult result);

    void pause(FetchResult result);

    void prefetch(RangeParcel range, FetchResult result);

    void registerListener(FetchResult result, ServiceListener listener);

    void reportPlayback(String first, String second, String third, long value);

    void requestLyrics(FetchResult result, Bundle bundle, LyricsCallback callback);

    void resume(FetchResult result);

    List listEntries(String first, String second, String third);

    List queryEntries(String first, String second, String third, boolean flag);

    List queryTracks(String first, String second, boolean flag, FetchResult result);

    void startSession(FetchResult result, SessionConfig config, SessionCallback callback);

    void stop(FetchResult result);
}
