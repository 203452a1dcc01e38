/*
 * Drives one RecyclerView list in one of eight modes, fixed by the constructor through viewType:
 * chat messages (0), bookmarks (1), saved conversations (2), memory entries (3), discover articles
 * (4), browsing history (5), book search hits (6), and omnibox suggestions (7 and any other
 * value). Each constructor stores that mode's row list and callbacks in the three untyped fields
 * data, items and extra. Every other method switches on viewType and casts those fields back, so a
 * field's meaning depends on the mode. RecyclerView asks getItemCount and getItemViewType first,
 * then onCreateViewHolder to inflate and check a row layout, then onBindViewHolder to fill the row
 * and wire its click listeners. In chat mode, rows come from a MessageListDiffer whose updates
 * reach the adapter through an AdapterListUpdateCallback; the other modes show the lists they hold
 * and redraw when replace or refresh calls notifyDataSetChanged.
 */
package unnamed;

import coil.request.ImageRequest;
import coil.ImageLoader;
import coil.Coil;
import coil.transform.CircleCropTransformation;
import com.google.android.material.color.MaterialColors;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import dev.qki.browser.R;
import dev.qki.browser.data.BookmarkEntity;
import dev.qki.browser.data.ChatGptConversationEntity;
import dev.qki.browser.data.HistoryEntity;

import io.legado.app.data.entities.SearchBook;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BrowserListAdapter extends RecyclerAdapter {
    // Selects which list this adapter shows and how its rows are bound.
    public final int viewType;
    /**
     * Per mode, this holds: the MessageListDiffer in mode 0; the entry list in modes 1, 2 and 5;
     * the article list in mode 4; the edit function in mode 3; the select callback in mode 6; and
     * the suggestion callback in mode 7. Every cast of this field in the class must match this
     * table, or it fails with a ClassCastException.
     */
    public final Object data;
    /**
     * Per mode, this holds: the host in mode 0; the open callback in modes 1, 2 and 5; the delete
     * function in mode 3; the article click callback in mode 4; and the row list in modes 6 and 7,
     * which both getItemCount and the binders read.
     */
    public final Object items;
    /**
     * Per mode, this holds: the actions in mode 0; the delete callback in modes 1, 2 and 5; the
     * row list in mode 3; the optional account callback in mode 4, where null turns account clicks
     * off; the current SearchEngine in mode 7; and null in mode 6. It is the only mutable field,
     * and rows already on screen pick up a new value only when they are rebound.
     */
    public Object extra;

    /** Shows the given discover articles in place of the current ones. */
    public final void replace(List articles) {
        ((List) this.data).clear();
        ((List) this.data).addAll(articles);
        // Only mode 4 can use replace, because data must be a List; in modes 0, 3, 6 and 7 it
        // holds a differ or a callback, so the cast fails. The list is cleared before the copy, so
        // passing the adapter's own data list leaves it empty. notifyDataSetChanged then rebinds
        // every visible row without item animations.
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row without touching any list. This is how changes made elsewhere become
     * visible, such as a new SearchEngine stored in extra, or edits to a caller-owned entry list
     * passed to the list constructor.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Omnibox mode (7) starts with no rows. Until extra is reassigned, SearchEngine.BING picks the
     * logo shown on search suggestions.
     */
    public BrowserListAdapter(OmniboxCallback onSuggestionClick) {
        this.viewType = 7;
        this.data = onSuggestionClick;
        this.items = new ArrayList<>();
        this.extra = SearchEngine.BING;
    }

    /**
     * Discover mode (4): the article list starts empty and is filled through replace.
     * onAccountClick may be null, which leaves the account name and avatar unclickable.
     */
    public BrowserListAdapter(ArticleCallback onArticleClick, ArticleCallback onAccountClick) {
        this.viewType = 4;
        this.data = new ArrayList<>();
        this.items = onArticleClick;
        this.extra = onAccountClick;
    }

    /**
     * Entry-list modes keep the given list itself, not a copy, so the caller's later edits appear
     * after refresh. The bind code expects bookmarks with viewType 1, conversations with 2 and
     * history entries with 5; any value from 7 up gives omnibox behaviour.
     */
    public BrowserListAdapter(ArrayList entries, ItemCallback onOpen, ItemCallback onDelete, int viewType) {
        this.viewType = viewType;
        this.data = entries;
        this.items = onOpen;
        this.extra = onDelete;
    }

    /**
     * Memory mode (3): the row list lives in extra and starts empty, while data and items hold the
     * edit and delete functions.
     */
    public BrowserListAdapter(Function1 onEdit, Function1 onDelete) {
        this.viewType = 3;
        this.data = onEdit;
        this.items = onDelete;
        this.extra = new ArrayList<>();
    }

    /**
     * Book search mode (6): rows are SearchBook hits kept in items. extra stays null because this
     * mode never reads it.
     */
    public BrowserListAdapter(ItemCallback onSelect) {
        this.viewType = 6;
        this.data = onSelect;
        this.items = new ArrayList<>();
    }

    /**
     * Chat mode (0): rows belong to a MessageListDiffer that computes list changes on a background
     * pool. AdapterListUpdateCallback turns each computed change into this adapter's notifyItem
     * calls. A ChangeListener built on this adapter is added to the differ's listeners.
     */
    public BrowserListAdapter(CompanionHost host, CompanionActions actions) {
        this.viewType = 0;
        ChangeListener onChange = new ChangeListener(this);
        Object mainDispatcher = MessageListDiffer.mainDispatcher;
        ListUpdateCallback onUpdate = new AdapterListUpdateCallback(this);
        // Message diffs run on a shared, lazily created two-thread pool.
        ExecutorService executor;
        // The null check and the store happen under one lock, so two adapters built at the same
        // time cannot each create a pool; every later adapter reuses the stored one.
        synchronized (DiffExecutor.lock) {
            executor = DiffExecutor.executor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                DiffExecutor.executor = executor;
            }
        }
        ExecutorService backgroundInvoker = executor;
        // The differ receives both the update callback and the pool; data keeps it so that
        // counting and binding can read its readOnlyList.
        MessageListDiffer session = new MessageListDiffer(onUpdate, backgroundInvoker);
        this.data = session;
        session.listeners.add(onChange);
        this.items = host;
        this.extra = actions;
    }

    @Override
    public final int getItemCount() {
        // Counts whichever list the mode keeps: the differ's read-only snapshot in mode 0, data in
        // modes 1, 2, 4 and 5, extra in mode 3, and items in mode 6, mode 7 and any unknown mode.
        switch (this.viewType) {
            case 0:
                return ((MessageListDiffer) this.data).readOnlyList.size();
            case 1:
                return ((ArrayList) this.data).size();
            case 2:
                return ((ArrayList) this.data).size();
            case 3:
                return ((ArrayList) this.extra).size();
            case 4:
                return ((List) this.data).size();
            case 5:
                return ((ArrayList) this.data).size();
            case 6:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                // Role "user" gives type 1, "system" gives 3 and any other role gives 2;
                // onCreateViewHolder maps the same numbers to the user, system and bot layouts.
                // The role must not be null, because a switch on a String dereferences it.
                return switch (((ChatItem) ((MessageListDiffer) this.data).readOnlyList.get(position)).role) {
                    case "user" -> 1;
                    case "system" -> 3;
                    default -> 2;
                };
            // Headers are type 0 and suggestions are type 1, matching the two layouts the default
            // branch of onCreateViewHolder inflates. A row of any other class goes to
            // ExceptionThrower.throwInternalError.
            case 7:
                Object omniboxRow = ((ArrayList) this.items).get(position);
                if (!(omniboxRow instanceof OmniboxHeaderItem)) {
                    if (omniboxRow instanceof OmniboxSuggestionItem) {
                        return 1;
                    }
                    ExceptionThrower.throwInternalError();
                }
                return 0;
            default:
                // Every other mode has a single row kind, so it defers to the superclass.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // Chat rows go through the payload-aware overload. The empty payload list means
                // the "speak" shortcut never applies, so the row gets a full bind.
                onBindViewHolder(holder, position, new ArrayList<>());
                return;
            case 1: {
                BookmarkViewHolder bookmarkHolder = (BookmarkViewHolder) holder;
                View itemView = bookmarkHolder.itemView;
                View deleteButton = bookmarkHolder.deleteButton;
                BookmarkEntity item = (BookmarkEntity) ((ArrayList) this.data).get(position);
                TextView textView = bookmarkHolder.titleView;
                String title = item.title;
                String url = item.url;
                // A blank title falls back to the URL, so a bookmark saved without a title shows
                // its URL in both text views.
                textView.setText(StringUtils.isBlank(title) ? url : title);
                bookmarkHolder.urlView.setText(url);
                // The content description is set from a localized string on every bind, so screen
                // readers announce the delete button in the current language.
                deleteButton.setContentDescription(itemView.getContext().getString(R.string.bookmarks_delete_item));
                // Both listeners capture this row's entity; the last argument, 0 for the row and 1
                // for the delete button, is the only thing that tells them apart.
                itemView.setOnClickListener(new BookmarkClickListener(this, item, 0));
                deleteButton.setOnClickListener(new BookmarkClickListener(this, item, 1));
                return;
            }
            case 2: {
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
                View deleteButton = historyHolder.deleteButton;
                View itemView = historyHolder.itemView;
                ChatGptConversationEntity conversation = (ChatGptConversationEntity) ((ArrayList) this.data).get(position);
                TextView titleView = historyHolder.titleView;
                String title = conversation.title;
                String preview = conversation.preview;
                // A blank conversation title is replaced by the generic localized title, so no row
                // is left without a heading.
                if (StringUtils.isBlank(title)) {
                    title = itemView.getContext().getString(R.string.chatgpt_title);
                }
                titleView.setText(title);
                // The 60000 ms minimum resolution rounds to whole minutes, so recent updates never
                // show seconds.
                CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(conversation.updatedAt,
                        System.currentTimeMillis(), 60000L);
                // The subtitle is the relative time alone, or, when a non-blank preview exists,
                // time and preview joined, for example "5 minutes ago · Hello".
                historyHolder.urlView.setText(!StringUtils.isBlank(preview) ? relativeTime + " · " + preview : relativeTime);
                // As with bookmarks, the row and the delete button get the same conversation and
                // differ only by the last argument, 0 or 1.
                itemView.setOnClickListener(new ChatGptClickListener(this, conversation, 0));
                deleteButton.setContentDescription(itemView.getContext().getString(R.string.chatgpt_history_delete));
                deleteButton.setOnClickListener(new ChatGptClickListener(this, conversation, 1));
                return;
            }
            case 3: {
                MemoryViewHolder memoryHolder = (MemoryViewHolder) holder;
                // In this mode the rows are read from extra, not data, because data holds the edit
                // function.
                MemoryItem entry = (MemoryItem) ((ArrayList) this.extra).get(position);
                // Both memory listeners use the holder's adapter reference and capture this entry,
                // so edit and delete act on the entry bound at that time. A blank label falls back
                // to the raw key.
                BrowserListAdapter adapter = memoryHolder.adapter;
                MemoryItemBinding binding = memoryHolder.binding;
                TextView keyText = (TextView) binding.keyText;
                String label = entry.label;
                keyText.setText(StringUtils.isBlank(label) ? entry.key : label);
                ((TextView) binding.valueText).setText(entry.value);
                ((MaterialButton) binding.editButton).setOnClickListener(new MemoryClickListener(adapter, entry, 0));
                ((MaterialButton) binding.deleteButton).setOnClickListener(new MemoryClickListener(adapter, entry, 1));
                return;
            }
            case 4: {
                DiscoverArticleViewHolder articleHolder = (DiscoverArticleViewHolder) holder;
                DiscoverArticle article = (DiscoverArticle) ((List) this.data).get(position);
                BrowserListAdapter adapter = articleHolder.adapter;
                Integer coverPlaceholder = R.drawable.ic_menu_discover;
                DiscoverArticleBinding binding = articleHolder.binding;
                View card = (MaterialCardView) binding.card;
                String title = article.title;
                String coverUrl = article.coverUrl;
                String accountName = article.accountName;
                String displayName;
                // The display name is the account name unless that is null or blank, in which case
                // a localized fallback is used. The avatar-letter scan below depends on
                // displayName never being null.
                if (accountName != null) {
                    if (!StringUtils.isBlank(accountName)) {
                        displayName = accountName;
                    } else {
                        displayName = null;
                    }
                    if (displayName == null) {
                        displayName = card.getContext().getString(R.string.discover_account_fallback);
                    }
                } else {
                    displayName = card.getContext().getString(R.string.discover_account_fallback);
                }
                TextView accountNameText = (TextView) binding.accountNameText;
                View squareCoverLayout = (LinearLayout) binding.squareCoverLayout;
                View wideCoverLayout = (LinearLayout) binding.wideCoverLayout;
                TextView avatarLetterText = (TextView) binding.avatarLetterText;
                ImageView avatarImage = (ImageView) binding.avatarImage;
                accountNameText.setText(displayName);
                TextView timeText = (TextView) binding.timeText;
                // updateTime wins over publishTime, and only a null updateTime falls back. A blank
                // updateTime therefore hides publishTime and leaves the time label empty.
                String timestamp = article.updateTime;
                if (timestamp == null) {
                    timestamp = article.publishTime;
                }
                CharSequence relativeTime;
                if (timestamp != null && !StringUtils.isBlank(timestamp)) {
                    Object parsed;
                    try {
                        // Instant.parse accepts only ISO-8601 instants that carry a zone, such as
                        // a trailing Z; anything else throws. The exception is caught as a
                        // ResultFailure and becomes an empty time label, so a bad timestamp never
                        // breaks binding.
                        parsed = Instant.parse(timestamp).toEpochMilli();
                    } catch (Throwable e) {
                        parsed = new ResultFailure(e);
                    }
                    Long millis = (Long) (parsed instanceof ResultFailure ? null : parsed);
                    if (millis != null) {
                        // Uses the same one-minute resolution as conversation rows, plus one extra
                        // DateUtils format flag.
                        relativeTime = DateUtils.getRelativeTimeSpanString(millis.longValue(),
                                System.currentTimeMillis(), 60000L, 262144);
                    } else {
                        relativeTime = "";
                    }
                } else {
                    relativeTime = "";
                }
                timeText.setText(relativeTime);
                String avatarUrl = article.avatarUrl;
                // The avatar fallback shows the first non-whitespace character of the account name.
                int index = 0;
                Character firstChar;
                // The scan stops at the first non-whitespace character; for example, "  Daily"
                // skips two spaces and yields 'D'.
                while (true) {
                    if (index >= displayName.length()) {
                        firstChar = null;
                        break;
                    }
                    char charAt = displayName.charAt(index);
                    if (!CharUtils.isWhitespace(charAt)) {
                        firstChar = charAt;
                        break;
                    }
                    index++;
                }
                String avatarLetter;
                // A name made only of whitespace leaves firstChar null, and a fixed fallback
                // character is shown instead.
                if (firstChar == null || (avatarLetter = firstChar.toString()) == null) {
                    avatarLetter = "\u5fae";
                }
                // A non-blank avatar URL shows the circle-cropped remote image and hides the
                // letter; otherwise only the letter shows (0 is VISIBLE, 8 is GONE). Both
                // visibilities are set on every bind because a recycled row keeps the previous
                // article's state.
                if (avatarUrl != null && !StringUtils.isBlank(avatarUrl)) {
                    avatarImage.setVisibility(0);
                    avatarLetterText.setVisibility(8);
                    ImageLoader loader = Coil.imageLoader(avatarImage.getContext());
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(avatarImage.getContext());
                    imageRequestBuilder.data(avatarUrl);
                    imageRequestBuilder.target(avatarImage);
                    imageRequestBuilder.transformations(new CircleCropTransformation());
                    // The same background drawable stands in while loading and after a failure, so
                    // a failed avatar still leaves that background in place.
                    imageRequestBuilder.placeholder(R.drawable.bg_discover_avatar);
                    imageRequestBuilder.error(R.drawable.bg_discover_avatar);
                    loader.enqueue(imageRequestBuilder.build());
                } else {
                    avatarImage.setVisibility(8);
                    avatarLetterText.setVisibility(0);
                    avatarLetterText.setText(avatarLetter);
                }
                String coverStyleName = article.coverStyle;
                String trimmedStyle;
                String normalizedStyle;
                // The style is trimmed and lowercased with Locale.ROOT, so " Square " and "SQUARE"
                // both match "square" whatever the device language.
                if (coverStyleName != null && (trimmedStyle = StringUtils.trim(coverStyleName).toString()) != null) {
                    normalizedStyle = trimmedStyle.toLowerCase(Locale.ROOT);
                } else {
                    normalizedStyle = null;
                }
                // Without an explicit style, only the "/sz_mmbiz_" cover images are shown square.
                boolean isSquare = Equality.areEqual(normalizedStyle, "square");
                CoverStyle coverStyle = CoverStyle.SQUARE;
                if (!isSquare) {
                    boolean isWide = Equality.areEqual(normalizedStyle, "wide");
                    CoverStyle wideStyle = CoverStyle.WIDE;
                    if (isWide) {
                        coverStyle = wideStyle;
                    } else {
                        // A null cover URL is treated as empty, which never contains the marker,
                        // so such an article gets a wide cover unless its style says "square".
                        String lowerCoverUrl = (coverUrl == null ? "" : coverUrl).toLowerCase(Locale.ROOT);
                        if (!StringUtils.contains(lowerCoverUrl, "/sz_mmbiz_", false)) {
                            coverStyle = wideStyle;
                        }
                    }
                }
                // In this dispatch SQUARE has ordinal 0 and WIDE has 1; any other value goes to
                // throwInternalError.
                int ordinal = coverStyle.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        ExceptionThrower.throwInternalError();
                        return;
                    }
                    // Only one cover layout is visible at a time. Each layout has its own title
                    // and image views, so the title and image go into the one being shown.
                    wideCoverLayout.setVisibility(0);
                    squareCoverLayout.setVisibility(8);
                    ((TextView) binding.wideTitleText).setText(title);
                    ShapeableImageView wideCover = (ShapeableImageView) binding.wideCoverImage;
                    ImageLoader loader = Coil.imageLoader(wideCover.getContext());
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(wideCover.getContext());
                    imageRequestBuilder.data(coverUrl);
                    imageRequestBuilder.target(wideCover);
                    // The discover icon is both the placeholder and the error image, and crossfade
                    // fades the loaded cover in over it.
                    imageRequestBuilder.placeholder(coverPlaceholder);
                    imageRequestBuilder.error(coverPlaceholder);
                    imageRequestBuilder.crossfade(true);
                    loader.enqueue(imageRequestBuilder.build());
                } else {
                    wideCoverLayout.setVisibility(8);
                    squareCoverLayout.setVisibility(0);
                    ((TextView) binding.squareTitleText).setText(title);
                    ShapeableImageView squareCover = (ShapeableImageView) binding.squareCoverImage;
                    ImageLoader loader = Coil.imageLoader(squareCover.getContext());
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(squareCover.getContext());
                    imageRequestBuilder.data(coverUrl);
                    imageRequestBuilder.target(squareCover);
                    imageRequestBuilder.placeholder(coverPlaceholder);
                    imageRequestBuilder.error(coverPlaceholder);
                    imageRequestBuilder.crossfade(true);
                    loader.enqueue(imageRequestBuilder.build());
                }
                // A tap anywhere on the card reports this article through ItemClickListener; the
                // account views get a separate listener below.
                card.setOnClickListener(new ItemClickListener(adapter, article, 4));
                ArticleCallback onAccountClick = (ArticleCallback) adapter.extra;
                if (onAccountClick != null) {
                    String accountId = article.accountId;
                    // Account clicks are wired only when a callback exists and the article has a
                    // non-blank accountId or accountName. An article that shows only the fallback
                    // name, with no id, stays unclickable.
                    if (accountId != null && !StringUtils.isBlank(accountId) || accountName != null && !StringUtils.isBlank(accountName)) {
                        ItemClickListener accountListener = new ItemClickListener(onAccountClick, article, 5);
                        accountNameText.setOnClickListener(accountListener);
                        avatarImage.setOnClickListener(accountListener);
                        avatarLetterText.setOnClickListener(accountListener);
                        return;
                    }
                }
                // Listeners are cleared explicitly, because a recycled holder would otherwise keep
                // the previous article's account listener.
                accountNameText.setOnClickListener(null);
                avatarImage.setOnClickListener(null);
                avatarLetterText.setOnClickListener(null);
                return;
            }
            case 5: {
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
                HistoryEntity entry = (HistoryEntity) ((ArrayList) this.data).get(position);
                TextView titleView = historyHolder.titleView;
                String title = entry.title;
                String url = entry.url;
                // Uses the same title fallback as bookmarks: a blank title shows the URL.
                titleView.setText(StringUtils.isBlank(title) ? url : title);
                historyHolder.urlView.setText(url);
                // The row and the delete button get the same entry and differ only by the last
                // argument.
                historyHolder.itemView.setOnClickListener(new HistoryClickListener(this, entry, 0));
                historyHolder.deleteButton.setOnClickListener(new HistoryClickListener(this, entry, 1));
                return;
            }
            case 6: {
                NovelSearchViewHolder searchHolder = (NovelSearchViewHolder) holder;
                View itemView = searchHolder.itemView;
                SearchBook book = (SearchBook) ((ArrayList) this.items).get(position);
                NovelSearchRowBinding binding = searchHolder.binding;
                binding.titleText.setText(book.getName());
                String author = book.getAuthor();
                String originName = book.getOriginName();
                // The meta parts are the author and the source, where the source is originName, or
                // origin when originName is blank.
                Iterable metaParts = ListUtils.listOf(new String[]{author, StringUtils.isBlank(originName) ? book.getOrigin() : originName});
                ArrayList nonBlankMeta = new ArrayList<>();
                for (Object part : metaParts) {
                    if (!StringUtils.isBlank((String) part)) {
                        nonBlankMeta.add(part);
                    }
                }
                String[] descriptionParts = new String[2];
                // Blank parts are dropped before joining, so there is no stray separator; for
                // example, a blank author with originName "Site" gives just "Site".
                String meta = CollectionUtils.joinToString(nonBlankMeta, " \u00b7 ", null, null, null, 62);
                binding.metaText.setText(meta);
                descriptionParts[0] = book.getName();
                descriptionParts[1] = meta;
                Iterable descriptionList = ListUtils.listOf(descriptionParts);
                ArrayList nonBlankDescription = new ArrayList<>();
                for (Object part : descriptionList) {
                    if (!StringUtils.isBlank((String) part)) {
                        nonBlankDescription.add(part);
                    }
                }
                // The content description joins the title and the meta line with a different
                // separator, skipping blanks, so screen readers read each hit as one phrase.
                itemView.setContentDescription(CollectionUtils.joinToString(nonBlankDescription, "\uff0c", null, null, null, 62));
                // A tap hands the bound SearchBook to ItemClickListener together with this
                // adapter.
                itemView.setOnClickListener(new ItemClickListener(this, book, 12));
                return;
            }
            default: {
                Object omniboxRow = ((ArrayList) this.items).get(position);
                // Each branch casts the holder to the class onCreateViewHolder made for that row
                // kind. A position must therefore not switch between header and suggestion without
                // a notify call that triggers a new create.
                if (omniboxRow instanceof OmniboxHeaderItem) {
                    ((OmniboxHeaderViewHolder) holder).titleView.setText(((OmniboxHeaderItem) omniboxRow).title);
                } else if (omniboxRow instanceof OmniboxSuggestionItem) {
                    OmniboxSuggestionViewHolder suggestionHolder = (OmniboxSuggestionViewHolder) holder;
                    SuggestionData suggestion = ((OmniboxSuggestionItem) omniboxRow).data;
                    TextView titleView = suggestionHolder.titleView;
                    ImageView iconView = suggestionHolder.iconView;
                    titleView.setText(suggestion.title);
                    View itemView = suggestionHolder.itemView;
                    Context context = itemView.getContext();
                    SuggestionKind kind = suggestion.kind;
                    int ordinal = kind.ordinal();
                    int labelRes;
                    // Kind ordinals 0, 1 and 2 map to the bookmark, home and history labels, while
                    // 3 and 4 share the query label; other ordinals go to throwInternalError.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3 && ordinal != 4) {
                                    ExceptionThrower.throwInternalError();
                                    return;
                                }
                                labelRes = R.string.omnibox_kind_query;
                            } else {
                                labelRes = R.string.omnibox_kind_history;
                            }
                        } else {
                            labelRes = R.string.omnibox_kind_home;
                        }
                    } else {
                        labelRes = R.string.omnibox_kind_bookmark;
                    }
                    String label = context.getString(labelRes);
                    TextView subtitleView = suggestionHolder.metaView;
                    int kindOrdinal = kind.ordinal();
                    // For ordinals 3 and 4 the subtitle is the label alone. Other kinds append the
                    // separator and the suggestion's query, so a history suggestion shows the
                    // history label followed by its query.
                    subtitleView.setText(kindOrdinal != 3 && kindOrdinal != 4 ? StringConcat.concat(label, " \u00b7 ", suggestion.query) : label);
                    if (kind == SuggestionKind.SEARCH) {
                        // Search suggestions show the current engine's logo without tint.
                        SearchEngine engine = (SearchEngine) this.extra;
                        iconView.setImageTintList(null);
                        // Engine ordinals 0 to 3 each map to one logo drawable; any other ordinal
                        // goes to throwInternalError.
                        int engineOrdinal = engine.ordinal();
                        int iconRes;
                        if (engineOrdinal != 0) {
                            if (engineOrdinal != 1) {
                                if (engineOrdinal != 2) {
                                    if (engineOrdinal != 3) {
                                        ExceptionThrower.throwInternalError();
                                        return;
                                    }
                                    iconRes = R.drawable.ic_engine_ddg;
                                } else {
                                    iconRes = R.drawable.ic_engine_bing;
                                }
                            } else {
                                iconRes = R.drawable.ic_engine_google;
                            }
                        } else {
                            iconRes = R.drawable.ic_engine_yandex;
                        }
                        iconView.setImageResource(iconRes);
                    } else {
                        // Every other kind uses a monochrome icon tinted with the theme's
                        // secondary text colour.
                        iconView.setImageTintList(ColorStateList.valueOf(MaterialColors.getColor(iconView, android.R.attr.textColorSecondary)));
                        int iconOrdinal = kind.ordinal();
                        int iconRes;
                        if (iconOrdinal != 0) {
                            if (iconOrdinal != 1) {
                                if (iconOrdinal != 2) {
                                    // The small search icon is assigned first and kept for
                                    // ordinals 3 and 4; only other ordinals fall through to the
                                    // error.
                                    iconRes = R.drawable.ic_nav_search_small;
                                    if (iconOrdinal != 3 && iconOrdinal != 4) {
                                        ExceptionThrower.throwInternalError();
                                        return;
                                    }
                                } else {
                                    iconRes = R.drawable.ic_menu_history;
                                }
                            } else {
                                iconRes = R.drawable.ic_nav_home_outline;
                            }
                        } else {
                            iconRes = R.drawable.ic_menu_bookmark;
                        }
                        iconView.setImageResource(iconRes);
                    }
                    // A tap hands the bound suggestion to ItemClickListener together with this
                    // adapter.
                    itemView.setOnClickListener(new ItemClickListener(this, suggestion, 15));
                } else {
                    ExceptionThrower.throwInternalError();
                }
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        switch (this.viewType) {
            case 0:
                ChatItem chatMessage = (ChatItem) ((MessageListDiffer) this.data).readOnlyList.get(position);
                // A "speak" payload on a bot row only passes the message to setMessage and
                // returns. The text, image and speak button are left exactly as the last full bind
                // set them.
                if (payloads.contains("speak") && (holder instanceof CompanionBotViewHolder)) {
                    CompanionBotViewHolder botHolder = (CompanionBotViewHolder) holder;
                    botHolder.setMessage(chatMessage);
                    return;
                }
                if (holder instanceof CompanionUserViewHolder) {
                    CompanionUserViewHolder userHolder = (CompanionUserViewHolder) holder;
                    CompanionUserBinding binding = userHolder.binding;
                    ImageView imageView = (ImageView) binding.attachmentImage;
                    String imagePath = chatMessage.imagePath;
                    String type = chatMessage.type;
                    String text = chatMessage.text;
                    // An image message with blank text gets an empty body; text, system and image
                    // messages show their text; any other type shows a fixed placeholder. For
                    // example, type "video" gives the placeholder. type must be non-null because
                    // equals is called on it.
                    String bodyText = type.equals("image") && StringUtils.isBlank(text) ? "" : (type.equals("text") || type.equals("system") || type.equals("image")) ? text : "（暂不支持的消息类型）";
                    // The attachment counts only when its path is non-null and non-blank.
                    boolean hasImage = (imagePath == null || StringUtils.isBlank(imagePath)) ? false : true;
                    TextView textView = (TextView) binding.bodyText;
                    imageView.setVisibility(hasImage ? 0 : 8);
                    if (hasImage) {
                        // The path names a local file, which Coil loads into the attachment view
                        // with a crossfade.
                        File file = new File(Objects.requireNonNull(imagePath));
                        ImageLoader loader = Coil.imageLoader(imageView.getContext());
                        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
                        imageRequestBuilder.data(file);
                        imageRequestBuilder.target(imageView);
                        imageRequestBuilder.crossfade(true);
                        loader.enqueue(imageRequestBuilder.build());
                    } else {
                        // Clearing the drawable stops a recycled holder from showing another
                        // message's picture while hidden.
                        imageView.setImageDrawable(null);
                    }
                    // The body view is hidden when the body is blank, so an image-only message
                    // shows just its picture.
                    textView.setVisibility(StringUtils.isBlank(bodyText) ? 8 : 0);
                    textView.setText(bodyText);
                    return;
                }
                if (holder instanceof CompanionBotViewHolder) {
                    CompanionBotViewHolder botHolder2 = (CompanionBotViewHolder) holder;
                    CompanionBotBinding binding2 = botHolder2.binding;
                    ImageView imageView2 = (ImageView) binding2.attachmentImage;
                    String imagePath2 = chatMessage.imagePath;
                    String type2 = chatMessage.type;
                    String text2 = chatMessage.text;
                    // Bot rows apply the same body and attachment rules as user rows, and also
                    // control a speak button.
                    String bodyText2 = type2.equals("image") && StringUtils.isBlank(text2) ? "" : (type2.equals("text") || type2.equals("system") || type2.equals("image")) ? text2 : "（暂不支持的消息类型）";
                    boolean hasImage2 = (imagePath2 == null || StringUtils.isBlank(imagePath2)) ? false : true;
                    View speakButton = (ImageButton) binding2.speakButton;
                    TextView textView2 = (TextView) binding2.bodyText;
                    imageView2.setVisibility(hasImage2 ? 0 : 8);
                    if (hasImage2) {
                        File file2 = new File(Objects.requireNonNull(imagePath2));
                        ImageLoader loader2 = Coil.imageLoader(imageView2.getContext());
                        ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(imageView2.getContext());
                        imageRequestBuilder2.data(file2);
                        imageRequestBuilder2.target(imageView2);
                        imageRequestBuilder2.crossfade(true);
                        loader2.enqueue(imageRequestBuilder2.build());
                    } else {
                        imageView2.setImageDrawable(null);
                    }
                    textView2.setVisibility(!StringUtils.isBlank(bodyText2) ? 0 : 8);
                    textView2.setText(bodyText2);
                    // The speak button is hidden for the message with id -1001 and for any blank
                    // body, so an image-only reply has no button.
                    speakButton.setVisibility((chatMessage.id == -1001L || StringUtils.isBlank(bodyText2)) ? 8 : 0);
                    // The holder keeps the current message through setMessage; this is the same
                    // call the "speak" payload path makes.
                    botHolder2.setMessage(chatMessage);
                    BrowserListAdapter ownerAdapter = botHolder2.adapter;
                    // The listener captures this message and the holder's adapter, so a tap acts
                    // on the message bound at that moment.
                    speakButton.setOnClickListener(new ItemClickListener(chatMessage, ownerAdapter, 3));
                    return;
                }
                if (holder instanceof CompanionSystemViewHolder) {
                    CompanionSystemViewHolder systemHolder = (CompanionSystemViewHolder) holder;
                    TextView textView3 = systemHolder.binding.bodyText;
                    String type3 = chatMessage.type;
                    String text3 = chatMessage.text;
                    // System rows show only body text; their holder has no image or button to
                    // manage.
                    String bodyText3 = type3.equals("image") && StringUtils.isBlank(text3) ? "" : (type3.equals("text") || type3.equals("system") || type3.equals("image")) ? text3 : "（暂不支持的消息类型）";
                    textView3.setText(bodyText3);
                    return;
                }
                return;
            default:
                // Non-chat modes ignore payloads and defer to the superclass.
                super.onBindViewHolder(holder, position, payloads);
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewHolder holder = null;
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Type 1 is a user row, 3 is a system row and any other type is a bot row,
                // mirroring getItemViewType.
                if (type != 1) {
                    if (type != 3) {
                        View view = inflater.inflate(R.layout.item_companion_bot, parent, false);
                        // missingId is moved forward before each lookup, so when a lookup returns
                        // null it holds that view's ID for the failure message.
                        int missingId = R.id.button_companion_speak;
                        ImageButton speakButton = (ImageButton) ViewFinder.find(view, R.id.button_companion_speak);
                        if (speakButton != null) {
                            missingId = R.id.image_companion_avatar;
                            // The avatar view must exist, but it is not stored in the binding.
                            if ((ImageView) ViewFinder.find(view, R.id.image_companion_avatar) != null) {
                                missingId = R.id.image_companion_bot_attachment;
                                ImageView attachmentImage = (ImageView) ViewFinder.find(view, R.id.image_companion_bot_attachment);
                                if (attachmentImage != null) {
                                    missingId = R.id.text_companion_bot_body;
                                    TextView bodyText = (TextView) ViewFinder.find(view, R.id.text_companion_bot_body);
                                    if (bodyText != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        CompanionBotBinding binding = new CompanionBotBinding(root, speakButton, attachmentImage, bodyText, 22);
                                        return new CompanionBotViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                        // Reached only when one of the required bot views is missing; the message
                        // names it by resource name.
                        BindingChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    } else {
                        View view = inflater.inflate(R.layout.item_companion_system, parent, false);
                        if (view != null) {
                            TextView textView = (TextView) view;
                            // The system layout's root is itself the text view, so the same view
                            // serves as both root and body.
                            SystemMessageBinding binding = new SystemMessageBinding(textView, textView);
                            holder = new CompanionSystemViewHolder(binding);
                        } else {
                            BindingChecks.fail("rootView");
                        }
                    }
                } else {
                    View view = inflater.inflate(R.layout.item_companion_user, parent, false);
                    int missingId = R.id.image_companion_user_attachment;
                    ImageView attachmentImage = (ImageView) ViewFinder.find(view, R.id.image_companion_user_attachment);
                    if (attachmentImage != null) {
                        missingId = R.id.text_companion_user_body;
                        TextView bodyText = (TextView) ViewFinder.find(view, R.id.text_companion_user_body);
                        if (bodyText != null) {
                            Object shared = CompanionUserBinding.shared;
                            LinearLayout root = (LinearLayout) view;
                            CompanionUserBinding binding = new CompanionUserBinding(24, root, attachmentImage, bodyText);
                            return new CompanionUserViewHolder(binding);
                        }
                    }
                    BindingChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                return holder;
            }
            case 1: {
                // Bookmarks, conversations and history all inflate the same row layout; bookmarks
                // get a different holder class.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_row, parent, false);
                return new BookmarkViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_row, parent, false);
                return new HistoryViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_companion_memory, parent, false);
                // Four views are checked in turn, and a failure names the first one that is
                // absent.
                int missingId = R.id.button_memory_delete;
                MaterialButton deleteButton = (MaterialButton) ViewFinder.find(view, R.id.button_memory_delete);
                if (deleteButton != null) {
                    missingId = R.id.button_memory_edit;
                    MaterialButton editButton = (MaterialButton) ViewFinder.find(view, R.id.button_memory_edit);
                    if (editButton != null) {
                        missingId = R.id.text_memory_key;
                        TextView keyText = (TextView) ViewFinder.find(view, R.id.text_memory_key);
                        if (keyText != null) {
                            missingId = R.id.text_memory_value;
                            TextView valueText = (TextView) ViewFinder.find(view, R.id.text_memory_value);
                            if (valueText != null) {
                                LinearLayout root = (LinearLayout) view;
                                MemoryItemBinding binding = new MemoryItemBinding(root, deleteButton, editButton, keyText, valueText);
                                return new MemoryViewHolder(this, binding);
                            }
                        }
                    }
                }
                BindingChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return holder;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_discover_article, parent, false);
                // Ten child views are looked up in a fixed order, and all must exist before the
                // binding is filled. A failure names the first missing one.
                int missingId = R.id.image_account_avatar;
                ImageView avatarImage = (ImageView) ViewFinder.find(view, R.id.image_account_avatar);
                if (avatarImage != null) {
                    missingId = R.id.image_cover_square;
                    ShapeableImageView squareCover = (ShapeableImageView) ViewFinder.find(view, R.id.image_cover_square);
                    if (squareCover != null) {
                        missingId = R.id.image_cover_wide;
                        ShapeableImageView wideCover = (ShapeableImageView) ViewFinder.find(view, R.id.image_cover_wide);
                        if (wideCover != null) {
                            missingId = R.id.layout_cover_square;
                            LinearLayout squareLayout = (LinearLayout) ViewFinder.find(view, R.id.layout_cover_square);
                            if (squareLayout != null) {
                                missingId = R.id.layout_cover_wide;
                                LinearLayout wideLayout = (LinearLayout) ViewFinder.find(view, R.id.layout_cover_wide);
                                if (wideLayout != null) {
                                    missingId = R.id.text_account_avatar_letter;
                                    TextView avatarLetterText = (TextView) ViewFinder.find(view, R.id.text_account_avatar_letter);
                                    if (avatarLetterText != null) {
                                        missingId = R.id.text_account_name;
                                        TextView accountNameText = (TextView) ViewFinder.find(view, R.id.text_account_name);
                                        if (accountNameText != null) {
                                            missingId = R.id.text_time;
                                            TextView timeText = (TextView) ViewFinder.find(view, R.id.text_time);
                                            if (timeText != null) {
                                                missingId = R.id.text_title_square;
                                                TextView squareTitle = (TextView) ViewFinder.find(view, R.id.text_title_square);
                                                if (squareTitle != null) {
                                                    missingId = R.id.text_title_wide;
                                                    TextView wideTitle = (TextView) ViewFinder.find(view, R.id.text_title_wide);
                                                    if (wideTitle != null) {
                                                        // The root itself must be a MaterialCardView,
                                                        // because the binder uses it for the card click and
                                                        // for its context.
                                                        MaterialCardView card = (MaterialCardView) view;
                                                        DiscoverArticleBinding binding = new DiscoverArticleBinding(0);
                                                        binding.card = card;
                                                        binding.avatarImage = avatarImage;
                                                        binding.squareCoverImage = squareCover;
                                                        binding.wideCoverImage = wideCover;
                                                        binding.squareCoverLayout = squareLayout;
                                                        binding.wideCoverLayout = wideLayout;
                                                        binding.avatarLetterText = avatarLetterText;
                                                        binding.accountNameText = accountNameText;
                                                        binding.timeText = timeText;
                                                        binding.squareTitleText = squareTitle;
                                                        binding.wideTitleText = wideTitle;
                                                        return new DiscoverArticleViewHolder(this, binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BindingChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return holder;
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_row, parent, false);
                return new HistoryViewHolder(view);
            }
            case 6: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_novel_search_row, parent, false);
                // Both the meta and title views must exist, or the failure names the one looked up
                // last.
                int missingId = R.id.text_hit_meta;
                TextView metaText = (TextView) ViewFinder.find(view, R.id.text_hit_meta);
                if (metaText != null) {
                    missingId = R.id.text_hit_title;
                    TextView titleText = (TextView) ViewFinder.find(view, R.id.text_hit_title);
                    if (titleText != null) {
                        LinearLayout root = (LinearLayout) view;
                        NovelSearchRowBinding binding = new NovelSearchRowBinding(root, metaText, titleText);
                        return new NovelSearchViewHolder(binding);
                    }
                }
                BindingChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return holder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ViewHolder omniboxHolder;
                // Type 0 gets a header layout and every other type gets a suggestion layout; in
                // omnibox mode getItemViewType produces only 0 and 1.
                if (type == 0) {
                    View view = inflater.inflate(R.layout.item_omnibox_header, parent, false);
                    omniboxHolder = new OmniboxHeaderViewHolder(view);
                } else {
                    View view = inflater.inflate(R.layout.item_omnibox_suggestion, parent, false);
                    omniboxHolder = new OmniboxSuggestionViewHolder(view);
                }
                return omniboxHolder;
            }
        }
    }
}
