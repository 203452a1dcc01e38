/*
 * Collects the settings of an Android notification and turns them into a platform Notification.
 * The constructor fills in defaults: showWhen on, the held Notification's when set to the current
 * time, its audioStreamType set to -1, visibility 0, and empty action, people, wearable and
 * message lists. build2 wraps this builder in a ListenerRegistry2 and lets the style apply itself
 * to that registry. It then builds through the registry's platform builder and stores the style's
 * template name in the result's extras.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final ArrayList actions;
    public final ArrayList people;
    public final ArrayList wearables;
    public boolean showWhen;
    public boolean onlyAlertOnce;
    public final Notification notification;
    public Bundle extras;
    public NotificationStyle style;
    public int color;
    public boolean localOnly;
    public String channelId;
    public String groupKey;
    public int number;
    public final boolean ready;
    public int visibility;
    public final ArrayList messages;
    public final Context context;
    public boolean colorized;
    public int priority;

    public NotificationBuilder(Context ctx, String channelId) {
        this.context = ctx;
        this.channelId = channelId;
        this.showWhen = true;
        this.actions = new ArrayList();
        this.people = new ArrayList();
        this.wearables = new ArrayList();
        this.onlyAlertOnce = false;
        this.color = 0;
        Notification n = new Notification();
        this.notification = n;
        n.when = System.currentTimeMillis();
        n.audioStreamType = -1;
        this.visibility = 0;
        this.messages = new ArrayList();
        this.ready = true;
    }

    /**
     * Caps text at 5120 chars: a 6000-char text returns its first 5120 chars, while shorter text
     * and null come back unchanged.
     */
    public static CharSequence limitText(CharSequence text) {
        return text == null ? text : (text.length() > 5120 ? text.subSequence(0, 5120) : text);
    }

    public final Notification build2() {
        ListenerRegistry2 registry = new ListenerRegistry2(this);
        NotificationBuilder builder = (NotificationBuilder)registry.owner;
        NotificationStyle notifStyle = builder.style;
        if(notifStyle != null)
            notifStyle.apply(registry);
        Notification notif = ((Notification.Builder)registry.platformBuilder).build();
        // The template name is written only when a style was set, the built notification has
        // extras and the style returns a non-null name.
        if(notifStyle != null && (notif.extras != null)) {
            String template = notifStyle.getTemplateName();
            if(template != null)
                notif.extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", template);
        }

        return notif;
    }

    /**
     * Changes only the bits in mask: with mask 0x10, true sets bit 0x10 and false clears it,
     * leaving the other flags as they were.
     */
    public final void setFlag(int mask, boolean value) {
        if(value)
            notification.flags |= mask;
        else
            notification.flags &= ~mask;
    }
    
    public final void setStyle(NotificationStyle nstyle) {
        if(style != nstyle) {            
            style = nstyle;
            // Links the style back to this builder; the recursive call then finds style already
            // equal to nstyle and returns, so the recursion stops after one step.
            if(nstyle != null && (NotificationBuilder)nstyle.builder != this) {                
                nstyle.builder = this;
                setStyle(nstyle);
            }
        }
    }
}
