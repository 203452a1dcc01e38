/*
 * Runs one of nine suspend bodies, chosen by `any` (0 to 7, with every other value taking the
 * default body), as resumable state machines. Each body stores a suspension point in `label` and
 * keeps its locals in the slot fields so a later resume can rebuild them. invoke calls create to
 * build a fresh instance, which copies the constructor arguments out of the slots and stores the
 * invoke argument where that variant expects it. invoke then starts the new instance with a Unit
 * success. The bodies load a companion chat screen, run preference migrations, load address-bar
 * suggestions, run a music search, refresh or save a book, queue or drain still-capture requests,
 * submit feedback and wire camera surfaces. A resume with a label a body does not know throws
 * IllegalStateException.
 */
package unnamed

import kotlin.Result
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.widget.Button
import android.widget.Toast

import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.ui.FeedbackDetailActivity
import dev.qki.browser.ui.UninstallRetentionActivity

import io.legado.app.data.entities.Book

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref.BooleanRef

import org.json.JSONObject

// Shared state machine for several suspend lambdas; `any` selects the body that runs.
class CoroutineTask2 : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * Variant 3, the music search: the model goes to slot3, the search parameters to slot5 and the
     * query text to slot0. create copies these three into a new instance and stores the scope in
     * slot2, where invokeSuspend variant 3 reads it to launch the parallel marks request.
     */
    constructor(model: MusicSearchContext?, cache: SearchParams?, query: String?, completion: Continuation<*>?) : super(2, completion) {
        any = 3
        slot3 = model
        slot5 = cache
        slot0 = query
    }

    /**
     * Variant 5, queueing one still-capture request: the control goes to slot3, a camera to slot5
     * and the request to slot0. invokeSuspend compares this slot5 camera with
     * control.currentCamera to choose between resubmitting the request at once and adding it to
     * the control's pending queue.
     */
    constructor(control: StillCaptureControl?, camera: CaptureCamera?, request: CaptureRequestEntry?, completion: Continuation<*>?) : super(2, completion) {
        any = 5
        slot3 = control
        slot5 = camera
        slot0 = request
    }

    /**
     * Variant 4, the book refresh or save: settings go to slot2, the controller to slot3, the book
     * to slot5 and the token string to slot0. create returns a copy without storing the invoke
     * argument, so this body never sees a scope.
     */
    constructor(completion: Continuation<*>?, settings: ReadSettings?, controller: ReadBookController?, book: Book?, token: String?) : super(2, completion) {
        any = 4
        slot2 = settings
        slot3 = controller
        slot5 = book
        slot0 = token
    }

    /**
     * create uses this constructor for variants 0 and 6, which need only one argument, kept in
     * slot5. Variant 0 later gets its scope in slot4, while variant 6 takes no scope.
     */
    constructor(target: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion) {
        any = variant
        slot5 = target
    }

    /**
     * create uses this five-argument form for variant 2 (strings around a MainActivity) and for
     * the default variant (surface wiring). slot4 is left free so that create can put the scope
     * there afterwards.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion) {
        any = variant
        slot0 = first
        slot1 = second
        slot2 = third
        slot3 = fourth
        slot5 = fifth
    }

    /**
     * Variant 1, the preference migrations: the ordered migration list goes to slot3 and the list
     * that collects cleanup tasks to slot5. create puts the starting data in slot2, and step 0
     * reads it as the first value passed through the migrations.
     */
    constructor(migrations: List<*>?, cleanups: ArrayList<*>?, completion: Continuation<*>?) : super(2, completion) {
        any = 1
        slot3 = migrations
        slot5 = cleanups
    }

    /**
     * Variant 7, the feedback submission: the UI pieces go to slots 1 to 3 and the three strings
     * to slots 0, 4 and 5. submitFeedback hands slot0, slot4 and slot5 to FeedbackSubmitTask in
     * that order, so the argument order here must stay in step with it.
     */
    constructor(activity: UninstallRetentionActivity?, dialog: FeedbackDialog?, button: Button?, content: String?, contact: String?, locale: String?, completion: Continuation<*>?) : super(2, completion) {
        any = 7
        slot1 = activity
        slot2 = dialog
        slot3 = button
        slot0 = content
        slot4 = contact
        slot5 = locale
    }

    /**
     * Body of variant 6. It waits for the control's current camera to report ready, takes the
     * control's mutex, then polls each pending request and submits it to that camera, attaching a
     * CaptureCompletionHandler to every returned deferred. Requests reach that queue through
     * variant 5. Label 1 resumes after awaitReady, 2 after mutex.lock and 3 after a submit that
     * suspended. The mutex is released both on normal exit and when an exception leaves the drain
     * loop. The body returns Unit, and it stops early without locking when there is no camera or
     * the camera is not ready.
     */
    private fun drainAndClose(result: Any?): Any? {
        // Starts from the constructor's slot5 value; at steps 2 and 3 control is reloaded from
        // slot2, where it was saved before suspending.
        var control = slot5 as StillCaptureControl?
        val step = label
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val lock: SuspendLock
        // Step 3 resumes after a pending request was submitted to the new camera; slot0 holds that
        // request.
        if (step == 3) {
            // At step 3, slot4 and slot2 both hold the control, slot3 holds the camera and slot1
            // the lock that is still held.
            val target = slot4 as StillCaptureControl?
            val camera = slot3 as CaptureCamera?
            control = slot2 as StillCaptureControl?
            lock = slot1 as SuspendLock
            // The try attaches the handler for the request whose submit suspended; if that submit
            // failed, the mutex is released before the failure is rethrown so it is not left held.
            try {
                ResultChecks.throwOnFailure(result)
                val deferred = result as Deferred<*>
                val handler = CaptureCompletionHandler(target, deferred, slot0 as CaptureRequestEntry?, camera)
                deferred.invokeOnCompletion(handler)
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        } else if (step == 2) {
            // Step 2 resumes after mutex.lock suspended, so the lock is already held when
            // execution reaches the drain loop.
            control = slot2 as StillCaptureControl?
            lock = slot1 as SuspendLock
            ResultChecks.throwOnFailure(result)
        } else {
            val camera: CaptureCamera?
            val ready: Any?
            if (step == 1) {
                // Step 1 resumes after awaitReady; the result is the camera's Boolean readiness,
                // which is checked below.
                camera = slot0 as CaptureCamera?
                ResultChecks.throwOnFailure(result)
                ready = result
            } else {
                if (step != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultChecks.throwOnFailure(result)
                // Without a current camera there is nothing to drain into, so the body returns
                // before taking the lock.
                camera = control!!.currentCamera
                if (camera == null) {
                    return unit
                }
                // The camera is saved in slot0 so that a resume at step 1 can recover it.
                slot0 = camera
                label = 1
                ready = camera.awaitReady(this)
                if (ready === suspended) {
                    return suspended
                }
            }
            // A camera that reports not ready ends the body with the queue untouched.
            if (!(ready as Boolean)) {
                return unit
            }
            // Camera, mutex and control are saved before lock so that step 2 can rebuild them; if
            // lock does not suspend, execution goes straight on with the mutex held.
            val mutex = control!!.mutex
            slot0 = camera
            slot1 = mutex
            slot2 = control
            label = 2
            if (mutex.lock(this) === suspended) {
                return suspended
            }
            lock = mutex
        }
        try {
            // Pending requests are submitted to the new camera.
            val camera = (if (step == 3) slot3 else slot0) as CaptureCamera?
            while (!control!!.pendingRequests.isEmpty()) {
                // poll removes each request before it is submitted. A submit that suspends resumes
                // at step 3, which attaches the handler and then comes back into this loop until
                // the queue is empty.
                val request = control.pendingRequests.poll() as CaptureRequestEntry?
                slot0 = request
                slot1 = lock
                slot2 = control
                slot3 = camera
                slot4 = control
                label = 3
                // Every local is written to the slots before submit, because a suspension here
                // resumes through the step 3 branch above.
                val submitted = control.submit(request, camera, this)
                if (submitted === suspended) {
                    return suspended
                }
                val deferred = submitted as Deferred<*>
                deferred.invokeOnCompletion(CaptureCompletionHandler(control, deferred, request, camera))
            }
        } catch (e: Throwable) {
            // Any exception thrown while draining releases the mutex before it propagates.
            lock.unlock(null)
            throw e
        }
        lock.unlock(null)
        return unit
    }

    /**
     * Body of variant 7. Step 0 runs FeedbackSubmitTask on the IO dispatcher, and step 1 receives
     * its FeedbackThread. On success, if the activity is still alive, it dismisses the dialog,
     * shows a short toast and opens FeedbackDetailActivity with the thread id. On any Exception it
     * re-enables the button and shows a long toast with the best message it can find. All UI work
     * is skipped when the activity is finishing or destroyed.
     */
    private fun submitFeedback(result: Any?): Any? {
        val activity: UninstallRetentionActivity = slot1 as UninstallRetentionActivity
        val step = label
        val unit = Unit
        var value: Any? = null
        var error: Exception? = null
        // On resume, a failure from the task arrives as a failure result; throwOnFailure rethrows
        // it here and it is kept in error instead of escaping.
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                ResultChecks.throwOnFailure(result)
                value = result
            } catch (exception: Exception) {
                error = exception
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                val task = FeedbackSubmitTask(activity, slot0 as String?, slot4 as String?, slot5 as String?, null, 15)
                label = 1
                value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
            } catch (exception: Exception) {
                error = exception
            }
            // Only a real suspension returns here; an exception from starting the task falls
            // through to the failure handling below.
            if (error == null && value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        if (error == null) {
            try {
                val thread = value as FeedbackThread?
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    (slot2 as FeedbackDialog).dismiss()
                    // A duration of 0 is Toast.LENGTH_SHORT; the failure toast further down uses
                    // 1, Toast.LENGTH_LONG.
                    Toast.makeText(activity, R.string.feedback_submit_ok, 0).show()
                    val intent: Intent = Intent(activity, FeedbackDetailActivity::class.java)
                    // thread!! throws if the task produced no thread, and that exception is caught
                    // below and reported as a failure.
                    intent.putExtra("thread_id", thread!!.id)
                    activity.startActivity(intent)
                    return unit
                }
                return unit
            } catch (exception: Exception) {
                error = exception
            }
        }
        // Re-enabling the button lets the user submit again after a failure.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            (slot3 as Button).setEnabled(true)
            // The message is chosen in order: a FeedbackException's message, then the error's own
            // message, then feedback_submit_failed. For example, an IOException with a null
            // message shows the feedback_submit_failed text.
            val feedbackException = if (error is FeedbackException) error else null
            var message: String? = null
            if (feedbackException != null) {
                message = feedbackException.message
            }
            if (message == null) {
                message = error!!.message
                if (message == null) {
                    message = activity.getString(R.string.feedback_submit_failed)
                }
            }
            Toast.makeText(activity, message, 1).show()
        }
        return unit
    }

    /**
     * Builds the instance that invoke runs by copying this instance's variant arguments back into
     * a constructor. slot5 is read once as saved because every variant keeps one argument there.
     * The invoke argument goes to slot4 for variants 0, 2 and the default, and to slot2 for 1 and
     * 3. Variants 4 to 7 do not keep it.
     */
    override fun create(`object`: Any?, completion: Continuation<*>): Continuation<Unit> {
        val saved = slot5
        when (any) {
            0 -> {
                val task = CoroutineTask2(saved as CompanionSession?, completion, 0)
                task.slot4 = `object`
                return task
            }
            1 -> {
                val task = CoroutineTask2(slot3 as List<*>?, saved as ArrayList<*>?, completion)
                task.slot2 = `object`
                return task
            }
            2 -> {
                val task = CoroutineTask2(slot0 as String?, slot1 as MainActivity?, slot2 as String?, slot3 as String?, saved as String?, completion, 2)
                task.slot4 = `object`
                return task
            }
            3 -> {
                val task = CoroutineTask2(slot3 as MusicSearchContext?, saved as SearchParams?, slot0 as String?, completion)
                task.slot2 = `object`
                return task
            }
            // Variant 4 keeps no invoke argument, so the copy has only the four constructor
            // values.
            4 -> return CoroutineTask2(completion, slot2 as ReadSettings?, slot3 as ReadBookController?, saved as Book?, slot0 as String?)
            // The request argument is taken from slot0, where the constructor for variant 5 keeps
            // it.
            5 -> return CoroutineTask2(slot3 as StillCaptureControl?, saved as CaptureCamera?, slot0 as CaptureRequestEntry?, completion)
            // Variant 6 needs only the control, so the one-argument constructor is enough.
            6 -> return CoroutineTask2(saved as StillCaptureControl?, completion, 6)
            7 -> return CoroutineTask2(slot1 as UninstallRetentionActivity?, slot2 as FeedbackDialog?, slot3 as Button?, slot0 as String?, slot4 as String?, saved as String?, completion)
            else -> {
                // Every variant number outside 0 to 7 is rebuilt as variant 8 here, so the copy
                // always runs the default body.
                val task = CoroutineTask2(slot0 as SessionConfigAdapter?, slot1 as SurfaceManager?, slot2 as List<*>?, slot3 as Map<*, *>?, saved as CameraGraphHandle?, completion, 8)
                task.slot4 = `object`
                return task
            }
        }
    }

    /**
     * Each call creates a new instance and starts it with Result.success(Unit). It returns either
     * the body's result or COROUTINE_SUSPENDED. Variant 1 skips the CoroutineScope cast because
     * its first argument is the data being migrated, not a scope.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val unit = Unit
        when (any) {
            1 -> return (create(scope, continuation as Continuation<*>) as CoroutineTask2).invokeSuspend(Result.success(unit))
            else -> return (create(scope as CoroutineScope?, continuation as Continuation<*>) as CoroutineTask2).invokeSuspend(Result.success(unit))
        }
    }

    override fun invokeSuspend(resumed: Result<Any?>): Any? {
        // A failed result is turned into a CoroutineLambda.failure wrapper so that
        // ResultChecks.throwOnFailure can rethrow it at each resume point; a success is unwrapped
        // to its value.
        val result: Any? = resumed.exceptionOrNull()?.let { CoroutineLambda.failure(it) } ?: resumed.getOrNull()
        when (any) {
            0 -> {
                val unit = Unit
                // Variant 0 fetches a token and stops with isNeedLogin when it is blank. It then
                // fetches home info, a message page and a profile whose failure is tolerated,
                // turns the messages into chat items and publishes everything into state. Last, it
                // sends a request for the newest message id. Errors go to step 13, which either
                // shows an error or refreshes the session and asks for login.
                val viewModel = slot5 as CompanionSession
                // Every write to state below is a loop that reads the value, copies it, and
                // retries compareAndSet until no other writer changed the value in between.
                val state = viewModel.state
                val scope = slot4 as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                var token: String? = null
                var info: CompanionHome? = null
                var page: MessagesPage? = null
                var profile: Profile? = null
                var items: List<*>? = null
                var value: Any? = null
                var error: Exception? = null
                var profileError: Throwable? = null
                // Steps: 1 token ready, 2 info ready, 3 page ready, 4 profile fetched, 5 chat items mapped,
                // 6 read mark sent, 7 session refreshed, 10 profile failed, 11 profile settled,
                // 12 chat items ready, 13 loading failed
                var step = 0
                // label chooses where execution resumes and reloads the locals saved in the slots
                // before the suspension; step then drives the loop below through the remaining
                // work.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The result of this task is treated as the token when step 1 runs.
                        val task = LoadSuspendLambda(1, viewModel)
                        slot4 = scope
                        label = 1
                        value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                        if (value === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        value = result
                        step = 1
                    }
                    2 -> {
                        token = slot0 as String?
                        try {
                            ResultChecks.throwOnFailure(result)
                            value = result
                            step = 2
                        } catch (e: Exception) {
                            error = e
                            step = 13
                        }
                    }
                    3 -> {
                        info = slot1 as CompanionHome?
                        token = slot0 as String?
                        try {
                            ResultChecks.throwOnFailure(result)
                            value = result
                            step = 3
                        } catch (e: Exception) {
                            error = e
                            step = 13
                        }
                    }
                    // A failed profile request at label 4 goes to step 10, not 13, so the screen
                    // still loads without a profile.
                    4 -> {
                        page = slot2 as MessagesPage?
                        info = slot1 as CompanionHome?
                        token = slot0 as String?
                        try {
                            ResultChecks.throwOnFailure(result)
                            value = result
                            step = 4
                        } catch (e: Throwable) {
                            profileError = e
                            step = 10
                        }
                    }
                    5 -> {
                        profile = slot3 as Profile?
                        page = slot2 as MessagesPage?
                        info = slot1 as CompanionHome?
                        token = slot0 as String?
                        try {
                            ResultChecks.throwOnFailure(result)
                            value = result
                            step = 5
                        } catch (e: Exception) {
                            error = e
                            step = 13
                        }
                    }
                    // Any failure of the final request ends the body quietly; nothing is shown for
                    // it.
                    6 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                            value = result
                            step = 6
                        } catch (e: Throwable) {
                            return unit
                        }
                    }
                    7 -> {
                        ResultChecks.throwOnFailure(result)
                        step = 7
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    when (step) {
                        1 -> {
                            token = value as String?
                            if (TextChecks.isBlank(token)) {
                                while (true) {
                                    val current = state.value
                                    if (state.compareAndSet(current, (current as CompanionUiState).copy(loading = false, isNeedLogin = true))) {
                                        break
                                    }
                                }
                                return unit
                            }
                            while (true) {
                                val current = state.value
                                if (state.compareAndSet(current, (current as CompanionUiState).copy(loading = true, error = null, isNeedLogin = false))) {
                                    break
                                }
                            }
                            try {
                                // The code casts this call's result to CompanionHome at step 2;
                                // the following calls with 5 and 4 give a MessagesPage at step 3
                                // and a Profile at step 4.
                                val task = ApiCallContinuation(token, null, 6)
                                slot4 = scope
                                slot0 = token
                                label = 2
                                value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                                if (value === suspended) {
                                    return suspended
                                }
                                step = 2
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        2 -> {
                            try {
                                info = value as CompanionHome?
                                val task = ApiCallContinuation(token, null, 5)
                                slot4 = scope
                                slot0 = token
                                slot1 = info
                                label = 3
                                value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                                if (value === suspended) {
                                    return suspended
                                }
                                step = 3
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        3 -> {
                            try {
                                page = value as MessagesPage?
                                // A failing profile request only leaves the profile empty.
                                try {
                                    val task = ApiCallContinuation(token, null, 4)
                                    slot4 = scope
                                    slot0 = token
                                    slot1 = info
                                    slot2 = page
                                    slot3 = null
                                    label = 4
                                    // step is set to 4 right after the call, so a call that throws
                                    // synchronously lands in step 10; the suspension check below
                                    // runs only while step is still 4.
                                    value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                                    step = 4
                                } catch (e: Throwable) {
                                    profileError = e
                                    step = 10
                                }
                                if (step == 4 && value === suspended) {
                                    return suspended
                                }
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        4 -> {
                            try {
                                value = value as Profile?
                                step = 11
                            } catch (e: Throwable) {
                                profileError = e
                                step = 10
                            }
                        }
                        10 -> {
                            try {
                                // Wrapping the error in ResultFailure lets step 11 treat the
                                // profile as missing instead of failing.
                                value = ResultFailure(profileError)
                                step = 11
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        11 -> {
                            try {
                                profile = (if (value is ResultFailure) null else value) as Profile?
                                if (profile != null) {
                                    // The two flags change only when a profile is present;
                                    // otherwise they keep their earlier values.
                                    viewModel.hasExtraText = !TextChecks.isBlank(profile.userNickname)
                                    viewModel.hasMainText = !TextChecks.isBlank(profile.botNickname)
                                }
                                // An empty page produces one greeting item with id -1001 instead
                                // of running ChatItemsTask. For example, no messages and a blank
                                // welcomeText give a single bot item holding the
                                // companion_welcome_preview text.
                                if (page!!.messages.isEmpty()) {
                                    var greeting = info!!.welcomeText
                                    if (TextChecks.isBlank(greeting)) {
                                        greeting = viewModel.context.getString(R.string.companion_welcome_preview)
                                    }
                                    items = SingletonList.listOf(ChatItem(-1001L, "bot", "text", greeting))
                                    step = 12
                                } else {
                                    val task = ChatItemsTask(page, viewModel, null, 0)
                                    slot4 = scope
                                    slot0 = token
                                    slot1 = info
                                    slot2 = page
                                    slot3 = profile
                                    label = 5
                                    value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                                    if (value === suspended) {
                                        return suspended
                                    }
                                    step = 5
                                }
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        5 -> {
                            try {
                                items = value as List<*>?
                                step = 12
                            } catch (e: Exception) {
                                error = e
                                step = 13
                            }
                        }
                        12 -> {
                            while (true) {
                                var current: Any? = null
                                var currentState: CompanionUiState? = null
                                var name: String? = null
                                var score = 0
                                var profileScore = 0
                                try {
                                    current = state.value
                                    currentState = current as CompanionUiState?
                                    name = info!!.name
                                    score = info.knownDays
                                    // knownDays takes the larger of the two counts. For example,
                                    // home info 3 and profile 7 give 7; without a profile the home
                                    // info count is used.
                                    profileScore = if (profile != null) profile.knownDays else 0
                                } catch (e: Exception) {
                                    error = e
                                    step = 13
                                    break
                                }
                                var messageId: Long? = null
                                try {
                                    if (!state.compareAndSet(currentState!!, currentState.copy(companionName = name, knownDays = if (score < profileScore) profileScore else score, messages = items as List<ChatItem>, loading = false, hasMore = page!!.hasMore, nextBeforeId = page.nextBeforeId))) {
                                        // continue repeats the read and copy when another writer
                                        // changed state first.
                                        continue
                                    }
                                    val last = CollectionUtils.lastOrNull(page.messages) as ChatMessage2?
                                    messageId = if (last != null) last.id else null
                                } catch (e: Exception) {
                                    error = e
                                    step = 13
                                    break
                                }
                                // With no last message, or an id of 0 or less, the body finishes
                                // without sending the final request.
                                if (messageId == null) {
                                    return unit
                                }
                                if (messageId <= 0L) {
                                    return unit
                                }
                                try {
                                    val task = ImageFileLoader(token, messageId, null, 10)
                                    // The slots are cleared because no later step needs the saved
                                    // locals.
                                    slot4 = null
                                    slot0 = null
                                    slot1 = null
                                    slot2 = null
                                    slot3 = null
                                    label = 6
                                    value = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                                    if (value === suspended) {
                                        return suspended
                                    }
                                } catch (e: Throwable) {
                                    // A failure of this request is ignored, and the loaded screen
                                    // stays as it is.
                                    return unit
                                }
                                step = 6
                                break
                            }
                        }
                        13 -> {
                            // A null message counts as empty. If it contains neither of the two
                            // fixed strings, the error is shown, or a fixed fallback text when the
                            // message is blank; otherwise the session branch below runs.
                            var message = error!!.message
                            if (message == null) {
                                message = ""
                            }
                            if (!TextChecks.contains(message, "\u9700\u8981\u767b\u5f55", false)
                                    && !TextChecks.contains(message, "\u767b\u5f55\u5df2\u8fc7\u671f", false)) {
                                while (true) {
                                    val current = state.value
                                    if (state.compareAndSet(current, (current as CompanionUiState).copy(loading = false,
                                            error = if (TextChecks.isBlank(message)) "\u52a0\u8f7d\u5931\u8d25" else message))) {
                                        break
                                    }
                                }
                                return unit
                            }
                            // The session has expired: refresh it before clearing the state.
                            val task = LoadSuspendLambda(0, viewModel)
                            slot4 = null
                            slot0 = null
                            slot1 = null
                            slot2 = null
                            slot3 = null
                            label = 7
                            if (CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this) === suspended) {
                                return suspended
                            }
                            step = 7
                        }
                        // After the session refresh, state ends with loading false, no error and
                        // isNeedLogin set.
                        7 -> {
                            while (true) {
                                val current = state.value
                                if (state.compareAndSet(current, (current as CompanionUiState).copy(loading = false, error = null, isNeedLogin = true))) {
                                    break
                                }
                            }
                            return unit
                        }
                        // The response is only cast and then dropped, so any JSON content is not
                        // used here.
                        6 -> {
                            try {
                                value as JSONObject?
                            } catch (e: Throwable) {
                            }
                            return unit
                        }
                    }
                }
            }
            // Variant 1 threads one data value through each PrefsMigration in list order. When
            // shouldMigrate(data) is true, it registers a MigrationCleanupTask in the cleanup list
            // and replaces data with migrate's result. It returns the final data. Label 1 resumes
            // after shouldMigrate suspended, and label 2 after migrate suspended.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                var cleanups: MutableList<Any?>?
                var iterator: Iterator<*>
                var data: Any?
                var migration: PrefsMigration?
                var shouldRun: Any?
                if (step == 1) {
                    // Step 1 restores the current migration, the iterator, the cleanup list and
                    // the data passed to shouldMigrate; the result is the decision.
                    data = slot4
                    migration = slot1 as PrefsMigration?
                    iterator = slot0 as Iterator<*>
                    cleanups = slot2 as MutableList<Any?>?
                    ResultChecks.throwOnFailure(result)
                    shouldRun = result
                } else {
                    if (step == 2) {
                        iterator = slot0 as Iterator<*>
                        cleanups = slot2 as MutableList<Any?>?
                        ResultChecks.throwOnFailure(result)
                        // At step 2 the result is the data returned by the migration that just
                        // ran.
                        data = result
                    } else {
                        if (step != 0) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        data = slot2
                        val migrations = slot3 as List<*>
                        cleanups = slot5 as ArrayList<Any?>?
                        iterator = migrations.iterator()
                    }
                    // An empty list, or a finished iteration, returns the data unchanged from its
                    // last value. For example, with two migrations where only the second applies,
                    // the first leaves data as it is and the second's output is returned.
                    if (!iterator.hasNext()) {
                        return data
                    }
                    migration = iterator.next() as PrefsMigration?
                    slot2 = cleanups
                    slot0 = iterator
                    slot1 = migration
                    slot4 = data
                    label = 1
                    // shouldMigrate gets the current data, so every migration's decision sees the
                    // output of the ones before it.
                    shouldRun = migration!!.shouldMigrate(data, this)
                    if (shouldRun === suspended) {
                        return suspended
                    }
                }
                do {
                    if (shouldRun as Boolean) {
                        // The cleanup task is added before migrate runs, so a migration that
                        // throws still has its cleanup registered.
                        cleanups!!.add(MigrationCleanupTask(migration, null, 2))
                        slot2 = cleanups
                        slot0 = iterator
                        // slot1 and slot4 are cleared because a resume at step 2 needs only the
                        // iterator and the cleanup list.
                        slot1 = null
                        slot4 = null
                        label = 2
                        data = migration!!.migrate.invoke(PrefsView(migration.sharedPrefs.value as SharedPreferences?, migration.keys), data, this)
                        // break leaves the loop and reaches the final return of
                        // COROUTINE_SUSPENDED with label already at 2.
                        if (data === suspended) {
                            break
                        }
                    }
                    if (!iterator.hasNext()) {
                        return data
                    }
                    migration = iterator.next() as PrefsMigration?
                    slot2 = cleanups
                    slot0 = iterator
                    slot1 = migration
                    slot4 = data
                    label = 1
                    shouldRun = migration!!.shouldMigrate(data, this)
                } while (shouldRun !== suspended)
                return suspended
            }
            // Variant 2 waits 150 ms for a non-empty query, then loads suggestions on the IO
            // dispatcher. If the address input is focused, or keepSuggestionsOpen is set, or the
            // search input is focused, it replaces the adapter items and sets the visibility of
            // the panel and divider.
            2 -> {
                val unit = Unit
                val activity = slot1 as MainActivity
                val scope = slot4 as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val step = label
                val loaded: Any?
                if (step != 0 && step != 1) {
                    if (step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    if (step != 0) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // Debounce typed input before querying suggestions.
                        if ((slot0 as String).length > 0) {
                            slot4 = scope
                            label = 1
                            if (CoroutineDelay.delay(150L, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // A resume at step 1 comes here after the delay and starts the load with the
                    // same slot values.
                    val task = SuggestionLoadTask(activity, slot0 as String?, slot2 as String?, slot3 as String?, slot5 as String?, null)
                    slot4 = scope
                    label = 2
                    loaded = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val suggestions = loaded as List<*>?
                ScopeChecks.ensureActive(scope)
                val inputActive: Boolean
                if (!activity.keepSuggestionsOpen) {
                    inputActive = activity.binding.addressInput.isFocused
                } else {
                    inputActive = true
                }
                val searchFocused = activity.binding.searchInput.isFocused
                if (inputActive || searchFocused) {
                    val adapter = activity.suggestionAdapter
                    if (adapter != null) {
                        val adapterItems = adapter.items as ArrayList<Any?>
                        adapterItems.clear()
                        adapterItems.addAll(suggestions!!)
                        adapter.refresh()
                        val empty = suggestions.isEmpty()
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The panel shows only in
                        // overlay mode when there are items or keepSuggestionsOpen is set. The
                        // divider shows only outside overlay mode with showSuggestionList and a
                        // non-empty list. For example, overlay mode with no items and
                        // keepSuggestionsOpen false hides the panel.
                        activity.binding.suggestionPanel.setVisibility(if (activity.overlayMode && (!empty || activity.keepSuggestionsOpen)) 0 else 8)
                        activity.binding.suggestionDivider.setVisibility(if (!empty && !activity.overlayMode && activity.showSuggestionList) 0 else 8)
                    }
                }
                return unit
            }
            // Variant 3 starts MusicMarksTask with async and runs the search in parallel, then
            // awaits both. It writes a success or failure state, saves the result through
            // SearchResultSaver and logs a music_search event with has_hits.
            3 -> {
                val query = slot0 as String?
                val cache = slot5 as SearchParams?
                val noItems = emptyList<Any?>()
                val model = slot3 as MusicSearchContext
                val state = model.uiState
                val context = model.applicationContext
                val scope = slot2 as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val step = label
                val outcome: Any?
                val marksValue: Any?
                if (step == 2) {
                    outcome = slot4
                    ResultChecks.throwOnFailure(result)
                    marksValue = result
                } else {
                    val marksRequest: Deferred<*>?
                    val fetched: Any?
                    if (step == 1) {
                        marksRequest = slot1 as Deferred<*>?
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } else {
                        if (step != 0) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        // The marks request is launched before the search, so both run at the same
                        // time; its deferred is kept in slot1 in case the search suspends.
                        marksRequest = CoroutineBuilders.async(scope, IoDispatcher.INSTANCE, MusicMarksTask(model, null), 2)
                        val task = BackgroundTask(cache, query, null, 7)
                        slot2 = null
                        slot1 = marksRequest
                        label = 1
                        fetched = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    // The search outcome may be a ResultFailure; it is kept in slot4 while the
                    // marks are awaited.
                    outcome = (fetched as Result2).value
                    slot2 = null
                    slot1 = null
                    slot4 = outcome
                    label = 2
                    marksValue = CoroutineBuilders.await(marksRequest!!, this)
                    if (marksValue === suspended) {
                        return suspended
                    }
                }
                // The marks pair supplies download keys from first and favorite keys from second;
                // a missing pair or part falls back to the keys already in state.
                val marks = marksValue as Pair<*, *>?
                if (outcome !is ResultFailure) {
                    val found = outcome as SearchPage?
                    val items = found!!.songs
                    val page = found.page
                    val hasMore: Boolean
                    // Empty results never have more pages. With a page count, more exists while
                    // page is below it, so page 3 of 5 gives true.
                    if (!items.isEmpty()) {
                        val pageCount = found.pageCount
                        if (pageCount > 0) {
                            hasMore = page < pageCount
                        } else {
                            // Without a page count, pages hold 30 items.
                            val totalCount = found.total
                            // Without a page count, page below 1 counts as 1. With total 95, page
                            // 3 and 25 items, 90 >= 95 is false, so hasMore is true. With page 4
                            // and 5 items, 120 >= 95 and 5 < 30 make it false. With no total,
                            // hasMore is true only for a full page of 30.
                            hasMore = !(if (totalCount > 0) (if (page < 1) 1 else page) * 30 >= totalCount && items.size < 30 else items.size < 30)
                        }
                    } else {
                        hasMore = false
                    }
                    // The cached page number uses the same lower bound of 1 as the state.
                    SearchResultSaver.save(cache, query, items, if (page < 1) 1 else page, hasMore)
                    while (true) {
                        val current = state.value
                        val currentState = current as MusicSearchState?
                        val shownPage = if (page < 1) 1 else page
                        var pinned = if (marks == null) null else marks.first as Set<*>?
                        if (pinned == null) {
                            pinned = currentState!!.downloadKeys
                        }
                        var saved = if (marks == null) null else marks.second as Set<*>?
                        if (saved == null) {
                            saved = currentState!!.favoriteKeys
                        }
                        val status = model.describeResults(items.size, hasMore, false)
                        // The new state is built from the current one with the page, results,
                        // status and both key sets, and the write retries until compareAndSet
                        // succeeds.
                        if (state.compareAndSet(current, MusicSearchState.copy(currentState, null, null, null, false, false, shownPage, hasMore, items, null, null, null, null, null, status,
                                saved, pinned, null, null, 401031))) {
                            break
                        }
                    }
                    val empty = items.isEmpty()
                    val bundle = Bundle()
                    bundle.putLong("has_hits", if (!empty) 1L else 0L)
                    Analytics.logEvent2(context, bundle, "music_search")
                }
                val failure = ResultUtils.exceptionOrNull(outcome)
                if (failure != null) {
                    // A null or blank failure message is replaced by music_search_failed before
                    // being placed into music_search_failed_detail.
                    var message = failure.message
                    if (message != null) {
                        if (TextChecks.isBlank(message)) {
                            message = null
                        }
                        if (message == null) {
                            message = context.getString(R.string.music_search_failed)
                        }
                    } else {
                        message = context.getString(R.string.music_search_failed)
                    }
                    // On failure the cache is saved as an empty first page with no more pages, the
                    // same as the state written below.
                    SearchResultSaver.save(cache, query, noItems, 1, false)
                    while (true) {
                        val current = state.value
                        val currentState = current as MusicSearchState?
                        var pinned = if (marks == null) null else marks.first as Set<*>?
                        if (pinned == null) {
                            pinned = currentState!!.downloadKeys
                        }
                        var saved = if (marks == null) null else marks.second as Set<*>?
                        if (saved == null) {
                            saved = currentState!!.favoriteKeys
                        }
                        val detail = context.getString(R.string.music_search_failed_detail, message)
                        if (state.compareAndSet(current, MusicSearchState.copy(currentState, null, null, null, false, false, 1, false, noItems, null, null, null, null, detail,
                                null, saved, pinned, null, null, 401031))) {
                            break
                        }
                    }
                    val bundle = Bundle()
                    // A failed search is logged with has_hits set to 0.
                    bundle.putLong("has_hits", 0L)
                    Analytics.logEvent2(context, bundle, "music_search")
                }
                return Unit
            }
            4 -> {
                // Variant 4 calls refreshBook with the book's url and origin when
                // settings.refreshOnly is set, and saveBook with chapter index, token and
                // controller position otherwise. It then loads chapters and progress from the
                // repository and returns Triple(flag, chapters, progress). flag is false after a
                // refresh and true after a save.
                val book = slot5 as Book?
                val controller = slot3 as ReadBookController
                val repository = controller.repository
                val suspended = COROUTINE_SUSPENDED
                var flag: Boolean? = null
                var first: Any? = null
                var second: Any? = null
                // Steps: 1 refreshed, 2 first load done, 3 second load done (after a refresh);
                // 4 saved, 5 first load done, 6 second load done (after a save)
                var step = 0
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val settings = slot2 as ReadSettings
                        val refreshOnly = settings.refreshOnly
                        val target = controller.repository
                        if (refreshOnly) {
                            val bookUrl = book!!.bookUrl
                            val origin = book.origin
                            label = 1
                            // Only the suspension of refreshBook matters; its value is not used.
                            if (target.refreshBook(bookUrl, origin, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        } else {
                            val savedBook = slot5 as Book?
                            val chapterIndex = settings.chapterIndex
                            val token = slot0 as String?
                            val position: Float? = controller.position
                            label = 4
                            if (target.saveBook(savedBook, chapterIndex, token, position, this) === suspended) {
                                return suspended
                            }
                            step = 4
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        step = 1
                    }
                    2 -> {
                        flag = slot1 as Boolean?
                        ResultChecks.throwOnFailure(result)
                        first = result
                        step = 2
                    }
                    3 -> {
                        first = slot4
                        flag = slot1 as Boolean?
                        ResultChecks.throwOnFailure(result)
                        second = result
                        step = 3
                    }
                    4 -> {
                        ResultChecks.throwOnFailure(result)
                        step = 4
                    }
                    5 -> {
                        flag = slot1 as Boolean?
                        ResultChecks.throwOnFailure(result)
                        first = result
                        step = 5
                    }
                    6 -> {
                        first = slot4
                        flag = slot1 as Boolean?
                        ResultChecks.throwOnFailure(result)
                        second = result
                        step = 6
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    when (step) {
                        1 -> {
                            flag = false
                            // flag is saved in slot1 so that later resumes can rebuild the Triple.
                            slot1 = flag
                            label = 2
                            first = repository.loadChapters(this)
                            if (first === suspended) {
                                return suspended
                            }
                            step = 2
                        }
                        2 -> {
                            slot1 = flag
                            // The chapter result is kept in slot4 while loadProgress runs.
                            slot4 = first
                            label = 3
                            second = repository.loadProgress(this)
                            if (second === suspended) {
                                return suspended
                            }
                            step = 3
                        }
                        // For example, with refreshOnly set the result is Triple(false, chapters,
                        // progress).
                        3 -> return Triple(flag, first, second)
                        4 -> {
                            flag = true
                            slot1 = flag
                            label = 5
                            first = repository.loadChapters(this)
                            if (first === suspended) {
                                return suspended
                            }
                            step = 5
                        }
                        5 -> {
                            slot1 = flag
                            slot4 = first
                            label = 6
                            second = repository.loadProgress(this)
                            if (second === suspended) {
                                return suspended
                            }
                            step = 6
                        }
                        6 -> return Triple(flag, first, second)
                    }
                }
            }
            5 -> {
                // Variant 5 resubmits the request at once when the control has a current camera
                // that differs from the slot5 camera, and attaches a completion handler to the
                // returned deferred. Otherwise it takes the mutex, adds the request to
                // pendingRequests for variant 6 to drain, and logs at debug level.
                var control = slot3 as StillCaptureControl?
                val suspended = COROUTINE_SUSPENDED
                val step = label
                val lock: SuspendLock
                val request: CaptureRequestEntry?
                if (step == 2) {
                    request = slot1 as CaptureRequestEntry?
                    control = slot0 as StillCaptureControl?
                    lock = slot4 as SuspendLock
                    ResultChecks.throwOnFailure(result)
                } else {
                    val submitted: BooleanRef
                    // Step 1 resumes after a submit that suspended: the handler is attached and
                    // the body ends without queueing.
                    if (step == 1) {
                        val target = slot2 as StillCaptureControl?
                        val camera = slot1 as CaptureCamera?
                        val pending = slot0 as CaptureRequestEntry?
                        submitted = slot4 as BooleanRef
                        ResultChecks.throwOnFailure(result)
                        val deferred = result as Deferred<*>
                        val handler = CaptureCompletionHandler(target, deferred, pending, camera)
                        deferred.invokeOnCompletion(handler)
                        submitted.element = false
                    } else {
                        if (step != 0) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        // element starts true and is set to false once a submission to a camera
                        // has happened; false ends the body before the queueing step.
                        submitted = BooleanRef()
                        submitted.element = true
                        val camera = control!!.currentCamera
                        // With no camera, or the same camera as slot5, the request is queued
                        // instead of resubmitted.
                        if (camera != null && (slot5 as CaptureCamera?) != camera) {
                            val pendingRequest = slot0 as CaptureRequestEntry?
                            slot4 = submitted
                            slot1 = camera
                            slot2 = control
                            label = 1
                            // A suspended submit resumes at step 1 with the returned deferred;
                            // otherwise the handler is attached here.
                            val submitResult = control.submit(pendingRequest, camera, this)
                            if (submitResult === suspended) {
                                return suspended
                            }
                            val submitDeferred = submitResult as Deferred<*>
                            submitDeferred.invokeOnCompletion(CaptureCompletionHandler(control, submitDeferred, pendingRequest, camera))
                            submitted.element = false
                        }
                    }
                    if (!submitted.element) {
                        return Unit
                    }
                    val mutex = control!!.mutex
                    lock = mutex
                    slot4 = lock
                    // The request moves to slot1 and the control to slot0, matching what the step
                    // 2 branch reloads after the lock.
                    slot1 = slot0
                    slot0 = control
                    slot2 = null
                    label = 2
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                    // On the path that locks directly, the queued entry is the request kept in
                    // slot1.
                    request = slot1 as CaptureRequestEntry?
                }
                try {
                    // The add happens under the mutex that variant 6 holds while polling, and
                    // finally releases the lock even if add throws.
                    control!!.pendingRequests.add(request)
                } finally {
                    lock.unlock(null)
                }
                // Level 3 is Log.DEBUG, so this message is written only when debug logging is
                // enabled for the tag.
                if (Log2.isLoggable(3, "CXCP")) {
                    Log.d("CXCP",
                            StringBuilder("StillCaptureRequestControl: failed to submit ").append(null as Any?)
                            .append(", will be retried with a future UseCaseCamera").toString())
                }
                return Unit
            }
            // Variants 6 and 7 keep their own label handling in separate methods.
            6 -> return drainAndClose(result)
            7 -> return submitFeedback(result)
            else -> {
                // The default variant requires the session adapter's state to be open, then waits
                // up to 5000 ms for surfaces. A closed surface or a timeout returns false. On
                // success it fills the surface map under the registry lock, sets each stream's
                // surface on the graph, registers it with the listener and returns true. A null
                // surface marks its source invalid and returns false.
                val suspended = COROUTINE_SUSPENDED
                val step = label
                var closed: SurfaceClosedError? = null
                var timedOut = false
                var value: Any? = null
                val scope: CoroutineScope?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = slot4 as CoroutineScope?
                    try {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } catch (e: SurfaceClosedError) {
                        closed = e
                    } catch (e: SurfaceTimeoutError) {
                        timedOut = true
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = slot4 as CoroutineScope?
                    if (!((slot0 as SessionConfigAdapter).state.value as SurfaceState).isOpen()) {
                        // A state that is not open throws before any waiting begins.
                        throw IllegalStateException("Check failed.")
                    }
                    try {
                        val registry = slot1 as SurfaceManager
                        val deferrables = slot2 as List<*>?
                        slot4 = scope
                        label = 1
                        // The returned surfaces line up by index with the deferrables list passed
                        // in.
                        value = registry.awaitSurfaces(deferrables, 5000L, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: SurfaceClosedError) {
                        closed = e
                    } catch (e: SurfaceTimeoutError) {
                        timedOut = true
                    }
                }
                if (closed != null) {
                    if (Log2.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", closed)
                    }
                    (slot0 as SessionConfigAdapter).markInvalid(closed.surface)
                    // The closed surface is reported to the adapter through markInvalid before
                    // setup gives up.
                    return false
                }
                if (timedOut) {
                    if (Log2.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
                    }
                    return false
                }
                val surfaces = value as List<Any?>?
                if (ScopeChecks.isActive(scope) && !surfaces!!.isEmpty()) {
                    if (!surfaces.isEmpty() && !surfaces.contains(null)) {
                        val registry = slot1 as SurfaceManager
                        val monitor = registry.lock
                        val deferrables = slot2 as List<Any?>
                        synchronized(monitor) {
                            val capacity = MapUtils2.capacity(CollectionSizes.sizeOrDefault(deferrables, 10))
                            // The initial map capacity is never below 16.
                            val mapSize = if (capacity < 16) 16 else capacity
                            val map = LinkedHashMap<Any?, Any?>(mapSize)
                            val iterator = deferrables.iterator()
                            while (iterator.hasNext()) {
                                val deferrable = iterator.next()
                                // Each deferrable's surface is the one at that deferrable's
                                // position in the surfaces list.
                                val surface = surfaces[deferrables.indexOf(deferrable as SurfaceSource?)]
                                if (surface == null) {
                                    throw IllegalStateException("Required value was null.")
                                }
                                map.put(surface as Surface, deferrable)
                            }
                            // The map is replaced and onSurfacesChanged is called while
                            // registry.lock is held, so both happen together for other holders of
                            // that lock.
                            registry.surfaceMap = map
                            registry.onSurfacesChanged()
                        }
                        val streams = slot3 as Map<*, *>
                        val deferrableList = slot2 as List<Any?>
                        val graph = slot5 as CameraGraphHandle?
                        val target = slot1 as SurfaceManager
                        for (entry in streams.entries) {
                            // Each stream entry maps a deferrable key to a StreamKey and gets the
                            // surface at its key's position in the deferrable list.
                            val streamId = (entry.value as StreamKey).value
                            val surface = surfaces[deferrableList.indexOf(entry.key)] as Surface?
                            if (Log2.isLoggable(3, "CXCP")) {
                                Log.d("CXCP", "Configured $surface for ${StreamKey.describe(streamId)}")
                            }
                            graph!!.setSurface(streamId, surface)
                            target.listener.register(streamId, entry.key as SurfaceSource?, graph)
                        }
                        if (Log2.isLoggable(4, "CXCP")) {
                            Log.i("CXCP", "Surface setup complete")
                        }
                        return true
                    }
                    if (Log2.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
                    }
                    (slot0 as SessionConfigAdapter).markInvalid((slot2 as List<Any?>)[surfaces.indexOf(null)] as SurfaceSource?)
                    return false
                }
                if (Log2.isLoggable(4, "CXCP")) {
                    Log.i("CXCP", "Failed to get Surfaces: isActive=" + ScopeChecks.isActive(scope) + ", surfaces=" + surfaces)
                }
                return false
            }
        }
    }

    /**
     * The suspension point of the running body. 0 means a fresh start, and each body sets it
     * before each suspending call.
     */
    @JvmField var label: Int = 0
    /**
     * slot0 to slot4 hold arguments and saved locals between suspensions; what each one holds
     * depends on the variant and on label.
     */
    @JvmField var slot0: Any? = null
    @JvmField var slot1: Any? = null
    @JvmField var slot2: Any? = null
    @JvmField var slot3: Any? = null
    @JvmField var slot4: Any? = null
    /**
     * Holds one constructor argument for every variant and is never reassigned after construction.
     */
    @JvmField val slot5: Any?
    @JvmField val any: Int
}
