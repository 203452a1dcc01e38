/*
 * Runs one of three jobs for a SyncTask, chosen by the mode fixed at construction: mode 0 starts
 * the task, mode 1 gets the task's RegistrationManager ready, and any other mode builds a
 * registration request and sends it through the registration client. In mode 1, check-then-lock
 * blocks make this code add the shared StateListener at most once and create the manager's init
 * task at most once across threads, then attach a completion listener to that task. The request
 * path does not send when it has nothing to identify the caller. Otherwise it attaches a handler
 * that hands RegistrationFailure results to a SyncFallback for the same task.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the request path.
     */
    public final int mode;
    public final SyncTask task;

    public WorkRunnable(SyncTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        SyncTask syncTask = this.task;
        switch (i) {
            case 0:
                syncTask.start();
                return;
            case 1:
                {
                    RegistrationManager manager = syncTask.state.registrationManager;
                    boolean registerIfMissing = syncTask.registerIfMissing;
                    StateListener listener = StateListener.INSTANCE;
                    RegistrationCallback callback = (RegistrationCallback) manager.callbackRef.get();
                    // With no stored callback and registration not requested, there is nothing to
                    // set up, so this branch does no work.
                    if (callback == null && !registerIfMissing) {
                        Outcome ignored = Outcome.SKIPPED;
                    } else {
                        // Bit 0x40 of the manager's flags records that the StateListener was
                        // added. The test is repeated inside the lock so that two threads that
                        // both pass the first test add it only once.
                        if ((manager.flags & 0x40) == 0) {
                            CopyOnWriteArrayList listeners = manager.listeners;
                            synchronized (listeners) {
                                int flags = manager.flags;
                                if ((flags & 0x40) == 0) {
                                    listeners.add(listener);
                                    manager.flags = flags | 0x40;
                                }
                            }
                        }
                        // The unlocked test avoids taking the lock once the task exists. The
                        // second test inside the lock stops a thread that waited on the lock from
                        // creating a second task.
                        if (manager.initTask == null) {
                            Object lock = manager.lock;
                            synchronized (lock) {
                                if (manager.initTask == null) {
                                    // A missing callback can only reach this point when
                                    // registerIfMissing is set; the no-op callback gives the
                                    // registration step something to call.
                                    if (callback == null) {
                                        callback = NoOpCallback.INSTANCE;
                                    }
                                    Context context = manager.context;
                                    PendingTask initTask;
                                    // Before the user has unlocked the device, the registration
                                    // step is chained after a task that completes on unlock, on
                                    // executors from the same provider. After unlock, the call
                                    // goes straight to the client.
                                    if (!InsertAdapter.isUserUnlocked(context)) {
                                        EmptyRunnable emptyRunnable = EmptyRunnable.INSTANCE;
                                        Provider2 executorProvider = manager.executorProvider;
                                        Executor executor = (Executor) executorProvider.get();
                                        initTask = TaskChains.transform(InsertAdapter.callWhenUnlocked(context, Executors.callable(emptyRunnable, null), executor), new RegistrationStep(manager, callback),
                                                (Executor) executorProvider.get());
                                        manager.initTask = initTask;
                                    } else {
                                        initTask = ((RegistrationClient) manager.clientProvider.get()).submit(new RegistrationCall(manager, callback));
                                        manager.initTask = initTask;
                                    }
                                    // The completion listener goes on whichever task was just
                                    // stored and runs on the manager's executor.
                                    initTask.addListener(new TaskCompletionListener(initTask, 3), (Executor) manager.executorProvider.get());
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    RequestInfo request = syncTask.buildRequest();
                    String id = (String) request.id;
                    GmsState gmsState = syncTask.state;
                    Provider2 clientProvider = gmsState.clientProvider;
                    SyncConfig config = gmsState.configSource.current();
                    boolean sendTag = config.sendTag;
                    PendingResult result;
                    // The detailed path proceeds when either an id or the tag is available. For
                    // example, an empty id with sendTag true gives a request holding only the
                    // version and the tag. An empty id with sendTag false is skipped.
                    if (config.detailedRequests) {
                        if ((id == null || id.isEmpty()) && !sendTag) {
                            Outcome ignored = Outcome.SKIPPED;
                            return;
                        }
                        MessageBuilder requestBuilder = RegisterRequest.newBuilder();
                        IntPair version = (IntPair) request.version;
                        int major = version.first;
                        MessageBuilder versionBuilder = VersionMessage.newBuilder();
                        versionBuilder.prepareWrite();
                        ((VersionMessage) versionBuilder.message).setMajor(major);
                        int minor = version.second;
                        versionBuilder.prepareWrite();
                        ((VersionMessage) versionBuilder.message).setMinor(minor);
                        VersionMessage versionMessage = (VersionMessage) versionBuilder.build();
                        requestBuilder.prepareWrite();
                        ((RegisterRequest) requestBuilder.message).setVersion(versionMessage);
                        // The version is always written, while the id goes in only when non-empty.
                        if (id != null && !id.isEmpty()) {
                            requestBuilder.prepareWrite();
                            ((RegisterRequest) requestBuilder.message).setId(id);
                        }
                        if (sendTag) {
                            String tag = syncTask.tag;
                            requestBuilder.prepareWrite();
                            ((RegisterRequest) requestBuilder.message).setTag(tag);
                        }
                        RegistrationClient client = (RegistrationClient) clientProvider.get();
                        RegisterRequest registerRequest = (RegisterRequest) requestBuilder.build();
                        ApiClient apiClient = client.apiClient;
                        CallBuilder callBuilder = CallBuilder.builder();
                        // The call carries the request in InitParams, requires the primary API
                        // feature and turns off automatic resolution. Its result is continued on
                        // the direct executor by a RegistrationCall over the same request.
                        callBuilder.handler = new InitParams(registerRequest, 24);
                        callBuilder.features = new Feature[]{ApiFeatures.PRIMARY};
                        callBuilder.autoResolve = false;
                        result = RegistrationClient.wrap(apiClient.execute(0, callBuilder.build()).continueWith(DirectExecutor2.INSTANCE, new RegistrationCall(apiClient, registerRequest, false)));
                    } else {
                        // The plain path can only look up by id, so a null or empty id ends the
                        // run without a request.
                        if (id == null || id.isEmpty()) {
                            Outcome ignored = Outcome.SKIPPED;
                            return;
                        }
                        RegistrationClient client = (RegistrationClient) clientProvider.get();
                        client.getClass();
                        id.getClass();
                        result = RegistrationClient.wrap(client.apiClient.requestById(id));
                    }
                    // Both paths end here: a RegistrationFailure result is handed to a
                    // SyncFallback for this task, and the catching listener runs on the state's
                    // background executor.
                    SyncFallback fallback = new SyncFallback(syncTask, 0);
                    BackgroundExecutor executor = gmsState.executor();
                    int futureMode = FutureConfig.MODE;
                    CatchingResult catching = new CatchingResult(result, RegistrationFailure.class, fallback);
                    result.addListener(catching, ExecutorWrappers.propagating(executor, catching));
                    return;
                }
        }
    }
}
