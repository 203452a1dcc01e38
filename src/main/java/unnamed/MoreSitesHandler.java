/*
 * Kotlin one-argument callback for the more-sites list, whose behavior is chosen by mode. Each
 * call takes a SiteEntry and looks up the matching home site in the activity's homeSiteStore by
 * id, source key and URL. Mode 0 returns that match, which may be null. Mode 1 opens the home-site
 * editor for it, or shows a toast when there is none. Any other mode logs a click with a resolved
 * title and URL. Modes other than 0 return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.Toast;

import dev.qki.browser.R;
import dev.qki.browser.ui.EditHomeSiteActivity;
import dev.qki.browser.ui.MoreSitesActivity;
import kotlin.Unit;

public final class MoreSitesHandler implements Function1 {
   public final int mode;
   public final MoreSitesActivity activity;

   public MoreSitesHandler(MoreSitesActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final Object invoke(Object item) {
      int mode = this.mode;
      Unit unit = Unit.INSTANCE;
      MoreSitesActivity activity = this.activity;
      SiteEntry entry = (SiteEntry)item;
      switch (mode) {
         case 0:
            int lookupCompanionId = MoreSitesActivity.COMPANION_ID;
            // getClass rejects a null entry with NullPointerException before the lookup.
            entry.getClass();
            return activity.homeSiteStore.findItem(entry.id, entry.sourceKey, entry.url);
         case 1:
            int editCompanionId = MoreSitesActivity.COMPANION_ID;
            entry.getClass();
            SiteEntry2 homeSite = activity.homeSiteStore.findItem(entry.id, entry.sourceKey, entry.url);
            // Editing needs a home-site copy; without one, only the more_sites_edit_need_home
            // toast appears.
            if (homeSite == null) {
               Toast.makeText(activity, R.string.more_sites_edit_need_home, 0).show();
               return unit;
            }

            int editorCompanionId = EditHomeSiteActivity.COMPANION_ID;
            activity.startActivity(EditHomeSiteIntents.create(activity, homeSite));
            return unit;
         default:
            int clickCompanionId = MoreSitesActivity.COMPANION_ID;
            entry.getClass();
            String title = entry.title;
            // If the match has a non-null title, a non-blank one wins; otherwise the entry title
            // is used as it is, even when blank. A match titled "  " with entry title "News" gives
            // "News". With no match, or a match without a title, a blank entry title falls back to
            // the entry URL.
            SiteEntry2 match = activity.homeSiteStore.findItem(entry.id, entry.sourceKey, entry.url);
            if (match != null) {
               String homeTitle = match.title;
               if (homeTitle != null) {
                  if (StringUtils.isBlank(homeTitle)) {
                     homeTitle = title;
                  }

                  title = homeTitle;
                  if (homeTitle == null) {
                     if (StringUtils.isBlank(title)) {
                        title = entry.url;
                     } else {
                        title = entry.title;
                     }
                  }
               } else if (StringUtils.isBlank(title)) {
                  title = entry.url;
               }
            } else if (StringUtils.isBlank(title)) {
               title = entry.url;
            }

            String url;
            // The URL prefers the match's non-null URL and otherwise uses the entry's.
            if (match != null) {
               url = match.url;
               if (url == null) {
                  url = entry.url;
               }
            } else {
               url = entry.url;
            }

            Analytics.logSiteClick(activity, title, url, entry.id);
            return unit;
      }
   }
}
