/*
 * Packs seventeen unrelated coroutine bodies into one SuspendLambda, with stateIndex choosing the
 * body and data holding the object it works on. A caller invokes an instance with a scope (a Unit
 * for index 11) and a continuation. invoke calls create to make a fresh copy bound to that
 * continuation, then runs the copy's invokeSuspend with Unit. invokeSuspend switches on
 * stateIndex, first rethrowing any failure passed in, and runs the chosen body to its end without
 * suspending. Any Throwable leaves through rethrow unwrapped.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import dev.qki.browser.ui.RewardActivity;
import dev.qki.browser.ui.SettingsActivity;

import io.legado.app.help.book.BookHelp;
import io.legado.app.help.book.CachedBookIndex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okio.Okio;
import okio.Sink;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each index from 0 to 15 has its own case in create, invoke and invokeSuspend; every other value
 * falls to the default case, which treats data as an ActionRunnable.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Picks the body; create passes it through unchanged for 0 to 15 and writes 16 for any other
    * value, which the default case handles the same way.
    */
   public final int stateIndex;
   /**
    * Cast per case to the type that body expects, both in create and again in invokeSuspend, so a
    * mismatched object fails with ClassCastException; case 12 also accepts null.
    */
   public final Object data;

   /**
    * Arity 2 passed to SuspendLambda matches Function2: the scope and the continuation that invoke
    * receives.
    */
   public CoroutineTask(Object data, Continuation continuation, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.data = data;
   }

   /**
    * Same as the other constructor with the first two parameters swapped; create uses this order
    * for cases 3 and 14.
    */
   public CoroutineTask(Continuation continuation, Object data, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.data = data;
   }

   /**
    * The value argument is ignored; the copy carries data and stateIndex and is bound to
    * completion, so invoke never runs the receiver itself.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      Object target = this.data;
      switch(this.stateIndex) {
         case 0:
            return new CoroutineTask((BrowserSettings)target, completion, 0);
         case 1:
            return new CoroutineTask((View)target, completion, 1);
         case 2:
            return new CoroutineTask((CompanionCard)target, completion, 2);
         case 3:
            return new CoroutineTask(completion, (ImportHost)target, 3);
         case 4:
            return new CoroutineTask((JournalCache)target, completion, 4);
         case 5:
            return new CoroutineTask((ActivityBinding)target, completion, 5);
         case 6:
            return new CoroutineTask((MusicUrlResolver)target, completion, 6);
         case 7:
            return new CoroutineTask((BrowserTab)target, completion, 7);
         case 8:
            return new CoroutineTask((Conversation)target, completion, 8);
         case 9:
            return new CoroutineTask((Function0)target, completion, 9);
         case 10:
            return new CoroutineTask((CachedBookIndex)target, completion, 10);
         case 11:
            return new CoroutineTask((ValueHolder4)target, completion, 11);
         case 12:
            return new CoroutineTask((SessionSnapshot)target, completion, 12);
         case 13:
            return new CoroutineTask((SettingsActivity)target, completion, 13);
         case 14:
            return new CoroutineTask(completion, (CameraUseCase)target, 14);
         case 15:
            return new CoroutineTask((ObserverHolder)target, completion, 15);
         default:
            return new CoroutineTask((ActionRunnable)target, completion, 16);
      }
   }

   /**
    * Cases 4, 5, 7, 8 and 10 hand back what invokeSuspend returns (Unit, a label, a favicon, a
    * Conversation, a book list); the rest discard it and return Unit, so case 14's null for an
    * already closed graph never reaches the caller.
    */
   @Override
   public final Object invoke(Object value, Object completion) {
      Unit unit = Unit.INSTANCE;
      switch(this.stateIndex) {
         case 0:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 1:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 2:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 3:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 4:
            return ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
         case 5:
            return ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
         case 6:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 7:
            return ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
         case 8:
            return ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
         case 9:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 10:
            return ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
         // Unlike every other case, the first argument is cast to Unit, so a CoroutineScope passed
         // here throws ClassCastException.
         case 11:
            ((CoroutineTask)this.create((Unit)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 12:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 13:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 14:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         case 15:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
         default:
            ((CoroutineTask)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(unit);
            return unit;
      }
   }

   /**
    * Each case begins with throwOnFailure so that a failed result handed to this body is thrown
    * before any work starts.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch(this.stateIndex) {
         case 0:
            ResultUtils.throwOnFailure(result);
            throw new UnsupportedOperationException("SettingsWriter.save/SettingsSnapshotter.snapshot/BrowserSettings.values exist only in the app's own build (no class in the tree or a library has them); nothing constructs this case");
         // Re-enables the view held in data; nothing else is touched.
         case 1:
            ResultUtils.throwOnFailure(result);
            ((View)this.data).setEnabled(true);
            return Unit.INSTANCE;
         // Hides the card's root with visibility 8 (View.GONE), so it also stops taking layout
         // space.
         case 2:
            ResultUtils.throwOnFailure(result);
            ((CompanionCard)this.data).root.setVisibility(8);
            return Unit.INSTANCE;
         case 3: {
            ResultUtils.throwOnFailure(result);
            // A null controller means there is nothing to close, so the body just returns Unit.
            ImportController controller = ((ImportHost)this.data).controller;
            if (controller != null) {
               controller.close();
            }
            return Unit.INSTANCE;
         }
         case 4: {
            ResultUtils.throwOnFailure(result);
            // Trims the cache and rewrites the journal when it has grown too large.
            JournalCache cache = (JournalCache)this.data;
            // Holding the cache's monitor keeps the flag checks, the trim and the rebuild as one
            // step against other code locking the same cache; an uninitialized or closed cache is
            // left alone.
            synchronized(cache) {
               if (!cache.initialized || cache.closed) {
                  return Unit.INSTANCE;
               }
               try {
                  // The Kotlin call does not declare IOException; this lets the catch compile.
                  if (false) {
                     throw (IOException)null;
                  }
                  cache.trimToSize();
               } catch (IOException e) {
                  // A failed trim is only recorded in trimFailed, so the rebuild check below still
                  // runs.
                  cache.trimFailed = true;
               }
               try {
                  if (false) {
                     throw (IOException)null;
                  }
                  // The journal is rewritten only once redundantOpCount reaches 2000; below that,
                  // only the trim is done.
                  if (cache.redundantOpCount >= 2000) {
                     cache.rebuildJournal();
                  }
               } catch (IOException e) {
                  cache.rebuildFailed = true;
                  // After a failed rebuild the journal becomes a buffered blackhole sink, so later
                  // journal writes are discarded instead of failing, and rebuildFailed marks that
                  // state.
                  Sink sink = Okio.blackhole();
                  cache.journal = Okio.buffer(sink);
               }
            }
            return Unit.INSTANCE;
         }
         case 5: {
            ResultUtils.throwOnFailure(result);
            ActivityLookup instance = ActivityLookup.instance;
            // Looks up the entry for the binding's lock, cast to RewardActivity; a missing entry
            // or a null label yields the empty string, so this body never returns null.
            ActivityEntry entry = ActivityLookup.find((RewardActivity)((ActivityBinding)this.data).lock);
            Object label = null;
            if (entry != null) {
               label = entry.label;
            }
            return label == null ? "" : label;
         }
         case 6: {
            ResultUtils.throwOnFailure(result);
            MusicUrlResolver resolver = (MusicUrlResolver)this.data;
            WebView view = resolver.getWebView();
            // Opens the asset from the resolver's context and reads it as UTF-8 through an
            // 8192-char buffer; a failure to open propagates out of the body.
            InputStream stream = resolver.context.getAssets().open("user_api/preload.js");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String script;
            try {
               script = ReaderUtils.readText(bufferedReader);
            } catch (Throwable e) {
               // On a read failure the reader is closed with that failure passed along, then the
               // failure propagates; the success path closes it just below, before the script
               // runs.
               try {
                  throw e;
               } finally {
                  CloseHelper.closeSuppressed(bufferedReader, e);
               }
            }
            bufferedReader.close();
            // The script is evaluated in the resolver's WebView with no result callback, so its
            // return value is dropped.
            view.evaluateJavascript(script, null);
            return Unit.INSTANCE;
         }
         case 7: {
            ResultUtils.throwOnFailure(result);
            BrowserTab tab = (BrowserTab)this.data;
            String url = tab.url;
            Bitmap icon = tab.favicon;
            // A cached favicon is returned as is unless it has been recycled; a recycled bitmap
            // counts as missing and a fresh icon is looked up by host.
            if (icon != null) {
               if (icon.isRecycled()) {
                  icon = null;
               }
               if (icon != null) {
                  return icon;
               }
            }
            Object host;
            try {
               // The URL is trimmed before parsing; any exception from trim, parse or getHost is
               // caught, and the host then counts as missing.
               host = Uri.parse(StringUtils.trim(url).toString()).getHost();
            } catch (Throwable e) {
               host = new ResultFailure(e);
            }
            String hostName = (String)(host instanceof ResultFailure ? null : host);
            Bitmap bitmap = null;
            // No fetch happens for a missing or blank host, for example a bare word with no
            // scheme, for which Uri.parse gives no host; the body then returns null.
            if (hostName != null) {
               if (StringUtils.isBlank(hostName)) {
                  hostName = null;
               }
               if (hostName != null) {
                  bitmap = IconFetcher.INSTANCE.fetch(hostName);
               }
            }
            icon = bitmap;
            return icon;
         }
         case 8: {
            ResultUtils.throwOnFailure(result);
            Conversation request = (Conversation)this.data;
            String source = request.source;
            String id = request.songmid;
            String artist = request.singer;
            String title = request.name;
            String coverUrl = request.picUrl;
            // Only a song lacking a non-blank picUrl is looked up; otherwise the request is
            // returned unchanged. The source decides the first lookup, and a form POST is the
            // shared fallback.
            if (coverUrl == null || StringUtils.isBlank(coverUrl)) {
               String found;
               if (Intrinsics.areEqual(source, "kw")) {
                  Iterable terms = ListUtils.listOf(new String[]{title, artist});
                  ArrayList list = new ArrayList<>();
                  for (Object term : terms) {
                     if (!StringUtils.isBlank((String)term)) {
                        list.add(term);
                     }
                  }
                  // Blank parts are dropped before joining with a space, so title "Intro" with a
                  // blank artist gives "Intro", and two blank parts give an empty keyword that
                  // skips the search.
                  String keyword = CollectionUtils.joinToString$default(list, " ", null, null, null, 62);
                  if (!StringUtils.isBlank(keyword)) {
                     Object cover;
                     try {
                        KuwoSearch instance = KuwoSearch.instance;
                        // Among the results, a song with the same songmid wins; any exception in
                        // the search or the matching turns into a null cover.
                        List songs = KuwoSearch.search(1, keyword, 8, 0).songs;
                        Iterator iterator = songs.iterator();
                        Object match;
                        do {
                           if (!iterator.hasNext()) {
                              match = null;
                              break;
                           }
                           match = iterator.next();
                        } while (!Intrinsics.areEqual(((Conversation)match).songmid, id));
                        Conversation byId = (Conversation)match;
                        if (byId == null || (cover = byId.picUrl) == null) {
                           // Fall back to a song whose title matches and whose artist overlaps.
                           Iterator titleIterator = songs.iterator();
                           Object candidate;
                           String candidateTitle;
                           String candidateArtist;
                           // A candidate must have a title equal to the requested one under
                           // TextCompare.equals with the flag true and, unless the requested
                           // artist is blank, an artist that contains the requested artist or is
                           // contained in it. Example: artist "A" matches candidate artist "A, B".
                           do {
                              if (!titleIterator.hasNext()) {
                                 candidate = null;
                                 break;
                              }
                              candidate = titleIterator.next();
                              Conversation song = (Conversation)candidate;
                              candidateTitle = song.name;
                              candidateArtist = song.singer;
                           } while (!TextCompare.equals(candidateTitle, title, true)
                                 || !StringUtils.isBlank(artist) && !StringUtils.contains(candidateArtist, artist, false) && !StringUtils.contains(artist, candidateArtist, false));
                           Conversation titleMatch = (Conversation)candidate;
                           if (titleMatch != null) {
                              cover = titleMatch.picUrl;
                           } else {
                              cover = null;
                           }
                           // With neither match, the first result's picUrl is taken, or null when
                           // the search returned no songs.
                           if (cover == null) {
                              Conversation firstSong = (Conversation)CollectionUtils.firstOrNull(songs);
                              if (firstSong != null) {
                                 cover = firstSong.picUrl;
                              } else {
                                 cover = null;
                              }
                           }
                        }
                     } catch (Throwable e) {
                        cover = new ResultFailure(e);
                     }
                     found = (String)(cover instanceof ResultFailure ? null : cover);
                  } else {
                     found = null;
                  }
               } else if (Intrinsics.areEqual(source, "kg")) {
                  Iterable terms = ListUtils.listOf(new String[]{title, artist});
                  ArrayList list = new ArrayList<>();
                  for (Object term : terms) {
                     if (!StringUtils.isBlank((String)term)) {
                        list.add(term);
                     }
                  }
                  String keyword = CollectionUtils.joinToString$default(list, " ", null, null, null, 62);
                  if (!StringUtils.isBlank(keyword)) {
                     Object cover;
                     try {
                        // Here a song matches on the same songmid or the same hash; without a
                        // match the first result's picUrl is used, and any exception leaves the
                        // cover null.
                        List songs = KugouSearchApi.searchSongs(1, 8, keyword).songs;
                        Iterator iterator = songs.iterator();
                        Object match;
                        Conversation song;
                        do {
                           if (!iterator.hasNext()) {
                              match = null;
                              break;
                           }
                           match = iterator.next();
                           song = (Conversation)match;
                        } while (!Intrinsics.areEqual(song.songmid, id) && !Intrinsics.areEqual(song.hash, request.hash));
                        Conversation matched = (Conversation)match;
                        if (matched == null || (cover = matched.picUrl) == null) {
                           Conversation firstSong = (Conversation)CollectionUtils.firstOrNull(songs);
                           if (firstSong != null) {
                              cover = firstSong.picUrl;
                           } else {
                              cover = null;
                           }
                        }
                     } catch (Throwable e) {
                        cover = new ResultFailure(e);
                     }
                     found = (String)(cover instanceof ResultFailure ? null : cover);
                  } else {
                     found = null;
                  }
               } else {
                  // Other sources skip the source search and go straight to the form POST below.
                  found = null;
               }
               // The POST fallback also runs when the source search found nothing or failed.
               if (found == null) {
                  Iterable terms = ListUtils.listOf(new String[]{title, artist});
                  ArrayList list = new ArrayList<>();
                  for (Object term : terms) {
                     if (!StringUtils.isBlank((String)term)) {
                        list.add(term);
                     }
                  }
                  String keyword = CollectionUtils.joinToString$default(list, " ", null, null, null, 62);
                  String neteaseCover = null;
                  if (!StringUtils.isBlank(keyword)) {
                     Object picUrl;
                     lookup: {
                        try {
                           OkHttpClient client = HttpClientHolder.client;
                           // Posts the keyword as form fields with limit set to 3; only
                           // result.songs[0] of the JSON reply is read.
                           JSONObject resultObject = HttpClientHolder.postForm(MapUtils.mapOf(new Pair("s", keyword), new Pair("type", "1"),
                                 new Pair("offset", "0"), new Pair("total", "true"),
                                 new Pair("limit", "3")),
                                 MapUtils.mapOf(new Pair("User-Agent", "Mozilla/5.0"),
                                 new Pair("Referer", "https://music.163.com/")))
                                 .optJSONObject("result");
                           JSONObject song;
                           JSONArray songs;
                           if (resultObject != null && (songs = resultObject.optJSONArray("songs")) != null) {
                              song = songs.optJSONObject(0);
                           } else {
                              song = null;
                           }
                           // The first song's album.picUrl is preferred, and a non-blank value
                           // breaks out of lookup, skipping the al.picUrl check. optString returns
                           // an empty string for a missing key, so blank values are treated as
                           // absent.
                           if (song != null) {
                              JSONObject albumJson = song.optJSONObject("album");
                              if (albumJson != null) {
                                 String albumPic = albumJson.optString("picUrl");
                                 picUrl = albumPic;
                                 if (picUrl != null) {
                                    if (StringUtils.isBlank(albumPic)) {
                                       picUrl = null;
                                    }
                                    if (picUrl != null) {
                                       break lookup;
                                    }
                                 }
                              }
                           }
                           if (song != null) {
                              JSONObject alJson = song.optJSONObject("al");
                              if (alJson != null) {
                                 String alPic = alJson.optString("picUrl");
                                 picUrl = alPic;
                                 if (picUrl == null || StringUtils.isBlank(alPic)) {
                                    picUrl = null;
                                 }
                              } else {
                                 picUrl = null;
                              }
                           } else {
                              picUrl = null;
                           }
                        } catch (Throwable e) {
                           // Any failure in the request or the JSON parsing becomes a
                           // ResultFailure and leaves the cover null.
                           picUrl = new ResultFailure(e);
                        }
                     }
                     if (!(picUrl instanceof ResultFailure)) {
                        neteaseCover = (String)picUrl;
                     }
                  }
                  found = neteaseCover;
               }
               // A non-blank cover replaces the request with a new Conversation that copies every
               // other field; a blank or missing cover returns the original request.
               if (found != null && !StringUtils.isBlank(found)) {
                  String album = request.albumName;
                  String quality = request.albumId;
                  String duration = request.interval;
                  String extra = request.hash;
                  String streamUrl = request.strMediaMid;
                  String format = request.copyrightId;
                  List qualities = request.types;
                  request = new Conversation(title, artist, source, id, album, quality, duration, found, extra, streamUrl, format, qualities);
               }
            }
            return request;
         }
         // Runs the stored Function0 and discards its result.
         case 9:
            ResultUtils.throwOnFailure(result);
            ((Function0)this.data).invoke();
            return Unit.INSTANCE;
         case 10: {
            ResultUtils.throwOnFailure(result);
            BookHelp help = BookHelp.INSTANCE;
            // Clearing runs before listing, so the returned list is read after the removal.
            help.clearBookByUrl(((CachedBookIndex)this.data).getBookUrl());
            return help.listCachedBooks();
         }
         case 11:
            ResultUtils.throwOnFailure(result);
            ((ValueHolder4)this.data).value = null;
            return Unit.INSTANCE;
         case 12: {
            ResultUtils.throwOnFailure(result);
            SessionSnapshot snapshot = (SessionSnapshot)this.data;
            // data may be null here; with a snapshot and a listener, the listener is told that
            // this snapshot closed.
            if (snapshot != null) {
               SessionListener listener = snapshot.listener;
               if (listener != null) {
                  listener.onClosed(snapshot);
               }
            }
            return Unit.INSTANCE;
         }
         case 13: {
            ResultUtils.throwOnFailure(result);
            Context context = (SettingsActivity)this.data;
            File cacheDir = context.getCacheDir();
            FileUtils2.delete(cacheDir);
            // getExternalCacheDir returns null when external storage is unavailable, so only the
            // internal cache is deleted then; CacheManager.clearAll runs after the deletions
            // either way.
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
               FileUtils2.delete(externalCacheDir);
            }
            CacheManager.clearAll();
            return Unit.INSTANCE;
         }
         case 14: {
            ResultUtils.throwOnFailure(result);
            // If the use case was closed before this body ran, setup is skipped with only a debug
            // log.
            if (((CameraUseCase)this.data).lifecycle.isClosed()) {
               if (Log2.isLoggable(3, "CXCP")) {
                  Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
               }
            } else {
               // createConfig is called once: the graph started below is also the one stored in
               // graphRef and the state holder.
               CameraGraphHandle graph = ((CameraUseCase)this.data).graphHolder.createConfig();
               GraphHolder holder = ((CameraUseCase)this.data).graphHolder;
               holder.graphRef.value = graph;
               GraphStateHolder stateHolder = holder.graphState;
               CameraGraphHandle newGraph = graph;
               // Under the state lock, a holder not already CLOSED is moved through CLOSING to
               // CLOSED, then the new graph is stored and the state left CLOSED.
               synchronized(stateHolder.lock) {
                  if (Log2.isLoggable(3, "CXCP")) {
                     Log.d("CXCP", "Camera graph updated from " + stateHolder.config + " to " + newGraph);
                  }
                  CameraState current = stateHolder.state;
                  CameraState closed = CameraState.CLOSED;
                  if (current != closed) {
                     stateHolder.transitionTo(CameraState.CLOSING, null);
                     stateHolder.transitionTo(closed, null);
                  }
                  stateHolder.config = newGraph;
                  stateHolder.state = closed;
               }
               // A graph that is already closed is not started: a warning is logged and the body
               // returns null, which invoke discards.
               if (graph.closedFlag.isClosed()) {
                  StateWarnings.warn(graph, " after calling close()", "Cannot start ");
                  return null;
               }
               // Start order: the trace section opens, STARTING is set on the hub state and sent
               // to each listener entry, startLocked runs under the controller's lock, then the
               // section closes.
               Trace.beginSection(graph + "#start");
               Log.i("CXCP", "Starting " + graph);
               GraphListenerHub hub = graph.listeners;
               Log.d("CXCP", hub + " onGraphStarting");
               hub.state.update(GraphStates.STARTING);
               for (GraphListenerEntry entry : (List<GraphListenerEntry>)hub.entries) {
                  entry.listener.onStateChanged(entry.owner(), GraphStates.STARTING);
               }
               GraphController controller = graph.controller;
               synchronized(controller.lock) {
                  controller.startLocked();
               }
               Trace.endSection();
               Map streams = (Map)((CameraUseCase)this.data).graphHolder.streamMap.getValue();
               CameraUseCase useCase = (CameraUseCase)this.data;
               SessionConfigAdapter adapter = (SessionConfigAdapter)useCase.sessionConfigAdapter.getValue();
               SessionSnapshot session;
               // The session snapshot is read only when the adapter's validation passes; an
               // invalid configuration leaves session null.
               if (((SessionValidation)adapter.validation.getValue()).isValid()) {
                  session = (SessionSnapshot)adapter.session.getValue();
               } else {
                  session = null;
               }
               if (session != null) {
                  // Find the first surface that is not part of the repeating request.
                  List repeating = Collections.unmodifiableList(session.repeatingConfig.surfaces);
                  Iterable surfaces = session.getSurfaces();
                  Iterator iterator = surfaces.iterator();
                  Object next;
                  do {
                     if (!iterator.hasNext()) {
                        next = null;
                        break;
                     }
                     next = iterator.next();
                  } while (repeating.contains((SurfaceSource)next));
                  SurfaceSource surface = (SurfaceSource)next;
                  if (surface != null) {
                     StreamKey stream = (StreamKey)CollectionUtils.firstElement(useCase.graphHolder.streamsFor(ListUtils.singletonList(surface)));
                  }
               }
               if (Log2.isLoggable(3, "CXCP")) {
                  Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
               }
               // Surfaces are set up only for a valid session configuration; otherwise an error is
               // logged and nothing is started.
               if (((SessionValidation)((SessionConfigAdapter)((CameraUseCase)this.data).sessionConfigAdapter.getValue()).validation.getValue()).isValid()) {
                  SurfaceManager manager = (SurfaceManager)((CameraUseCase)this.data).surfaceManager.getValue();
                  SessionConfigAdapter config = (SessionConfigAdapter)((CameraUseCase)this.data).sessionConfigAdapter.getValue();
                  Deferred job;
                  // Under the manager lock, a second setup, a setup after stop, or existing active
                  // surfaces each throw IllegalStateException, which leaves this body through
                  // rethrow.
                  synchronized(manager.lock) {
                     if (manager.setupJob != null) {
                        throw new IllegalStateException("Surfaces should only be set up once!");
                     }
                     if (manager.stopJob != null) {
                        throw new IllegalStateException("Surfaces being setup after stopped!");
                     }
                     if (manager.activeSurfaces != null) {
                        throw new IllegalStateException("Check failed.");
                     }
                     Object deferred = config.deferrableSurfaces.getValue();
                     List surfaceList = (List)deferred;
                     setup: {
                        try {
                           // Each deferrable surface's usage count is raised before the async
                           // setup; if any is already closed, a task carrying the error is
                           // launched and the job completes at once with false, without being
                           // stored as setupJob.
                           SurfaceUsage.incrementAll(surfaceList);
                        } catch (SurfaceClosedError e) {
                           if (Log2.isLoggable(5, "CXCP")) {
                              Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
                           }
                           Coroutines.launch(manager.threads.scope, null, null, new ThreeArgTask(config, e, null, 9), 3);
                           job = Deferreds.completed(Boolean.FALSE);
                           break setup;
                        }
                        // The async setup gets the config, the manager, the surfaces, the stream
                        // map and the started graph; its completion triggers ListCallback with the
                        // same surface list, and storing it in setupJob makes a later call fail
                        // the once-only check.
                        Deferred asyncResult = Coroutines.async(manager.threads.scope, null, null, new CoroutineTask2(config, manager, surfaceList, streams, graph, null, 8),
                              3);
                        job = asyncResult;
                        job.invokeOnCompletion(new ListCallback(surfaceList, 4));
                        manager.setupJob = asyncResult;
                     }
                  }
                  // Attached outside the lock to whichever job was chosen, so the immediate false
                  // job and the async job get the same completion handler.
                  job.invokeOnCompletion(SetupCompletionHandler.INSTANCE);
               } else if (Log2.isLoggable(6, "CXCP")) {
                  Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
               }
            }
            return Unit.INSTANCE;
         }
         case 15: {
            ResultUtils.throwOnFailure(result);
            ObserverHolder holder = (ObserverHolder)this.data;
            ObserverRegistration registration = holder.registration;
            // The LiveData value is cleared first, then the observer handle, when present, and the
            // registration itself are removed from the source; registration is nulled even when
            // already null, so a repeated run finds nothing to remove.
            if (registration != null) {
               ObservableSource source = registration.source;
               registration.liveData.setValue(null);
               ObserverHandle observer = registration.observer;
               if (observer != null) {
                  source.removeObserver(observer);
               }
               source.removeObserver(registration);
            }
            holder.registration = null;
            return Unit.INSTANCE;
         }
         default:
            // Runs the ActionRunnable's action, cast to TaskAction.
            ResultUtils.throwOnFailure(result);
            ((TaskAction)((ActionRunnable)this.data).action).invoke();
            return Unit.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Every throwable, checked or not, is rethrown as is through rethrow, which never
         // returns; the throw keyword only satisfies the compiler.
         throw rethrow(thrown);
      }
   }

   // Lets checked exceptions from Kotlin code pass through undeclared.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable object is thrown unchanged,
      // without wrapping.
      throw (T)thrown;
   }
}
