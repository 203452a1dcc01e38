/*
 * Acts as a two-argument callback whose behaviour is picked by the id fixed at construction; each
 * case casts its two arguments and does one step. Most cases are fold steps over context elements:
 * joining their strings, merging them while keeping an interceptor in the outermost combination,
 * counting, finding the first thread-local element, or swapping thread-local values into a
 * snapshot. Other cases complete a pending update exceptionally, compare two values, or turn
 * window insets into view padding. No state is shared between calls beyond what the arguments
 * carry.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.concurrent.CancellationException;

public final class DispatchFunction3 implements Function2 {
    /**
     * Chooses the switch case in invoke; 0 to 12 have their own branches and any other value runs
     * the default branch.
     */
    public final int id;

    public DispatchFunction3(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.id) {
            case 0: {
                // Joins element strings with ", ": an empty accumulator plus A gives "A", then "A"
                // plus B gives "A, B".
                String acc = (String) p0;
                ContextElement element = (ContextElement) p1;
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }

            case 1: {
                ExecutionContext acc = (ExecutionContext) p0;
                ContextElement element = (ContextElement) p1;

                EmptyExecutionContext empty = EmptyExecutionContext.INSTANCE;
                // Removing the element's key first means a repeated key ends up holding the newest
                // element rather than both.
                ExecutionContext left = acc.minusKey(element.getKey());

                if (left == empty) {
                    return element;
                }

                ContextKeys key = ContextKeys.INTERCEPTOR;
                DispatchInterceptor interceptor = (DispatchInterceptor) left.get(key);

                if (interceptor == null) {
                    return new CombinedExecutionContext(element, left);
                }

                // The interceptor is pulled out so it can be rewrapped as the first argument of
                // the outermost combination, not buried among the other elements.
                ExecutionContext leftWithoutInterceptor = left.minusKey(key);

                if (leftWithoutInterceptor == empty) {
                    return new CombinedExecutionContext(interceptor, element);
                }

                CombinedExecutionContext combinedWithElement =
                        new CombinedExecutionContext(element, leftWithoutInterceptor);

                return new CombinedExecutionContext(interceptor, combinedWithElement);
            }

            case 2: {
                boolean result = (Boolean) p0;
                ContextElement element = (ContextElement) p1;
                // The element is ignored and the flag passes through unchanged.
                return result;
            }

            case 3: {
                ExecutionContext acc = (ExecutionContext) p0;
                ContextElement element = (ContextElement) p1;
                return acc.plus(element);
            }

            case 4: {
                ExecutionContext acc = (ExecutionContext) p0;
                ContextElement element = (ContextElement) p1;
                return acc.plus(element);
            }

            case 5: {
                DataStoreScope impl = (DataStoreScope) p0;
                Throwable th = (Throwable) p1;

                // A null cause still fails the pending update, using a cancellation exception so
                // waiters see a reason.
                Throwable source =
                        th != null
                                ? th
                                : new CancellationException(
                                        "DataStore scope was cancelled before updateData could complete"
                                );

                impl.pendingUpdate.completeExceptionally(source);

                return UnitResult.INSTANCE;
            }

            case 6: {
                Object a = p0;
                Object b = p1;
                return EqualityUtil.areEqual(a, b);
            }

            case 7: {
                int count = (Integer) p0;
                ContextElement element = (ContextElement) p1;
                // Counts elements regardless of their type.
                return count + 1;
            }

            case 8: {
                View view = (View) p0;
                WindowInsets windowInsets = (WindowInsets) p1;

                InsetValues initialInsets;
                // API 30 and up read the system bar insets; older levels use the per-side system
                // window inset getters.
                if (Build.VERSION.SDK_INT >= 30) {
                    Insets systemBars = windowInsets.getInsets(WindowInsets.Type.systemBars());
                    initialInsets = new InsetValues(
                            systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom
                    );
                } else {
                    initialInsets = new InsetValues(
                            windowInsets.getSystemWindowInsetLeft(),
                            windowInsets.getSystemWindowInsetTop(),
                            windowInsets.getSystemWindowInsetRight(),
                            windowInsets.getSystemWindowInsetBottom()
                    );
                }

                // Only the bottom padding is replaced; left, top and right keep their current
                // values, and the insets are returned unconsumed.
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        initialInsets.bottom
                );

                return windowInsets;
            }

            case 9: {
                View view = (View) p0;
                WindowInsets windowInsets = (WindowInsets) p1;

                InsetValues initialInsets = InsetsHelper.extractInsets(windowInsets);

                InsetValues keyboardInsets;
                if (Build.VERSION.SDK_INT >= 30) {
                    Insets ime = windowInsets.getInsets(WindowInsets.Type.ime());
                    keyboardInsets = new InsetValues(ime.left, ime.top, ime.right, ime.bottom);
                } else {
                    keyboardInsets = new InsetValues(0, 0, 0, 0);
                }

                int paddingLeft = initialInsets.left;
                int initialTop = initialInsets.top;
                int paddingRight = initialInsets.right;

                // The bottom padding covers whichever is taller: for example, a 48 px base and an
                // 800 px keyboard give 800. Below API 30 the keyboard inset is taken as zero, so
                // the base bottom wins.
                int paddingBottom =
                        Math.max(
                                initialInsets.bottom,
                                keyboardInsets.bottom
                        );

                int paddingTop = initialTop;
                if (paddingTop == 0) {
                    // Fall back to the platform status bar height
                    Context context = view.getContext();
                    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // getIdentifier returns 0 when the resource is missing, so the top padding
                    // stays 0 in that case.
                    paddingTop = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
                }

                view.setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                );

                return InsetsHelper.consumeInsets(windowInsets);
            }

            case 10: {
                ContextElement element = (ContextElement) p1;

                if (element instanceof ThreadLocalElement) {
                    // Counts thread-local elements: an Integer 2 becomes 3, a non-Integer
                    // accumulator counts as 1 and becomes 2, and an Integer 0 yields the element
                    // itself; other elements leave the accumulator as it was.
                    int count = (p0 instanceof Integer) ? (Integer) p0 : 1;
                    return count == 0 ? element : count + 1;
                }

                return p0;
            }

            case 11: {
                ThreadLocalElement prevState = (ThreadLocalElement) p0;
                ContextElement element = (ContextElement) p1;

                // Keeps the first thread-local element found, so later ones never replace it.
                if (prevState != null) {
                    return prevState;
                }

                if (element instanceof ThreadLocalElement) {
                    return (ThreadLocalElement) element;
                }

                return null;
            }

            case 12: {
                ThreadStateSnapshot state = (ThreadStateSnapshot) p0;
                ContextElement element = (ContextElement) p1;

                if (element instanceof ThreadLocalElement) {
                    ThreadLocalElement ts = (ThreadLocalElement) element;

                    ExecutionContext context = state.context;

                    ThreadLocal threadLocal = ts.threadLocal;
                    // The old value is read before the new one is set so it can be recorded for
                    // later restoring.
                    Object oldValue = threadLocal.get();

                    threadLocal.set(ts.value);

                    // Stores the old value and its element at the same slot, then advances the
                    // index; the snapshot arrays need one slot per thread-local element or this
                    // throws.
                    int index = state.index++;
                    state.values[index] = oldValue;
                    state.elements[index] = ts;
                }

                return state;
            }

            default: {
                View view = (View) p0;
                WindowInsets windowInsets = (WindowInsets) p1;

                // The transformed insets are both dispatched to the view and returned, so the
                // caller and the view see the same set.
                WindowInsets consumedInsets = InsetsHelper.transformInsets(windowInsets);

                view.onApplyWindowInsets(consumedInsets);

                return consumedInsets;
            }
        }
    }
}
