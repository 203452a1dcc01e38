/*
 * Runs one of eight short main-screen actions against a MainActivity as a Kotlin coroutine body,
 * with the action fixed by caseIndex. create copies the lambda for a new continuation, invoke
 * makes such a copy and runs it at once, and invokeSuspend does the work. No branch suspends, so
 * each finishes in one step and yields Unit. Every branch calls ResultUtils.checkResult on the
 * resumed value before it touches the activity.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.webkit.WebStorage;
import android.widget.Toast;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;

/**
 * 主界面的协程动作，由 {@link #caseIndex} 选择要执行的操作。
 */
public final class BrowserActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0 to 6 each pick their own branch; any other value behaves as 7 in all three methods.
     */
    public final int caseIndex;

    public final MainActivity activity;

    public BrowserActionCoroutine(MainActivity activity, Continuation continuation, int i) {
        super(2, continuation);
        caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        MainActivity mainActivity = this.activity;

        switch (caseIndex) {
            case 0:
                return new BrowserActionCoroutine(mainActivity, obj2, 0);
            case 1:
                return new BrowserActionCoroutine(mainActivity, obj2, 1);
            case 2:
                return new BrowserActionCoroutine(mainActivity, obj2, 2);
            case 3:
                return new BrowserActionCoroutine(mainActivity, obj2, 3);
            case 4:
                return new BrowserActionCoroutine(mainActivity, obj2, 4);
            case 5:
                return new BrowserActionCoroutine(mainActivity, obj2, 5);
            case 6:
                return new BrowserActionCoroutine(mainActivity, obj2, 6);
            default:
                return new BrowserActionCoroutine(mainActivity, obj2, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;

        // Every case does the same thing: a fresh copy bound to the given continuation runs
        // invokeSuspend with Unit, its return value is dropped, and Unit is returned.
        switch (i) {
            case 0:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((BrowserActionCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object data) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;

        switch (i) {
            case 0:
                // Case 0 shows the bookmark toast and calls loadPendingSession only while the home
                // page is showing.
                ResultUtils.checkResult(data);
                Toast.makeText(mainActivity, R.string.bookmark_added_toast, Toast.LENGTH_SHORT).show();
                if (mainActivity.showingHome) {
                    mainActivity.loadPendingSession();
                }
                return unit;
            case 1:
                ResultUtils.checkResult(data);
                // deleteAllData clears WebStorage data for all origins before the cache-cleared
                // toast is shown.
                WebStorage.getInstance().deleteAllData();
                Toast.makeText(mainActivity, R.string.cache_cleared_toast, Toast.LENGTH_SHORT).show();
                return unit;
            case 2:
                ResultUtils.checkResult(data);
                // Case 2 only shows the toast; this branch clears nothing itself.
                Toast.makeText(mainActivity, R.string.cookies_cleared_toast, Toast.LENGTH_SHORT).show();
                return unit;
            case 3:
                ResultUtils.checkResult(data);
                // The new task is launched in ActivityScope.of(mainActivity) and not awaited, so
                // this branch returns Unit at once.
                if (mainActivity.showingHome && AdBlockUtils.isEnabled(mainActivity)) {
                    // Starts a separate task only while home is shown and discover is enabled.
                    Coroutines.launch(ActivityScope.of(mainActivity), null, null, new MainActivityTask(8, mainActivity), 3);
                }
                return unit;
            case 4:
                ResultUtils.checkResult(data);
                // Cases 4 to 6 all refresh with true.
                mainActivity.refreshCurrentPage(true);
                return unit;
            case 5:
                ResultUtils.checkResult(data);
                mainActivity.refreshCurrentPage(true);
                return unit;
            case 6:
                ResultUtils.checkResult(data);
                mainActivity.refreshCurrentPage(true);
                return unit;
            default:
                ResultUtils.checkResult(data);
                // Example: showingHome true passes false to refreshCurrentPage, and showingHome
                // false passes true.
                mainActivity.refreshCurrentPage(!mainActivity.showingHome);
                return unit;
        }
    }
}
