/*
 * Coroutine block that shows a short toast on the edit-home-site activity. A caseIndex of 0 shows
 * the already-added message, and any other value shows the added message. create copies the
 * activity and the case into a fresh block for the given continuation. invoke builds that block,
 * runs its body at once and returns unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.widget.Toast;

import dev.qki.browser.R;
import dev.qki.browser.ui.EditHomeSiteActivity;

public final class SiteUpdateBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final EditHomeSiteActivity activity;

    public SiteUpdateBlock(EditHomeSiteActivity activity, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any caseIndex other than 0 becomes 1 in the copy, which keeps the same message choice.
        switch (caseIndex) {
            case 0:
                return new SiteUpdateBlock(activity, continuation, 0);
            default:
                return new SiteUpdateBlock(activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = cn4.a;
        switch (caseIndex) {
            case 0: {
                SiteUpdateBlock block = (SiteUpdateBlock) create((CoroutineScope) obj, (Continuation) obj2);
                block.invokeSuspend(unit);
                return unit;
            }
            default: {
                SiteUpdateBlock block = (SiteUpdateBlock) create((CoroutineScope) obj, (Continuation) obj2);
                block.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = cn4.a;
        switch (caseIndex) {
            case 0:
                qx6.b(obj);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, R.string.more_sites_already_added, 0).show();
                return unit;
            default:
                qx6.b(obj);
                Toast.makeText(activity, R.string.more_sites_added, 0).show();
                return unit;
        }
    }
}
