/*
 * A two-argument function whose invoke runs one of seven unrelated bodies chosen by caseId, with
 * receiver cast to whatever that body needs. The bodies return an element unless it is the job
 * held in a ref, start a download and refresh the downloads list, pad a fullscreen overlay's
 * controls from window insets, launch a site toggle, fold a flow emission's context against the
 * collecting context, and find the first match of a set of chars or strings in a character
 * sequence. The caller must pair each caseId with a receiver and arguments of the matching types,
 * or a cast throws ClassCastException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import dev.qki.browser.ui.DownloadsActivity;
import dev.qki.browser.ui.MoreSitesActivity;

import java.util.Iterator;
import java.util.List;

public final class CancelHandle implements Function2 {
   // caseId selects which of the merged function bodies runs
   public final int caseId;
   /**
    * Its type depends on caseId: a Ref, an activity, an overlay, a SafeCollector, a char array or
    * a List of strings.
    */
   public final Object receiver;

   public CancelHandle(Object receiver, int caseId) {
      this.caseId = caseId;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int caseId = this.caseId;
      kotlin.Unit unit = cn4.a;
      Object receiver = this.receiver;
      switch(caseId) {
      case 0: {
         Ref.ObjectRef jobRef = (Ref.ObjectRef)receiver;
         Long value = (Long)first;
         Job element = (Job)second;
         Object job = jobRef.element;
         // An empty ref calls j22.f with "job" and then throws, so no comparison is made without a
         // job.
         if (job == null) {
            j22.f("job");
            throw null;
         }

         // Returns the element unless it is the very object held in the ref, in which case null.
         return element != (Job)job ? element : null;
      }
      case 1: {
         DownloadsActivity activity = (DownloadsActivity)receiver;
         String url = (String)first;
         String fileName = (String)second;
         int classInit = DownloadsActivity.classInitTrigger;
         // getClass() only dereferences url, so a null url throws NullPointerException before any
         // download is started.
         url.getClass();
         DownloadCoordinator coordinator = DownloadCoordinator.INSTANCE;
         DownloadCoordinator.startDownload(activity, url, null, null, null, null, true, false, fileName, 0L, false);
         activity.refreshList(true);
         return unit;
      }
      case 2: {
         FullscreenVideoOverlay overlay = (FullscreenVideoOverlay)receiver;
         View view = (View)first;
         WindowInsets insets = (WindowInsets)second;
         view.getClass();
         insets.getClass();
         // Example: insets left 10, top 20, right 30 give the top bar padding 18, 28, 38 with its
         // bottom kept, and the bottom bar left 22, right 42 and bottom inset plus 8.
         InsetValues values = InsetsHelper.extractInsets(insets);
         ControlsHolder controls = overlay.controls;
         View topBar = (LinearLayout)controls.topBar;
         int left = values.left;
         int top = values.top + 8;
         int right = values.right;
         int end = right + 8;
         topBar.setPadding(left + 8, top, end, topBar.getPaddingBottom());
         View bottomBar = (LinearLayout)controls.bottomBar;
         bottomBar.setPadding(left + 12, bottomBar.getPaddingTop(), right + 12, values.bottom + 8);
         // The button from controls.lockButton reuses the padded top and end values as margins,
         // and is changed only when its layout params support margins.
         View menuButton = (ImageButton)controls.lockButton;
         ViewGroup.LayoutParams layoutParams = menuButton.getLayoutParams();
         ViewGroup.MarginLayoutParams params = null;
         if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams)layoutParams;
         }

         if (params != null) {
            params.topMargin = top;
            params.setMarginEnd(end);
            menuButton.setLayoutParams(params);
         }

         // The same insets object it was given is returned.
         return insets;
      }
      case 3: {
         MoreSitesActivity activity = (MoreSitesActivity)receiver;
         SiteEntry site = (SiteEntry)first;
         boolean enabled = (Boolean)second;
         int classInit = MoreSitesActivity.classInitTrigger;
         site.getClass();
         // invoke itself returns Unit; toggleSite with the site and flag runs in the lambda handed
         // to Coroutines.launch with the activity's scope.
         Coroutines.launch(ActivityScope.of(activity), null, null, (scope, cont) -> SiteSearchLoaderKt.toggleSite(activity, site, enabled, (kotlin.coroutines.Continuation) cont), 3);
         return unit;
      }
      case 4: {
         SafeCollector scope = (SafeCollector)receiver;
         int count = (Integer)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         // Runs once per element of the emitting context, folding a count: each element equal to
         // the collecting context's element adds one, and any other mismatch sets the count to
         // Integer.MIN_VALUE.
         CoroutineContext.Key key = element.getKey();
         CoroutineContext.Element current = scope.collectContext.get(key);
         if (key == Job.Key) {
            Job expected = (Job)current;
            Job job = (Job)element;
            Job found = null;
            // Climbs from the emitting job through ScopeCoroutine parents, stopping at the
            // expected job or at the first job that is not a ScopeCoroutine; a chain that runs out
            // of parents leaves found null.
            while(job != null) {
               if (job == expected || !(job instanceof ScopeCoroutine)) {
                  found = job;
                  break;
               }

               ScopeCoroutine coroutine = (ScopeCoroutine)job;
               ChildHandle parent = coroutine.getParentHandle$kotlinx_coroutines_core();
               if (parent != null) {
                  job = parent.getParent();
                  continue;
               }

               job = null;
            }

            // Any found job other than expected throws, including a null found when a job was
            // expected.
            if (found != expected) {
               throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                     + found + ", expected child of " + expected
                     + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                     .toString());
            }

            // The Job element adds to the count only when the collecting context has a job of its
            // own.
            if (expected != null) {
               ++count;
            }
         } else if (element != current) {
            count = Integer.MIN_VALUE;
         } else {
            ++count;
         }

         return count;
      }
      case 5: {
         // Returns the first index at or after startIndex of any of the chars, paired with length
         // 1, or null when none occurs.
         char[] chars = (char[])receiver;
         CharSequence sequence = (CharSequence)first;
         int startIndex = (Integer)second;
         sequence.getClass();
         int index = StringUtils.indexOfAny(sequence, chars, startIndex, false);
         if (index >= 0) {
            return new Pair2(index, 1);
         }

         return null;
      }
      default: {
         // Returns the earliest index at or after startIndex where one of the strings starts,
         // paired with that string's length, or null.
         List strings = (List)receiver;
         CharSequence sequence = (CharSequence)first;
         int startIndex = (Integer)second;
         sequence.getClass();
         Pair2 match;
         // A single string is searched directly; with several, each position is tried in turn and
         // the first string in list order that matches there wins, so list order decides between
         // matches at the same index.
         if (strings.size() == 1) {
            String single = (String)CollectionUtils.firstElement(strings);
            int index = StringUtils.indexOfString(sequence, single, startIndex, false, 4);
            if (index >= 0) {
               match = new Pair2(index, single);
            } else {
               match = null;
            }
         } else {
            // A negative start is clamped to 0, and the range runs to sequence.length() inclusive,
            // so the position just past the end is tried too.
            startIndex = startIndex < 0 ? 0 : startIndex;
            kotlin.ranges.IntProgression indices = new kotlin.ranges.IntRange(startIndex, sequence.length());
            // Strings use String.regionMatches directly; other sequences run the same loop through
            // StringUtils.regionMatches.
            boolean isString = sequence instanceof String;
            int step = indices.getStep();
            int last = indices.getLast();
            match = null;
            if (isString) {
               // An IntRange always steps by 1, so a startIndex past the length skips the loop and
               // gives no match.
               if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                  while(true) {
                     String matched = null;
                     Iterator iterator = strings.iterator();

                     while(iterator.hasNext()) {
                        String candidate = (String)iterator.next();
                        if (candidate.regionMatches(0, (String)sequence, startIndex, candidate.length())) {
                           matched = candidate;
                           break;
                        }
                     }

                     // Example: "abc" with strings ["c", "bc"] from 0 finds nothing at 0, then
                     // "bc" at 1, and returns index 1 with length 2.
                     if (matched != null) {
                        match = new Pair2(startIndex, matched);
                        break;
                     }

                     if (startIndex == last) {
                        break;
                     }

                     startIndex += step;
                  }
               }
            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
               while(true) {
                  String matched = null;
                  Iterator iterator = strings.iterator();

                  while(iterator.hasNext()) {
                     String candidate = (String)iterator.next();
                     if (StringUtils.regionMatches(candidate, 0, sequence, startIndex, candidate.length(), false)) {
                        matched = candidate;
                        break;
                     }
                  }

                  if (matched != null) {
                     match = new Pair2(startIndex, matched);
                     break;
                  }

                  if (startIndex == last) {
                     break;
                  }

                  startIndex += step;
               }
            }
         }

         if (match != null) {
            return new Pair2(match.first, ((String)match.second).length());
         } else {
            return null;
         }
      }
      }
   }
}
