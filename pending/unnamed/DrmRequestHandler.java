/*
 * Runs DRM provisioning and key requests on the given looper and hands each outcome back to the
 * owning ViewModelHandler. A message's obj holds a TimedValue, and its what chooses the kind of
 * request, which goes through the owner's drmCallback. A ProvisioningException can re-post the
 * same message after a delay. Otherwise the request is paired with its response or exception and
 * sent to the owner's responseHandler. The released flag, read under this handler's lock, stops
 * both retries and replies.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;

/** A handler for calls to acquire keys/provisioning and post processing the responses. */
public final class DrmRequestHandler extends Handler {

    /**
     * Read only inside synchronized(this). Once true, no retry is scheduled and no result is
     * posted, so work already in flight is dropped.
     */
    public boolean released;
    public final ViewModelHandler owner;

    public DrmRequestHandler( ViewModelHandler owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage( Message message) {
        TimedValue requestTask = (TimedValue) message.obj;
        Object responseOrError;
        try {
            // A what of 1 is a provisioning request and 2 is a key request sent with the owner's
            // drmScheme. Any other value throws a RuntimeException, which the generic catch logs
            // and posts back as the error without a retry.
            switch (message.what) {
                case 1:
                    responseOrError = this.owner.drmCallback.executeProvisionRequest((KeyRequestData) requestTask.request);
                    break;
                case 2: {
                    ViewModelHandler session = this.owner;
                    KeyResponse keyResponse = session.drmCallback.executeKeyRequest(session.drmScheme, (KeyRequest) requestTask.request);
                    responseOrError = keyResponse;
                    // The listener hears of the response only when both the owner's dispatcher and
                    // the response's load event are non-null. It receives a new LoadEvent holding
                    // the same values.
                    synchronized (this.owner.eventLock) {
                        VideoCallback eventDispatcher = this.owner.eventDispatcher;
                        if (eventDispatcher != null) {
                            LoadEvent loadEventInfo = keyResponse.loadEvent;
                            if (loadEventInfo != null) {
                                SystemClock.elapsedRealtime();
                                Object idSource = LoadEvent.idSource;
                                Object obj = eventDispatcher.listener;
                                ((EventListener2) obj).onLoadEvent(
                                        new LoadEvent(loadEventInfo.source, loadEventInfo.uri, loadEventInfo.headers, loadEventInfo.elapsedRealtimeMs, loadEventInfo.bytesLoaded));
                            }
                        }
                    }
                    break;
                }
                default:
                    throw new RuntimeException();
            }
        } catch ( ProvisioningException e) {
            responseOrError = e;
            TimedValue retryTask = (TimedValue) message.obj;
            if (retryTask.allowRetry) {
                // The count is stored on the task and raised before the test. Failures 1 to 3 are
                // retried, and the fourth is posted as the error.
                int errorCount = ++retryTask.errorCount;
                CacheHelper retryPolicy = this.owner.retryPolicy;
                retryPolicy.getClass();
                if (errorCount <= 3) {
                    Object idSource = LoadEvent.idSource;
                    long elapsedRealtimeMs = SystemClock.elapsedRealtime();
                    SystemClock.elapsedRealtime();
                    LoadEvent loadEventInfo = new LoadEvent( e.source, e.uri, e.headers, elapsedRealtimeMs, e.bytesLoaded);
                    Throwable errorException = e.getCause() instanceof IOException ? (IOException) e.getCause() : new WrappedException2(e.getCause());
                    CacheHelper retryManager = this.owner.retryPolicy;
                    int errorCount2 = retryTask.errorCount;
                    retryManager.getClass();
                    // This value means "no retry". It stays only when the exception type, or a
                    // reason 2008 in the cause chain, rules a retry out.
                    long retryDelayMs = -9223372036854775807L;
                    if (!( (errorException instanceof NonRetryableException) || (errorException instanceof FileNotFoundException) || (errorException instanceof UnrecoverableException) || (errorException instanceof CancelledException))) {
                        // Walk the cause chain; a failure with reason 2008 anywhere in it is not retried.
                        Throwable cause = errorException;
                        while (cause != null && !(cause instanceof CodedIoException && ((CodedIoException) cause).reason == 2008)) {
                            cause = cause.getCause();
                        }
                        if (cause == null) {
                            // Error counts 1, 2 and 3 give delays of 0, 1000 and 2000 ms.
                            retryDelayMs = Math.min((errorCount2 - 1) * 1000, 5000);
                        }
                    }
                    if (retryDelayMs != -9223372036854775807L) {
                        synchronized (this.owner.eventLock) {
                            VideoCallback eventDispatcher = this.owner.eventDispatcher;
                            if (eventDispatcher != null) {
                                ((EventListener2) eventDispatcher.listener).onLoadEvent(loadEventInfo);
                            }
                        }
                        synchronized (this) {
                            if (!this.released) {
                                // The copy keeps the same what and the same TimedValue with its
                                // raised errorCount. Returning here keeps the error from being
                                // posted.
                                sendMessageDelayed(Message.obtain(message), retryDelayMs);
                                return;
                            }
                        }
                    }
                }
            }
        } catch ( Exception e2) {
            responseOrError = e2;

            AppLogger2.warn("DefaultDrmSession", "Key/provisioning request produced an unexpected exception. Not retrying.", e2);
        }
        CacheHelper retryManager2 = this.owner.retryPolicy;
        long requestStartMs = requestTask.startTimeMs;
        retryManager2.getClass();
        synchronized (this) {
            if (!this.released) {
                // The receiver must tell a response from a caught exception by the type of the
                // Pair's second value.
                this.owner.responseHandler.obtainMessage(message.what, Pair.create(requestTask.request, responseOrError)).sendToTarget();
            }
        }
    }
}
