/*
 * Cleans up after an item animation run by st0: when it ends, the listener detaches itself, resets
 * the view's alpha to 1 and both translations to 0, and reports the holder back to st0. kind picks
 * which of ItemHolder's two holders is reported: 0 selects a, any other value selects b.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final st0 adapter;
    public final ItemHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ItemAnimatorListener(st0 itemAnimator, ItemHolder itemHolder, ViewPropertyAnimator viewPropertyAnimator, View view, int kind) {
        this.kind = kind;
        this.adapter = itemAnimator;
        this.holder = itemHolder;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        ItemHolder itemHolder = this.holder;
        st0 itemAnimator = this.adapter;
        View target = this.view;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (i) {
            case 0:
                // Clearing the listener first keeps this callback from firing again if the same
                // ViewPropertyAnimator is used for a later animation.
                viewPropertyAnimator.setListener(null);
                target.setAlpha(1.0f);
                target.setTranslationX(0.0f);
                target.setTranslationY(0.0f);
                // The steps run in a fixed order: c with the holder, then its removal from r, then
                // i. The default branch does the same with holder b.
                itemAnimator.c(itemHolder.a);
                itemAnimator.r.remove(itemHolder.a);
                itemAnimator.i();
                return;
            default:
                viewPropertyAnimator.setListener(null);
                target.setAlpha(1.0f);
                target.setTranslationX(0.0f);
                target.setTranslationY(0.0f);
                itemAnimator.c(itemHolder.b);
                itemAnimator.r.remove(itemHolder.b);
                itemAnimator.i();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Both branches only null-check adapter through getClass(); nothing else happens when the
        // animation starts.
        switch (this.kind) {
            case 0:
                this.adapter.getClass();
                return;
            default:
                this.adapter.getClass();
                return;
        }
    }
}
