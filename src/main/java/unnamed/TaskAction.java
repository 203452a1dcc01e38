/*
 * Packs many small deferred actions into one Function0. The kind chosen at construction selects a
 * branch, and that branch casts target and argument to its own types, so a mismatched pair throws
 * ClassCastException only when invoked. The branches unregister camera availability callbacks,
 * start a foreground service, and handle HTTP/2 streams and settings. They also build a
 * serial-name alias map, update music playback state, locate data store and shared preference
 * files, probe camera stream use cases and supply an executor. Branches run only for their side
 * effects return cn4.a; the others return the value they compute. Kind 6 schedules a kind 7 action
 * to notify the listener.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import dev.qki.browser.ui.music.MusicPlaybackService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class TaskAction implements Function0 {
   public final int kind;
   public final Object target;
   public final Object argument;

   /**
    * The argument order is target, argument, kind, and nothing is checked until invoke runs.
    */
   public TaskAction(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      // Branches share these locals: kind 6 uses streamsToUpdate and index for window updates, and
      // kind 13 reuses index as its boolean result.
      Http2Stream[] streamsToUpdate = null;
      int index = 0;
      switch (kind) {
         case 0:
            {
               ((CallbackDispatcher2) this.target).invoke(this.argument);
               return cn4.a;
            }
         case 1:
            ((CameraManager) this.target).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) this.argument);
            return cn4.a;
         case 2:
            {
               CameraSession session = (CameraSession) this.target;
               CameraManager.AvailabilityCallback callback = (CameraManager.AvailabilityCallback) this.argument;
               session.cameraManager.unregisterAvailabilityCallback(callback);
               return cn4.a;
            }
         case 3:
            ((CameraManager) this.target).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) this.argument);
            return cn4.a;
         case 4:
            {
               Context context = (Context) this.target;
               Intent intent = (Intent) this.argument;

               try {
                  // Any exception is logged as a warning and swallowed, so a failed start never
                  // reaches the caller.
                  context.startForegroundService(intent);
               } catch (Exception e) {
                  Log.w("DownloadService", "startForegroundService failed", e);
               }

               return cn4.a;
            }
         case 5:
            {
               Http2Connection connection = (Http2Connection) this.target;
               Http2Stream stream = (Http2Stream) this.argument;

               try {
                  // Lets the compiler accept the IOException handler below.
                  if (false) {
                     throw (IOException) null;
                  }
                  // An IOException from the listener is logged, and the stream is then closed with
                  // PROTOCOL_ERROR. An IOException from that close is ignored.
                  connection.listener.onStream(stream);
               } catch (IOException e) {
                  LogSink logSink = LogSink.INSTANCE;
                  logSink.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e);

                  try {
                     if (false) {
                        throw (IOException) null;
                     }
                     stream.close(ErrorCode.PROTOCOL_ERROR, e);
                  } catch (IOException ignored) {
                  }
               }

               return cn4.a;
            }
         case 6:
            {
               ReaderTask readerTask = (ReaderTask) this.target;
               SparseValues settings = (SparseValues) this.argument;
               // merged is a Ref so the combined settings can be read after the locks are released
               // and passed on to the kind 7 action.
               Ref.ObjectRef merged = new Ref.ObjectRef();
               Http2Connection connection = readerTask.connection;
               long delta;
               // Holding the writer lock around the connection lock keeps the peerSettings swap
               // and writer.applySettings together against other users of the writer.
               synchronized (connection.writer) {
                  synchronized (connection) {
                     SparseValues previous = connection.peerSettings;
                     SparseValues combined = new SparseValues();
                     previous.getClass();
                     // Start from the previous values, then overlay the newly received ones.
                     for (int id = 0; id < 10; id++) {
                        // Bit id of mask tells whether setting id is present, and only ids 0 to 9
                        // are examined.
                        if ((1 << id & previous.mask) != 0) {
                           combined.setValue(id, previous.values[id]);
                        }
                     }

                     for (int id = 0; id < 10; id++) {
                        if ((1 << id & settings.mask) != 0) {
                           combined.setValue(id, settings.values[id]);
                        }
                     }

                     merged.element = combined;
                     // delta is the change in getValueOrDefault between the old and merged
                     // settings. For example, a change from 1000 to 1500 gives 500, and each open
                     // stream's sendWindow is shifted by that amount below.
                     delta = (long) combined.getValueOrDefault() - previous.getValueOrDefault();
                     if (delta != 0L && !connection.streams.isEmpty()) {
                        // The streams are copied to an array under the lock so their windows can
                        // be changed after the locks are released.
                        streamsToUpdate = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                     }

                     SparseValues applied = (SparseValues) merged.element;
                     applied.getClass();
                     connection.peerSettings = applied;
                     // The listener is notified later on the connection's task queue rather than
                     // while these locks are held.
                     Scheduler.schedule(connection.taskQueue, connection.connectionName + " onSettings", new TaskAction(connection, merged, 7));
                  }

                  try {
                     connection.writer.applySettings((SparseValues) merged.element);
                  } catch (IOException e) {
                     ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                     connection.failConnection(code, code, e);
                  }
               }

               if (streamsToUpdate != null) {
                  int length = streamsToUpdate.length;

                  for (; index < length; index++) {
                     Http2Stream stream = streamsToUpdate[index];
                     synchronized (stream) {
                        stream.sendWindow += delta;
                        // Only a growing window wakes threads waiting on the stream. A shrinking
                        // delta just lowers sendWindow, possibly below zero.
                        if (delta > 0L) {
                           stream.notifyAll();
                        }
                     }
                  }
               }

               return cn4.a;
            }
         case 7:
            {
               Http2Connection connection = (Http2Connection) this.target;
               Ref.ObjectRef merged = (Ref.ObjectRef) this.argument;
               // Runs on the task queue after kind 6 has already stored the merged settings in
               // peerSettings.
               connection.listener.onSettings(connection, (SparseValues) merged.element);
               return cn4.a;
            }
         case 8:
            {
               SerialDescriptor descriptor = (SerialDescriptor) this.target;
               Resolver resolver = (Resolver) this.argument;
               Map map = new LinkedHashMap<>();
               // Maps each alias name in an element's NameAlias annotation to that element's
               // index. An element with no NameAlias annotation, or with more than one, adds
               // nothing.
               Validators.validate(resolver, descriptor);
               int count = descriptor.getElementsCount();

               for (int elementIndex = 0; elementIndex < count; elementIndex++) {
                  Iterable annotations = descriptor.getElementAnnotations(elementIndex);
                  ArrayList aliases = new ArrayList<>();

                  for (Object annotation : annotations) {
                     if (annotation instanceof NameAlias) {
                        aliases.add(annotation);
                     }
                  }

                  NameAlias alias = (NameAlias) (aliases.size() == 1 ? aliases.get(0) : null);
                  if (alias != null) {
                     String[] names = alias.names();
                     if (names != null) {
                        for (String name : names) {
                           String description;
                           // The choice between enum value and property affects only the wording
                           // of the error message.
                           if (j22.a(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                              description = "enum value";
                           } else {
                              description = "property";
                           }

                           // A name already claimed, whether by an earlier element or earlier in
                           // the same element's list, throws DuplicateNameException naming both
                           // elements.
                           if (map.containsKey(name)) {
                              throw new DuplicateNameException("The suggested name '" + name + "' for " + description + " " + descriptor.getElementName(elementIndex)
                                    + " is already one of the names for " + description + " "
                                    + descriptor.getElementName(((Number) MapUtils2.getRequired(map, name)).intValue()) + " in " + descriptor);
                           }

                           map.put(name, elementIndex);
                        }
                     }
                  }
               }

               // An empty result is replaced with the shared empty map instead of the
               // LinkedHashMap.
               return map.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : map;
            }
         case 9:
            {
               MusicPlaybackService service = (MusicPlaybackService) this.target;
               Function1 update = (Function1) this.argument;
               MutableStateFlow state = service.playbackState;

               Object current;
               // Retries until update is applied to a value nobody changed in between, so
               // concurrent updates are not lost. Because of the retries, update may run more than
               // once.
               do {
                  current = state.getValue();
               } while (!state.compareAndSet(current, update.invoke(current)));

               // The listener gets a fresh read of the state, which may already include a later
               // update.
               ByteTransformer listener = service.stateListener;
               if (listener != null) {
                  listener.invoke(state.getValue());
               }

               // While playback is active, cancelPrepare is called. Otherwise a
               // ServiceIdleStopTask is launched, unless the previous prepareJob is still active.
               if (service.isPlaybackActive()) {
                  service.cancelPrepare();
               } else {
                  Job job = service.prepareJob;
                  if (job == null || !job.isActive()) {
                     service.prepareJob = Coroutines.launch(service.coroutineScope, null, null, new ServiceIdleStopTask(service, null, 6), 3);
                  }
               }

               return cn4.a;
            }
         case 10:
            // Appends .preferences_pb to the store name to form the file name; for example,
            // settings becomes settings.preferences_pb.
            return androidx.datastore.DataStoreFile.dataStoreFile((Context) this.target, ((StoreName) this.argument).name.concat(".preferences_pb"));
         case 11:
            {
               MediaTypeCompanionRef regex = (MediaTypeCompanionRef) this.target;
               CharSequence input = (CharSequence) this.argument;
               regex.getClass();
               Matcher matcher = regex.pattern.matcher(input);
               matcher.getClass();
               return MediaTypeCompanionRef.find(regex, input);
            }
         case 12:
            {
               // Mode 0 is Context.MODE_PRIVATE.
               SharedPreferences sharedPreferences = ((Context) this.target).getSharedPreferences((String) this.argument, 0);
               sharedPreferences.getClass();
               return sharedPreferences;
            }
         case 13:
            {
               CameraProbe probe = (CameraProbe) this.target;
               List configs = (List) this.argument;
               OptionKey optionKey = OptionKeys.STREAM_USE_CASE;
               CameraInfo cameraInfo = probe.cameraInfo;
               cameraInfo.getClass();
               // Below API 33, or when no use cases are reported, the result is false because
               // index stays 0.
               if (Build.VERSION.SDK_INT >= 33) {
                  CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                  key.getClass();
                  long[] useCases = (long[]) ((Characteristics) cameraInfo).get(key);
                  if (useCases != null && useCases.length != 0) {
                     HashSet supported = new HashSet<>();
                     for (long useCase : useCases) {
                        supported.add(useCase);
                     }

                     // True only when every requested stream use case is supported.
                     Iterator iterator = configs.iterator();
                     // index becomes 1 only if the iterator runs out without meeting an
                     // unsupported use case. An unsupported id ends the loop with index 0, and an
                     // empty configs list yields true.
                     do {
                        if (!iterator.hasNext()) {
                           index = 1;
                           break;
                        }
                     } while (supported.contains(((StreamConfig) iterator.next()).useCase.id));
                  }
               }

               return index != 0;
            }
         default:
            {
               CameraXInstance helper = (CameraXInstance) this.target;
               ResourceHolder holder = (ResourceHolder) this.argument;
               Executor executor = ((ExecutorConfig) helper.config).executor;
               // Without a configured executor, a single-thread pool is created. It is registered
               // with the holder as a THREAD resource through an ActionRunnable2 that wraps it.
               if (executor == null) {
                  ThreadNamer namer = ThreadNames.named(ThreadNames.DEFAULT, "");
                  executor = Executors.newFixedThreadPool(1, new NamedThreadFactory(-3, namer));
                  executor.getClass();
                  holder.register(ResourceKind.THREAD, new ActionRunnable2(executor, 24));
               }

               return executor;
            }
      }
   }
}
