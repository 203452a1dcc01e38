/*
 * Builds model-event log records for ML Kit remote models and assembles the app-info fields that
 * go with them. The constructor records the package name and app version, then schedules two tasks
 * on MLTaskExecutor: a LoggingCallable on this helper, and a SharedPrefCallable whose result
 * buildLogEvent uses as the instance id once it has succeeded. logDownloadFailure and
 * logModelEvent fill a ModelEventBuilder and post a LogRunnable carrying the built event to the
 * worker-thread executor. The system language tags are computed on first use and cached in a
 * static field guarded by the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/** Helper class for model logging */
public final class ModelLoggingHelper {
  /**
   * Stays null until the first buildLogEvent call fills it, under the ModelLoggingHelper.class
   * lock.
   */
  public static FrozenList languageTags;
  /**
   * A one-entry lookup that the constructor consults to find a package name for moduleName.
   */
  public static final SmallImmutableMap optionalModules =
          SmallImmutableMap.create(
                  1,
                  new Object[] {"optional-module-barcode", "com.google.android.gms.vision.barcode"},
                  null);
  public final String appPackageName;
  public final String appVersion;
  public final SharedPrefManager sharedPrefManager;
  public final ModelEventCallback callback;
  /**
   * buildLogEvent reads this result only when the task has succeeded; otherwise it asks
   * sharedPrefManager directly.
   */
  public final PendingValue instanceIdTask;
  public final PendingValue initTask;
  /**
   * Set to -1 when optionalModules has no entry for moduleName.
   */
  public final int moduleVersion;
  public final String moduleName;

  public ModelLoggingHelper(
          Context context, SharedPrefManager sharedPrefManager, ModelEventCallback callback) {
    new HashMap<>();
    new HashMap<>();
    this.appPackageName = context.getPackageName();
    this.appVersion = CommonUtils.getAppVersion(context);
    this.sharedPrefManager = sharedPrefManager;
    this.callback = callback;
    AdBlockUtils.initialize();
    this.moduleName = "common";
    this.initTask = MLTaskExecutor.getInstance().scheduleCallable(new LoggingCallable(this, 5));
    this.instanceIdTask =
            MLTaskExecutor.getInstance().scheduleCallable(new SharedPrefCallable(sharedPrefManager, 1));
    // This relies on moduleName being assigned above, since it is read here.
    this.moduleVersion =
            optionalModules.containsKey(moduleName)
                    ? ModuleVersions.getLocalVersion(context, (String) optionalModules.get(moduleName), false)
                    : -1;
  }

  /**
   * The event is recorded as unsuccessful, with status FAILED, event DOWNLOAD_FAILED and the given
   * error code. A null model type is reported through LogUtils2.reportError, and no event is sent.
   */
  public final void logDownloadFailure(
          EventSink remoteModel, RemoteModel model, int errorCode) {
    ModelEventBuilder eventBuilder = ModelEvent.builder();
    eventBuilder.successful = false;
    eventBuilder.setFlags |= 1;
    ModelType modelType = model.getModelType();
    if (modelType != null) {
      eventBuilder.modelType = modelType;
      eventBuilder.status = DownloadStatus.FAILED;
      eventBuilder.eventName = ModelEventType.DOWNLOAD_FAILED;
      eventBuilder.errorCode = errorCode;
      eventBuilder.setFlags |= 4;
      ModelEvent remoteModelDownloadEvent = eventBuilder.build();
      MLTaskExecutor.workerThreadExecutor()
          .execute(new LogRunnable(this, remoteModel, remoteModelDownloadEvent, model, 15, false));
    } else {
      LogUtils2.reportError("Null modelType");
    }
  }

  /**
   * Unlike logDownloadFailure, no error code is set and bit 4 of setFlags stays clear. A null
   * modelType argument stops the event and is reported instead.
   */
  public final void logModelEvent(
          EventSink remoteModel,
          RemoteModel model,
          ModelEventType eventName,
          boolean successful,
          ModelType modelType,
          DownloadStatus modelInfoRetrievalResult) {
    ModelEventBuilder eventBuilder = ModelEvent.builder();
    eventBuilder.successful = successful;
    eventBuilder.setFlags |= 1;
    if (modelType != null) {
      eventBuilder.modelType = modelType;
      eventBuilder.eventName = eventName;
      eventBuilder.status = modelInfoRetrievalResult;
      ModelEvent remoteModelDownloadEvent = eventBuilder.build();
      MLTaskExecutor.workerThreadExecutor()
          .execute(new LogRunnable(this, remoteModel, remoteModelDownloadEvent, model, 15, false));
    } else {
      LogUtils2.reportError("Null modelType");
    }
  }

  /**
   * Fills an AppInfoBuilder with this helper's app fields, the cached language tags, the caller's
   * name and type, and the instance id. sdkLevel is fixed at 10.
   */
  public final AppInfoBuilder buildLogEvent(
          String name, String type) {
    AppInfoBuilder builder = new AppInfoBuilder(0);
    builder.packageName = this.appPackageName;
    builder.appVersion = this.appVersion;
    FrozenList localeList;
    synchronized (ModelLoggingHelper.class) {
      // The first caller converts each system locale to a language tag and freezes the list, and
      // later callers reuse it. The lock keeps two threads from building the list at once.
      if (languageTags == null) {
        LocaleList systemLocales =
                Resources.getSystem().getConfiguration().getLocales();
        LocaleListWrapper localeMatchingList =
                new LocaleListWrapper(new PlatformLocales(systemLocales));
        // Collect the language tags into a growable array
        Object[] tags = new Object[4];
        int count = 0;
        for (int i = 0; i < localeMatchingList.size(); ++i) {
          String tag = CommonUtils.languageTagFromLocale(localeMatchingList.get(i));
          // A null tag throws NullPointerException, which leaves languageTags null so that a later
          // call tries again.
          Objects.requireNonNull(tag);
          int needed = count + 1;
          int length = tags.length;
          if (length < needed) {
            tags = Arrays.copyOf(tags, CollectionSizes.expandedCapacity(length, needed));
          }
          tags[count] = tag;
          count = needed;
        }
        languageTags = FrozenLists.ofArray(tags, count);
      }
      localeList = languageTags;
    }
    builder.languages = localeList;
    builder.enabled = true;
    builder.name = name;
    builder.type = type;
    // Falls back to a direct SharedPrefManager read while the scheduled task has not succeeded.
    builder.instanceId =
            this.instanceIdTask.succeeded() ? (String) this.instanceIdTask.result() : this.sharedPrefManager.getMlSdkInstanceId();
    builder.sdkLevel = 10;
    builder.moduleVersion = this.moduleVersion;
    return builder;
  }
}
