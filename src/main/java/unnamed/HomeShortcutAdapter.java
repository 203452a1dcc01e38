/*
 * A RecyclerView adapter for the home grid: four fixed tool tiles, then one tile per saved site
 * entry, then an add tile that is left out while editing. getItemViewType maps each position to a
 * type, and onCreateViewHolder inflates the layout for that type. onBindViewHolder fills tool
 * tiles through bindToolItem and gives site tiles a label, click handlers and an icon. A site icon
 * is taken from bitmapCache under a key that names its source; on a miss a placeholder is shown
 * and a load task is queued on ImageLoader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dev.qki.browser.R;

import java.util.List;
import java.util.Objects;
import kotlin.Result.Failure;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.collections.EmptyList;

public final class HomeShortcutAdapter extends RecyclerAdapter {
   public static final int[] EMPTY_INT_ARRAY = {};
   /**
    * When true, the add tile is dropped from the count and site tiles are drawn slightly faded and
    * enlarged.
    */
   public boolean editing;
   public ItemMenuHandler itemMenuHandler;
   public kotlin.jvm.functions.Function1<ViewHolder, kotlin.Unit> onStartDrag;
   /**
    * Picks the discover tile's description text and whether its badge is shown.
    */
   public boolean discoverReady;
   // Set when the saved shortcuts changed while the domain-list snackbar was shown.
   public boolean dbChanged;
   public final MainMenuActionHandler shortcutSource;
   public final FaviconSource faviconSource;
   public final ToolAction openHistoryAction;
   public final ToolAction aiToolAction;
   public final ToolAction adblockAction;
   public final ToolAction rewardAction;
   public final ToolAction discoverAction;
   /**
    * Site entries shown from position 4 onward; this starts as the empty list.
    */
   public List items;
   public final Handler mainHandler;
   public final BitmapCache bitmapCache;

   public HomeShortcutAdapter(final MainMenuActionHandler shortcutSource, final FaviconSource faviconSource, final ToolAction openHistoryAction, final ToolAction aiToolAction, final ToolAction adblockAction, final ToolAction rewardAction, final ToolAction discoverAction) {
      super();
      this.shortcutSource = shortcutSource;
      this.faviconSource = faviconSource;
      this.openHistoryAction = openHistoryAction;
      this.aiToolAction = aiToolAction;
      this.adblockAction = adblockAction;
      this.rewardAction = rewardAction;
      this.discoverAction = discoverAction;
      this.items = EmptyList.INSTANCE;
      this.mainHandler = new Handler(Looper.getMainLooper());
      // Holds up to 64 bitmaps shared by all site tiles. Keys carry the icon source (asset:,
      // remote: or file:), and host-based icons are stored under the bare host name.
      this.bitmapCache = new BitmapCache(64);
   }

   @Override
   public final int getItemCount() {
      // Four tool tiles, plus the entries, plus the add tile when not editing. With 3 entries this
      // gives 8, or 7 while editing.
      return this.items.size() + 4 + (!this.editing ? 1 : 0);
   }

   @Override
   public final int getItemViewType(final int position) {
      // The first four positions are the tool tiles; the add tile follows the shortcuts unless editing.
      if (position == 0) {
         return 2;
      } else if (position == 1) {
         return 3;
      } else if (position == 2) {
         return 4;
      } else if (position == 3) {
         return 5;
      } else {
         // With 3 entries the add tile sits at position 7. While editing, that position is past
         // the count, so this check can never match.
         int addPosition = this.items.size() + 4;
         if (!this.editing && position == addPosition) {
            return 1;
         }

         // Type 0 is a site entry tile.
         return 0;
      }
   }

   @Override
   public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Type 1 is the add tile and types 2 to 5 use the tool layout. Every other type, including
      // 0, uses the shortcut layout. Tool tiles and site tiles both use ToolViewHolder, which
      // keeps the type for binding.
      if (viewType != 1) {
         if (viewType != 2 && viewType != 3 && viewType != 4 && viewType != 5) {
            return new ToolViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_home_shortcut, parent, false)), viewType);
         } else {
            return new ToolViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_home_tool, parent, false)), viewType);
         }
      } else {
         return new ItemViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_home_shortcut_add, parent, false)));
      }
   }

   @Override
   public final void onBindViewHolder(final ViewHolder holder, final int position) {
      View itemView = holder.itemView;
      if (holder instanceof ItemViewHolder) {
         // The add tile only responds to taps; clearing the long-click listener makes sure it has
         // no long-press action.
         itemView.setOnClickListener(new HomeClickListener(this, 10));
         itemView.setOnLongClickListener(null);
      } else if (holder instanceof ToolViewHolder) {
         ToolViewHolder toolHolder = (ToolViewHolder)holder;
         int type = toolHolder.type;
         // Type 2 is the AI tool, bound in the final else branch. Types 3 to 5 are the other
         // tools, and any other type is a site entry.
         if (type != 2) {
            if (type == 3) {
               this.bindToolItem(toolHolder, R.string.home_tool_adblock, R.drawable.ic_menu_adblock, String.valueOf(R.string.home_tool_adblock), this.adblockAction, R.string.home_tool_adblock, false);
            } else if (type == 4) {
               this.bindToolItem(toolHolder, R.string.home_tool_reward, R.drawable.ic_home_reward, String.valueOf(R.string.home_tool_reward), this.rewardAction, R.string.home_tool_reward, false);
            } else if (type == 5) {
               boolean ready = this.discoverReady;
               int descriptionRes;
               if (ready) {
                  descriptionRes = R.string.home_tool_discover_ready;
               } else {
                  descriptionRes = R.string.home_tool_discover;
               }

               this.bindToolItem(toolHolder, R.string.home_tool_discover, R.drawable.ic_menu_discover, "discover", this.discoverAction, descriptionRes, ready);
            } else {
               // Site entries come after the four tool tiles, so position 4 reads items index 0.
               SiteEntry entry = (SiteEntry)this.items.get(position - 4);
               TextView label = toolHolder.label;
               View entryView = toolHolder.itemView;
               ImageView icon = toolHolder.icon;
               String title = entry.title;
               String url = entry.url;
               // Shows the URL when the title is blank.
               label.setText(StringUtils.isBlank(title) ? url : title);
               // Removes the tint that tool tiles apply, so site icons draw in their own colours.
               icon.setImageTintList(null);
               // Sets the icon tag to the entry URL, where tool tiles use a fixed name.
               icon.setTag(url);
               entryView.setAlpha(this.editing ? 0.92F : 1.0F);
               entryView.setScaleX(this.editing ? 1.04F : 1.0F);
               entryView.setScaleY(this.editing ? 1.04F : 1.0F);
               entryView.setContentDescription(null);
               entryView.setOnClickListener(new ClickListener(this, entry, 8));
               entryView.setOnLongClickListener(new LongClickListener(1, this, toolHolder, entry));
               String iconUrl = entry.iconUrl;
               BitmapCache cache = this.bitmapCache;
               // The icon source depends on iconUrl. A missing or blank value uses the site's
               // host, a value starting with / or file: reads a local file, http(s) fetches
               // remotely, and anything else is looked up under an asset: key.
               if (iconUrl == null || StringUtils.isBlank(iconUrl)) {
                  Object host;
                  // Any throwable from parsing becomes a Failure, which is then treated as having
                  // no host.
                  try {
                     host = Uri.parse(url).getHost();
                  } catch (Throwable error) {
                     host = new Failure(error);
                  }

                  String hostName = (String)(!(host instanceof Failure) ? host : null);
                  if (hostName == null) {
                     hostName = "";
                  }

                  // The host name itself is the cache key, and a missing host gives the empty key.
                  String hostKey = "".concat(hostName);
                  Bitmap cached = (Bitmap)cache.get(hostKey);
                  if (cached != null) {
                     icon.setImageBitmap(cached);
                  } else {
                     String entryTitle = entry.title;
                     // The placeholder is built from the title, or from the host name when the
                     // title is blank.
                     icon.setImageBitmap(AdBlockUtils.createPlaceholder(128, StringUtils.isBlank(entryTitle) ? hostName : entryTitle));
                     // No load is queued when there is no host to look up.
                     if (!StringUtils.isBlank(hostName)) {
                        String entryUrl = entry.url;
                        ImageLoader.load(new HostImageTask(hostName, this, hostKey, toolHolder, entryUrl, entry));
                     }
                  }
               } else if (!StringsKt.startsWith(iconUrl, "/", false) && !StringsKt.startsWith(iconUrl, "file:", false)) {
                  if (!StringsKt.startsWith(iconUrl, "http://", true) && !StringsKt.startsWith(iconUrl, "https://", true)) {
                     Bitmap cached = (Bitmap)cache.get("asset:".concat(iconUrl));
                     if (cached != null) {
                        icon.setImageBitmap(cached);
                     } else {
                        // The placeholder uses the label text set above, which is the title or the
                        // URL.
                        icon.setImageBitmap(AdBlockUtils.createPlaceholder(128, label.getText().toString()));
                        ImageLoader.load(new DeferredTask(this, iconUrl, toolHolder, url, 4));
                     }
                  } else {
                     String entryUrl = entry.url;
                     String remoteKey = "remote:".concat(iconUrl);
                     Bitmap cached = (Bitmap)cache.get(remoteKey);
                     if (cached != null) {
                        icon.setImageBitmap(cached);
                     } else {
                        icon.setImageBitmap(AdBlockUtils.createPlaceholder(128, label.getText().toString()));
                        ImageLoader.load(new RemoteImageTask(iconUrl, this, remoteKey, toolHolder, entryUrl));
                     }
                  }
               } else {
                  String entryUrl = entry.url;
                  // Both /a.png and file:/a.png strip to /a.png, so both give the cache key
                  // file:/a.png.
                  String externalFilePath = StringUtils.removePrefix(iconUrl, "file:");
                  String fileKey = "file:".concat(externalFilePath);
                  Bitmap cached = (Bitmap)cache.get(fileKey);
                  if (cached != null) {
                     icon.setImageBitmap(cached);
                  } else {
                     icon.setImageBitmap(AdBlockUtils.createPlaceholder(128, label.getText().toString()));
                     // Local files use a different RemoteImageTask constructor, which takes the
                     // stripped path and the file key.
                     ImageLoader.load(new RemoteImageTask(this, fileKey, externalFilePath, toolHolder, entryUrl));
                  }
               }
            }
         } else {
            // Type 2, the AI tool tile.
            this.bindToolItem(toolHolder, R.string.home_tool_ai, R.drawable.ic_home_chatgpt, "chatgpt", this.aiToolAction, R.string.home_tool_ai, false);
         }
      }
   }

   /**
    * Binds a fixed tool tile: title, tinted icon, optional badge, description and click action. It
    * also resets the alpha and scale that editing gives site tiles, and turns off long clicks so a
    * long press on a tool tile does nothing.
    */
   public final void bindToolItem(final ToolViewHolder holder, final int titleRes, final int iconRes, final String tag, final Function0 action, final int descriptionRes, final boolean showBadge) {
      View itemView = holder.itemView;
      String title = itemView.getContext().getString(titleRes);
      holder.label.setText(title);
      ImageView icon = holder.icon;
      icon.setImageResource(iconRes);
      icon.setImageTintList(ColorLists.getColorStateList(icon.getContext(), R.color.qki_welcome_text));
      icon.setTag(tag);
      View badge = holder.badge;
      if (badge != null) {
         // 0 and 8 are View.VISIBLE and View.GONE, so a hidden badge takes up no space.
         badge.setVisibility(showBadge ? 0 : 8);
      }

      itemView.setAlpha(1.0F);
      itemView.setScaleX(1.0F);
      itemView.setScaleY(1.0F);
      itemView.setContentDescription(itemView.getContext().getString(descriptionRes));
      itemView.setOnClickListener(new ClickListener(this, action, 9));
      itemView.setOnLongClickListener(null);
      itemView.setLongClickable(false);
   }
}
