/*
 * Coroutine body that fills a companion card on the home screen from shared Ref holders: name,
 * preview, time, unread count and a preview-hint flag. invoke builds a fresh copy through create
 * and runs invokeSuspend, which shows the card, sets its texts, badge, avatar and an accessibility
 * description, and logs one impression event per card.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import dev.qki.browser.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class CompanionHomeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.IntRef unreadCount;

    public final Ref.ObjectRef name;

    public final Ref.BooleanRef showPreviewHint;

    public final CompanionCard views;

    public final Ref.ObjectRef preview;

    public final Ref.ObjectRef time;

    public CompanionHomeUpdater(CompanionCard views, Ref.ObjectRef name, Ref.ObjectRef preview, Ref.ObjectRef time, Ref.IntRef unreadCount, Ref.BooleanRef showPreviewHint, Continuation continuation) {
        super(2, continuation);
        this.views = views;
        this.name = name;
        this.preview = preview;
        this.time = time;
        this.unreadCount = unreadCount;
        this.showPreviewHint = showPreviewHint;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new CompanionHomeUpdater(this.views, this.name, this.preview, this.time, this.unreadCount, this.showPreviewHint, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets a new instance bound to the given continuation, so the same Ref holders
        // are read at run time, not at creation.
        return ((CompanionHomeUpdater)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumed value carries a failure, before any view is touched.
        ResultUtils.throwOnFailure(object);
        CompanionCard card = this.views;
        boolean hasUnread = false;
        card.root.setVisibility(0);
        card.nameView.setText((CharSequence)this.name.element);
        card.previewView.setText((CharSequence)this.preview.element);
        TextView textView = card.timeView;
        textView.setText((CharSequence)this.time.element);
        // The time view is shown (0, VISIBLE) only when the time text is not blank, else hidden
        // (8, GONE).
        boolean hasTime = true ^ StringUtils.isBlank((CharSequence)this.time.element);
        int visibility = 8;
        if (hasTime) {
            visibility = 0;
        }
        textView.setVisibility(visibility);
        if (this.unreadCount.element > 0) {
            card.unreadView.setVisibility(0);
            TextView unreadView = card.unreadView;
            int count = this.unreadCount.element;
            // Counts above 99 are capped in the badge: 5 shows "5", 150 shows "99+".
            String label = count > 99 ? "99+" : String.valueOf(count);
            unreadView.setText(label);
        } else {
            card.unreadView.setVisibility(8);
        }
        card.avatarView.setImageResource(R.drawable.ic_companion_xiaokua_v1);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((String)this.name.element);
        // The ideographic full stop separates the spoken parts, e.g. name, then preview, then the
        // unread text and the hint when present.
        stringBuilder.append('\u3002');
        stringBuilder.append((String)this.preview.element);
        if (this.unreadCount.element > 0) {
            stringBuilder.append('\u3002');
            Context context = card.activity;
            int count = this.unreadCount.element;
            // Unlike the badge, the spoken text gets the full uncapped count.
            stringBuilder.append(context.getString(R.string.companion_home_unread_cd, new Object[]{new Integer(count)}));
        }
        if (this.showPreviewHint.element) {
            stringBuilder.append('\u3002');
            stringBuilder.append(card.activity.getString(R.string.companion_welcome_preview_hint));
        }
        card.root.setContentDescription(stringBuilder.toString());
        // hasLoaded lives on the card, so later runs for the same card update the views but skip
        // the analytics event.
        if (!card.hasLoaded) {
            card.hasLoaded = true;
            if (this.unreadCount.element > 0) {
                hasUnread = true;
            }
            Bundle bundle = new Bundle();
            // The flag is sent as a long, 1 for unread messages and 0 otherwise.
            bundle.putLong("has_unread", hasUnread ? 1L : 0L);
            Analytics.logEvent2(card.activity, bundle, "companion_home_impression");
        }
        return Unit.INSTANCE;
    }
}
