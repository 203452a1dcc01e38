/*
 * Coroutine body with two modes for the main activity's home-screen site list. Kind 0 installs a
 * list as the default home items and refreshes the adapter and, if needed, the visible
 * suggestions. Kind 1 asks once, with a dialog, whether to import that list. Each invocation
 * creates a fresh copy through create and runs invokeSuspend straight away, with no real
 * suspension point.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.text.Editable;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HotSitesImport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final MainActivity activity;
    public final List sites;

    public HotSitesImport(MainActivity activity, List list, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
        this.sites = list;
    }

    @Override
    public final Continuation create(Object p1, Continuation completion) {
        // Copies this lambda for a new continuation while keeping the same activity, list and
        // kind. The first argument is not used.
        switch (kind) {
            case 0: {
                return new HotSitesImport(this.activity, this.sites, completion, 0);
            }
            default:
                return new HotSitesImport(this.activity, this.sites, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ((HotSitesImport) create(p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((HotSitesImport) create(p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Rethrows if the resumed result carries a failure, before any UI state is
                // touched.
                ResultUtils.throwOnFailure(result);
                List list = this.sites;
                MainActivity activity = this.activity;
                HomeShortcutAdapter homeAdapter = activity.dataSource;
                // While the home adapter is in editing mode the new list is skipped, so edits in
                // progress are not overwritten.
                if (homeAdapter == null || !homeAdapter.editing) {
                    activity.defaultItems = list;
                    if (homeAdapter != null) {
                        homeAdapter.items = list;
                    }
                    RecyclerAdapter recyclerAdapter = activity.dataSource;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    // Suggestions are refiltered only when saved state exists and the URL field
                    // has focus. A null field text is filtered as the empty string.
                    if (activity.hasSavedState) {
                        ActivityMainBinding binding = activity.binding;
                        String query = null;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (binding.urlInput.isFocused()) {
                            ActivityMainBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Editable text = binding2.urlInput.getText();
                            if (text != null) {
                                query = text.toString();
                            }
                            activity.filterSuggestions(query == null ? "" : query);
                        }
                    }
                }
                return unit;
            }
            default: {
                ResultUtils.throwOnFailure(result);
                List list = this.sites;
                MainActivity activity = this.activity;
                // The dialog appears only on the home screen of an activity that is neither
                // finishing nor destroyed. Setting desktopMode to true first means a second
                // invocation finds it set and does nothing.
                if (!activity.desktopMode && activity.showingHome && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.desktopMode = true;
                    CacheKeyHelper builder = new CacheKeyHelper(activity);
                    AlertParams params = (AlertParams) builder.params;
                    builder.setTitle(R.string.import_hot_sites_title);
                    params.message = params.context.getText(R.string.import_hot_sites_message);
                    // Not cancelable, so the user must pick yes or no. Yes passes the list to
                    // ActionClickListener, with 6 choosing its action.
                    params.cancelable = false;
                    builder.setPositiveButton(R.string.import_hot_sites_yes, new ActionClickListener(activity, list, 6));
                    builder.setNegativeButton(R.string.import_hot_sites_no, new HotSitesNoListener(activity, 1));
                    builder.show();
                }
                return unit;
            }
        }
    }
}
