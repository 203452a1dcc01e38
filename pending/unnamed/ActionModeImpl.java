/*
 * Runs a contextual action mode for a DecorActionBar, writing title, subtitle and custom view
 * through to the owner's context view. It owns a MenuModel whose callback is this mode, so item
 * selections reach the delegate of the EventBusHolder callback and menu updates re-run onPrepare.
 * The owner's actionMode field marks the current mode: finish and invalidate do nothing for any
 * other instance. After finish the callback is null, so selections return false and menu updates
 * are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuCallback {
   public final DecorActionBar owner;
   public final Context context;
   public EventBusHolder callback;
   public final MenuModel menu;
   public WeakReference customViewRef;

   public ActionModeImpl(DecorActionBar owner, Context context, EventBusHolder callback) {
      this.owner = owner;
      this.context = context;
      this.callback = callback;
      MenuModel menu = new MenuModel(context);
      menu.defaultShowAsAction = 1;
      this.menu = menu;
      // Registering this mode as the menu callback routes item selections to onMenuItemSelected
      // and menu changes to onMenuUpdated.
      this.menu.callback = this;
   }

   @Override
   public final void finish() {
      DecorActionBar bar = this.owner;
      // A mode that is no longer the owner's current one returns here, so finishing a stale or
      // already finished mode has no effect.
      if (bar.actionMode != this) {
         return;
      } else {
         // With deferDestroy set, onDestroy is not called now: this mode and its callback are
         // handed to the owner to destroy later.
         if (bar.deferDestroy) {
            bar.deferredDestroyActionMode = this;
            bar.deferredDestroyCallback = this.callback;
         } else {
            this.callback.onDestroy(this);
         }

         // The callback is cleared after it has been handed off or destroyed, so later selections
         // return false and onMenuUpdated skips its work.
         this.callback = null;
         bar.animateToMode(false);
         ActionBarContextView contextView = bar.contextView;
         if (contextView.r0 == null) {
            contextView.e();
         }

         // Restores the overlay's hide-on-content-scroll setting from the owner's own flag.
         bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
         // Clearing the owner's reference last makes the guard above turn a second finish, or a
         // later invalidate, into a no-op.
         bar.actionMode = null;
      }
   }

   @Override
   public final View getCustomView() {
      // The view is held only weakly, so this returns null if no view was set or if it has since
      // been collected.
      Reference ref = this.customViewRef;
      View view;
      if (ref != null) {
         view = (View)ref.get();
      } else {
         view = null;
      }

      return view;
   }

   @Override
   public final MenuModel getMenu() {
      return this.menu;
   }

   @Override
   public final boolean onMenuItemSelected(final MenuModel menu, final MenuItem item) {
      EventBusHolder callback = this.callback;
      boolean handled;
      if (callback != null) {
         // The delegate's return value is the handled result; after finish the callback is null
         // and every item counts as unhandled.
         handled = ((ModeItemHandler)callback.delegate).onItemClicked(this, item);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // Builds a new inflater on the mode's context on each call.
      return new ContextMenuInflater(this.context);
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.owner.contextView.getSubtitle();
   }

   @Override
   public final CharSequence getTitle() {
      return this.owner.contextView.getTitle();
   }

   @Override
   public final void invalidate() {
      if (this.owner.actionMode != this) {
         return;
      } else {
         MenuModel menu = this.menu;
         // Item updates stay suspended while onPrepare changes the menu, and the finally block
         // resumes them even if onPrepare throws.
         menu.suspendItemUpdates();

         try {
            this.callback.onPrepare(this, menu);
         } finally {
            menu.resumeItemUpdates();
         }

      }
   }

   @Override
   public final boolean isTitleOptional() {
      return this.owner.contextView.z0;
   }

   @Override
   public final void onMenuUpdated(MenuModel menu) {
      // Updates that arrive after finish are ignored because the callback is null by then.
      if (this.callback != null) {
         this.invalidate();
         // After re-preparing the menu, the overflow is shown only when the context view has a
         // presenter.
         OverflowPresenter presenter = this.owner.contextView.k0;
         if (presenter != null) {
            presenter.showOverflow();
         }

      }
   }

   @Override
   public final void setCustomView(View view) {
      this.owner.contextView.setCustomView(view);
      // The context view receives the view itself; this mode keeps only a weak reference for
      // getCustomView.
      this.customViewRef = new WeakReference(view);
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.owner.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setSubtitleRes(int resId) {
      // The string is resolved through the owner's context, not through the context passed to this
      // mode.
      this.setSubtitle((CharSequence)this.owner.context.getResources().getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.owner.contextView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean optional) {
      // The hint is stored in the inherited field and also passed on; isTitleOptional reads the
      // context view rather than this field.
      titleOptionalHint = optional;
      this.owner.contextView.setTitleOptional(optional);
   }

   @Override
   public final void setTitleRes(int resId) {
      this.setTitle((CharSequence)this.owner.context.getResources().getString(resId));
   }
}
