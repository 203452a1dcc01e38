/*
 * Finishes a pull-to-search release animation by snapping the scroll view's content back. It fires
 * the view's search callback only when the animation ran to completion and triggerSearch is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import dev.qki.browser.ui.PullToSearchScrollView;

/**
 * 下拉搜索松手复位的动画监听器。
 *
 * <p>动画结束时把子视图的 {@code translationY} 复位为 0；若动画未被取消（{@link #onAnimationCancel} 置
 * {@link #state}.element）且 {@code triggerSearch} 为真，则调用搜索回调。不覆盖 {@code onAnimationStart}。
 */
public final class PullToSearchAnimatorListener extends AnimatorListenerAdapter {

    public final Ref.BooleanRef state;

    public final PullToSearchScrollView scrollView;

    public final boolean triggerSearch;

    public PullToSearchAnimatorListener(Ref.BooleanRef state, PullToSearchScrollView scrollView, boolean triggerSearch) {
        this.state = state;
        this.scrollView = scrollView;
        this.triggerSearch = triggerSearch;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        animation.getClass();
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is already true when
        // the end check runs.
        state.element = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animation.getClass();
        final PullToSearchScrollView scrollView = this.scrollView;
        // The reset runs before the search check, so the content returns to zero offset even when
        // no search fires; with no child only the field changes.
        scrollView.pullOffset = 0f;
        View view = scrollView.getChildAt(0);
        if (view != null) {
            view.setTranslationY(scrollView.pullOffset);
        }
        if (state.element || !triggerSearch) return;

        // A null callback means the pull ends without a search.
        final Function0 onPullToSearch = scrollView.getOnPullToSearch();
        if (onPullToSearch != null) {
            onPullToSearch.invoke();
        }
    }
}
