/*
 * One class plays many unrelated roles: the int kind picks the role, and the public value field
 * holds the object that role works on. Each method casts value to the type it expects, so calling
 * it on an instance built for another role throws ClassCastException. Constructors fix kind and
 * fill value, either from the argument or, in the int constructor, from an object built for that
 * kind; the (int, boolean) constructor leaves value null for assignIfAbsent. Only the insets
 * listener, the two filter methods and toString branch on kind. getInstance lazily builds one
 * shared kind-1 instance over a SessionManager.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.provider.Settings;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import dev.qki.browser.R;
import dev.qki.browser.ui.BookmarksActivity;
import dev.qki.browser.ui.ai.ChatGptHistoryActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Mac;

import org.mozilla.javascript.Token;
import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;
import net.minidev.json.writer.JsonReaderI;
import coil.memory.MemoryCache;
import com.google.firebase.encoders.config.Configurator;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

public class LruMemoryCache implements MenuCallback, ImageCallback, OnApplyWindowInsetsListener, MacEngine, ChatCallbacks, StateSource, ClipPayload, QueryTextListener, ValueProvider, PlaneProxy, MemoryCache {
    /** The insets last applied by the app bar insets listener (kind 5). */
    private WindowInsetsCompat lastInsets;

    /**
     * Role selector, fixed at construction. In the int constructor it equals the argument, so new
     * LruMemoryCache(16) is kind 16 and holds a LinkedHashMap.
     */
    public final int kind;
    /**
     * The object the current role operates on. It is public and mutable, so assignIfAbsent and
     * outside code can replace it; its runtime type must match what that kind's methods cast it
     * to.
     */
    public Object value;

    /**
     * Wraps an existing object under the given kind; getInstance, for example, passes a
     * SessionManager with kind 1.
     */
    public LruMemoryCache(Object object, int kind) {
        this.kind = kind;
        this.value = object;
    }

    @Override
    public void onStateChanged(int nManagerId) {
    }

    /**
     * Leaves value null, and the boolean only selects this overload; assignIfAbsent is the way to
     * fill it once.
     */
    public LruMemoryCache(int kind, boolean x) {
        this.kind = kind;
    }
    /**
     * Wraps a ContentInfo as kind 19, the kind that toString prints as ContentInfoCompat{...};
     * data.getClass() makes a null argument throw NullPointerException here rather than in a later
     * getter.
     */
    public LruMemoryCache(ContentInfo data) {
        this.kind = 19;
        data.getClass();
        this.value = data;
    }

    /**
     * Wraps a CodedOutput as kind 17 and stores this instance in output.wrapper, so writeField can
     * hand the schema writer that wrapper and nested writes land in the same output.
     */
    public LruMemoryCache(CodedOutput output) {
        this.kind = 17;
        Charset charset = ProtoEncoding.CHARSET;
        this.value = output;
        output.wrapper = this;
    }

    /**
     * Builds value from the kind: 2 gets InitParams holding a shared variant and the static
     * factory, 16 an insertion-ordered LinkedHashMap for cacheEntry, 20 a new SyncLock, 22 a
     * MutableStateFlow for updateState and getCurrentState, and any other number the json-smart
     * ordered reader.
     */
    public LruMemoryCache(int initialCapacity) {
        this.kind = initialCapacity;
        switch (initialCapacity) {
            case 2 -> {
                int size = CacheConfig.SIZE;
                InitParams params = new InitParams(new Configurator[]{CacheHelper.VARIANT_12, factory}, 21);
                this.value = params;
            }
            case 16 -> {
                this.value = new LinkedHashMap<>();
            }
            case 20 -> {
                this.value = new SyncLock();
            }
            case 22 -> {
                // Starting at UNSET is what lets the first updateState call accept any result.
                this.value = StateFlowKt.MutableStateFlow(InitialState.UNSET);
            }
            default ->
                    this.value = (JsonReaderI) JSONValue.defaultReader.DEFAULT_ORDERED;
        }
    }


    public static final Object lock = new Object();
    /**
     * volatile so that a non-null reference is seen together with its fully built object;
     * getInstance reads and writes it only inside instanceLock.
     */
    public static volatile LruMemoryCache instance;
    public static final Object instanceLock = new Object();

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call, whatever context is passed. The manager keeps the application context and its
     * ContentResolver rather than the caller's context, and isTrustedController reads both.
     */
    public static LruMemoryCache getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                SessionManager manager = new SessionManager(24, false);
                manager.context = applicationContext;
                manager.resolver = applicationContext.getContentResolver();
                instance = new LruMemoryCache(manager, 1);
            }
            return instance;
        }
    }

    /**
     * Sets member.value only while it is still null, as after the (int, boolean) constructor; a
     * second assignment goes to StateErrors.alreadySet instead of overwriting.
     */
    public static void assignIfAbsent(LruMemoryCache member, ValueProvider value) {
        if (member.value == null) {
            member.value = value;
        } else {
            StateErrors.alreadySet();
        }
    }


    public static final FlagSavingPolicy factory = new FlagSavingPolicy(22);
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 5 wraps an AppBarLayout; every other kind is treated as wrapping a
        // SnackbarCallback.
        switch (kind) {
            case 5 -> {
                AppBarLayout appBarLayout = (AppBarLayout) value;
                WindowInsetsCompat newInsets;
                // Insets count only while the bar fits system windows; otherwise null is tracked,
                // so switching fitsSystemWindows on or off also registers as a change.
                if (appBarLayout.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                // Only relayout when the applied insets actually change
                // AppBarLayout keeps these in a private field (lastInsets); this listener keeps its own.
                if (!Objects.equals(this.lastInsets, newInsets)) {
                    this.lastInsets = newInsets;
                    // Drawing is enabled only when a status bar foreground exists and the top
                    // inset is positive. A top inset of 63 with a foreground draws; null insets
                    // count as 0 and skip drawing.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (newInsets != null ? newInsets.getSystemWindowInsetTop() : 0) > 0));
                    appBarLayout.requestLayout();
                }
                // Both branches return the insets unconsumed, so child views still receive them.
                return insets;
            }
            default -> {
                SnackbarCallback snackbarManager = (SnackbarCallback) value;
                // Copies the left, top and right insets but not the bottom; applyInsets then works
                // from these stored fields.
                snackbarManager.insetLeft = insets.getSystemWindowInsetLeft();
                snackbarManager.insetTop = insets.getSystemWindowInsetTop();
                snackbarManager.insetRight = insets.getSystemWindowInsetRight();
                snackbarManager.applyInsets();
                return insets;
            }
        }
    }

    /**
     * Forwards an event only when the item is not the presenter's own menu and a next callback is
     * set; otherwise it returns false. A non-root item must be a SubMenuModel, or the cast below
     * throws.
     */
    @Override
    public boolean dispatchEvent(MenuModel item) {
        MenuPresenterImpl adapter = (MenuPresenterImpl) value;
        if (!(item == adapter.menu)) {
            MenuItemModel source = ((SubMenuModel) item).item;
            MenuCallback next = adapter.callback;
            if (next != null) {
                return next.dispatchEvent(item);
            }
        }
        return false;
    }

    /**
     * Keeps the first entry seen for each key, where the key is entry.ids[0]. A key already
     * present is left untouched, and an entry whose ids array is empty is not stored.
     */
    public void cacheEntry(CachedItem entry) {
        Map map = (LinkedHashMap) this.value;
        if (entry.ids.length > 0) {
            if (map.containsKey(entry.ids[0])) {
                return;
            }
            map.put(entry.ids[0], entry);
        }
    }

    /**
     * Two nulls count as the same item, and one null against a non-null throws AssertionError; two
     * non-null items are compared with ListItem.equals.
     */
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ListDiffer adapter = (ListDiffer) value;
        Object oldItem = ((List) adapter.oldList).get(oldPosition);
        Object newItem = ((List) adapter.newList).get(newPosition);
        if (oldItem != null && newItem != null) {
            ItemComparator comparator = ((DiffConfig) adapter.config).comparator;
            return ((ListItem) oldItem).equals((ListItem) newItem);
        }
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    /**
     * Compares the ListItem id fields with ==; a null on either side matches only when both sides
     * are null.
     */
    public boolean haveSameId(int oldPosition, int newPosition) {
        ListDiffer adapter = (ListDiffer) value;
        Object oldItem = ((List) adapter.oldList).get(oldPosition);
        Object newItem = ((List) adapter.newList).get(newPosition);
        if (oldItem == null || newItem == null) {
            return oldItem == null && newItem == null;
        }
        ItemComparator comparator = ((DiffConfig) adapter.config).comparator;
        return ((ListItem) oldItem).id == ((ListItem) newItem).id;
    }


    /**
     * Returns quietly when both items exist and throws AssertionError when either is null; nothing
     * else is compared.
     */
    public void checkMove(int oldPosition, int newPosition) {
        ListDiffer adapter = (ListDiffer) value;
        Object oldItem = ((List) adapter.oldList).get(oldPosition);
        Object newItem = ((List) adapter.newList).get(newPosition);
        if (oldItem != null && newItem != null) {
            ItemComparator comparator = ((DiffConfig) adapter.config).comparator;
            return;
        }
        throw new AssertionError();
    }


    /**
     * Reads the kind-22 state flow without waiting; before any updateState this is
     * InitialState.UNSET.
     */
    public Result getCurrentState() {
        return (Result) ((MutableStateFlow) value).getValue();
    }


    /**
     * Hands the bitmap straight to the wrapped ImageListener together with its size from
     * BitmapSizes; nothing is stored.
     */
    @Override
    public void present(MemoryCache.Key request, Bitmap bitmap, Map map) {
        ImageListener listener = (ImageListener) value;
        listener.onImageLoaded(request, bitmap, map, BitmapSizes.sizeOf(bitmap));
    }

    /**
     * Never offers a placeholder.
     */
    @Override
    public BitmapWithExtras findPlaceholder(MemoryCache.Key request) {
        return null;
    }

    // Kind 29 as coil's MemoryCache: it holds nothing strongly, so a stored bitmap goes straight on
    // through present.
    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public int getMaxSize() {
        return 0;
    }

    @Override
    public Set<MemoryCache.Key> getKeys() {
        return java.util.Collections.emptySet();
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        return null;
    }

    @Override
    public void set(MemoryCache.Key key, MemoryCache.Value entry) {
        // This is the only route into present from the cache interface; entry must be non-null,
        // since its bitmap and extras are read.
        present(key, entry.getBitmap(), entry.getExtras());
    }

    @Override
    public boolean remove(MemoryCache.Key key) {
        return false;
    }

    @Override
    public void clear() {
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * Returns the text buffer of a BufferedNode only when it holds at least one character; an
     * empty buffer or any other node type gives null.
     */
    public StringBuilder getBuilderText() {
        TreeNode current = (TreeNode) value;
        if (current instanceof BufferedNode) {
            StringBuilder builder = ((BufferedNode) current).buffer.text;
            if (builder.length() != 0) {
                return builder;
            }
        }
        return null;
    }

    /**
     * A List is rejected through ExceptionThrower.throwUnsupportedOperation, and the null return
     * after it runs only if that call returns. Anything that is neither a List nor a Map fails the
     * Map cast.
     */
    public Set keySetOf(Object object) {
        if (object instanceof List) {
            ExceptionThrower.throwUnsupportedOperation();
            return null;
        }
        return ((Map) object).keySet();
    }

    /**
     * Checks whether the given controller is trusted for media control.
     */
    public boolean isTrustedController(KeyEventTarget controllerRecord) {
        // Trust is granted in this order: the MEDIA_CONTENT_CONTROL permission for the pid and
        // uid; then, if the package exists, the manager's STATUS_BAR_SERVICE or
        // MEDIA_CONTENT_CONTROL checks, uid 1000 or this process's own uid; and last, the package
        // appearing among the enabled notification listeners.
        SessionManager manager = (SessionManager) value;
        ControllerInfo sessionToken = controllerRecord.info;
        Context context = (Context) manager.context;
        int pid = sessionToken.pid;
        String packageName = sessionToken.packageName;
        int uid = sessionToken.uid;
        // checkPermission returns 0 when the permission is granted, so any nonzero result falls
        // through to the slower checks below.
        if (context.checkPermission("android.permission.MEDIA_CONTENT_CONTROL", pid, uid) != 0) {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger2.log("MediaSessionManager", "Package " + packageName + " doesn't exist");
                return false;
            }
            if (applicationInfo != null) {
                if (manager.hasPermission(sessionToken, "android.permission.STATUS_BAR_SERVICE") || manager.hasPermission(sessionToken, "android.permission.MEDIA_CONTENT_CONTROL") || uid == 1000 || uid == android.os.Process.myUid()) {
                    return true;
                }
                // Other applications can get the active sessions only if it's an enabled notification listener.
                String listeners = Settings.Secure.getString((ContentResolver) manager.resolver, "enabled_notification_listeners");
                if (listeners != null) {
                    // The setting is split on ':' and each piece is unflattened into a component
                    // name. Matching is on the package alone, so any listener component of that
                    // package qualifies; pieces that do not parse give null and are skipped.
                    String[] components = listeners.split(":");
                    for (int i = 0; i < components.length; i++) {
                        ComponentName name = ComponentName.unflattenFromString(components[i]);
                        if (name != null && name.getPackageName().equals(packageName)) {
                            return true;
                        }
                    }
                    // A listener setting that is present but has no match gives false, the same
                    // result as a missing setting.
                    return false;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Gives a List's size, a Map's key count through keySetOf, or a String's character count, so
     * "abc" gives 3. Anything else, null included, throws ErrorWithCode with code 11, naming the
     * class or "null".
     */
    public int lengthOf(Object object) {
        if (object instanceof List) {
            return ((List) object).size();
        }
        if (object instanceof Map) {
            return keySetOf(object).size();
        }
        if (object instanceof String) {
            return ((String) object).length();
        }
        throw new ErrorWithCode("length operation cannot be applied to ".concat(object != null ? object.getClass().getName() : "null"), 11);
    }

    /**
     * An index equal to the size appends, so index 3 on a three-element list adds a fourth
     * element. Smaller indices replace in place, and larger ones fail inside List.set. Non-lists
     * go to throwUnsupportedOperation.
     */
    public void setAt(Object list, Object element, int index) {
        if (list instanceof List) {
            List list1 = (List) list;
            if (index == list1.size()) {
                list1.add(element);
                return;
            } else {
                list1.set(index, element);
                return;
            }
        }
        ExceptionThrower.throwUnsupportedOperation();
    }

    /**
     * Only a List is iterable. A null argument throws NullPointerException at getClass before the
     * ErrorWithCode is built.
     */
    public Iterable iterate(Object object) {
        if (object instanceof List) {
            return (Iterable) object;
        }
        String name = object.getClass().getName();
        throw new ErrorWithCode("Cannot iterate over " + name, 11);
    }

    /**
     * Maps and Lists are written in json-smart's compressed style, and Numbers and Booleans
     * through writeJSONString into a StringBuilder. Strings and all other types reach
     * throwUnsupported, and null fails at getClass.
     */
    public String toJson(Object object) {
        if (object instanceof Map) {
            return (JSONObject.toJSONString((Map) object, JSONStyle.LT_COMPRESS));
        }
        if (object instanceof List) {
            return (JSONArray.toJSONString((List) object, JSONStyle.LT_COMPRESS));
        }
        if ((object instanceof Number) || (object instanceof Boolean)) {
            JSONStyle style = JSONValue.COMPRESSION;
            StringBuilder builder = new StringBuilder();
            try {
                JSONValue.writeJSONString(object, builder, style);
            } catch (IOException e) {
            }
            return builder.toString();
        }
        ErrorDispatcher.throwUnsupported((object.getClass().getName()).concat(" can not be converted to JSON"));
        return null;
    }


    /**
     * A SubMenuModel selection first closes its whole root menu with close(false). The selection
     * is then passed to the next callback, if one is set, for submenus and other items alike.
     */
    @Override
    public void setSelected(MenuModel item, boolean selected) {
         if (item instanceof SubMenuModel) {
           ((SubMenuModel) item).parentMenu.getRootMenu().close(false);
         }
          MenuPresenterImpl adapter = (MenuPresenterImpl) value;
        MenuCallback next = adapter.callback;
          if (next != null) {
          next.setSelected(item, selected);
      }
    }


    public void updateState(Result result) {
        // result.getClass() makes a null result throw NullPointerException before the loop starts.
        result.getClass();
        // Compare-and-set loop on the kind-22 flow: read the state, pick the replacement, and
        // retry until compareAndSet succeeds, so an update made by another thread in between is
        // re-examined rather than overwritten.
        MutableStateFlow flow = (MutableStateFlow) value;
        Object prev;
        Result next;
        do {
            Object current = flow.getValue();
            prev = current;
            next = (Result) current;
            if (next instanceof Failure2 || Intrinsics.areEqual(next, InitialState.UNSET)) {
                // Set if Failure (or unset), or if State is unset
                next = result;
            } else {
                // A Triple2 yields only to a strictly higher version: result version 4 replaces 3,
                // but 3 does not replace 3.
                if (next instanceof Triple2) {
                    if (result.version > ((Triple2) next).version) {
                        // Set if new value higher
                        next = result;
                    } else {
                        // continue jumps to the loop condition, which sets the state to itself;
                        // that succeeds and ends the loop unchanged unless another thread changed
                        // the state, in which case the loop reads again.
                        continue;
                    }
                } else if (next instanceof PendingState) {
                    // A PendingState is never replaced by this method and is kept the same way.
                    continue;
                } else if (next instanceof ScoreCounter) {
                    ExceptionThrower.throwIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return;
                } else {
                    ExceptionThrower.throwInternalError();
                    return;
                }
            }
        } while (!flow.compareAndSet(prev, next));
    }


    /**
     * Appends one line per node to the StringBuilder in value: absolute position, a tab, two
     * spaces of indent per depth level, the token name, position and length, then a suffix for
     * some types. Depth 2, for example, gives four spaces.
     */
    public void visit(ContainerBase node) {
        int type = node.getType();
        String typeString = Token.typeToName(type);
        StringBuilder sb = (StringBuilder) value;
        sb.append(node.getAbsolutePosition());
        sb.append("\t");
        int depth = node.getDepth();
        char[] indent = new char[depth * 2];
        for (int ii = 0; ii < indent.length; ii++) {
            indent[ii] = ' ';
        }
        sb.append(new String(indent));
        sb.append(typeString);
        sb.append(" ");
        sb.append(node.position);
        sb.append(" ");
        sb.append(node.length);
        // Type 44 nodes add their TextNode text, type 46 their string value wrapped in its quote
        // character, and type 124 their function type.
        if (type == 44) {
            sb.append(" ");
            sb.append(((TextNode) node).text);
        } else if (type == 46) {
            sb.append(" ");
            StringNode s = (StringNode) node;
            char q = s.quoteChar;
            sb.append(q + s.value + q);
        } else if (type == 124) {
            sb.append(" functionType=");
            sb.append(((FunctionDecl) node).functionType);
        }
        sb.append("\n");
    }


    /**
     * No length prefix is written, so the nested message goes straight into the output between the
     * two tags; both tags must carry the same fieldNumber for the group to be read back.
     */
    public void writeField(int fieldNumber, Object nestedValue, ProtoSchema writer) {
        ProtoMessage message = (ProtoMessage) nestedValue; // Data
        CodedOutput output = (CodedOutput) value; // Output
        output.writeTag(fieldNumber, 3); // Start group
        writer.writeTo(message, output.wrapper); // Serialize message directly into output
        output.writeTag(fieldNumber, 4); // End group
    }

    @Override
    public Object get() {
        // Returns the provider's value once assignIfAbsent has stored one.
        ValueProvider provider = (ValueProvider) value;
        if (provider != null) {
            return provider.get();
        }
        StateErrors.alreadySet();
        return null;
    }

    /**
     * getSource, getClipData, getFlags and getContentInfo all read the kind-19 ContentInfo.
     */
    @Override
    public int getSource() {
        ContentInfo info = (ContentInfo) value;
        return info.getSource();
    }
    @Override
    public ClipData getClipData() {
        ContentInfo info = (ContentInfo) value;
        return info.getClip();
    }



    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it records the flag,
     * activates the mic button and switches the input hint between the listening text and the
     * normal hint. A null binding ends in throwUninitializedPropertyAccessException, and the throw
     * null marks that path as never returning.
     */
    @Override
    public void setListening(boolean z) {
        CompanionChatActivity activity = (CompanionChatActivity) value;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        activity.isListening = z;

        CompanionChatBinding binding = activity.binding;
        if (binding != null) {
            ((ImageButton) binding.micButton).setActivated(z);
            CompanionChatBinding binding2 = activity.binding;
            if (binding2 != null) {
                ((EditText) binding2.inputField).setHint(z ? activity.getString(R.string.chatgpt_voice_listening) : activity.getString(R.string.companion_input_hint));
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Trims the text and ignores an empty result, so whitespace-only input sends nothing.
     * Otherwise it clears the input, plays haptic feedback on the mic button, sets awaitingReply
     * and passes the trimmed text to the view model.
     */
    @Override
    public void sendMessage(String text) {
        CompanionChatActivity activity = (CompanionChatActivity) value;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        String trim = StringUtils.trim(text).toString();
        if (trim.length() == 0) return;

        CompanionChatBinding binding = activity.binding;
        if (binding != null) {
            ((EditText) binding.inputField).setText("");
            CompanionChatBinding binding2 = activity.binding;
            if (binding2 != null) {
                ((ImageButton) binding2.micButton).performHapticFeedback(3);
                activity.awaitingReply = true;
                activity.getViewModel().send(trim);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * No toast is shown once the activity is finishing or destroyed.
     */
    @Override
    public void showToast(int messageRes) {
        CompanionChatActivity activity = (CompanionChatActivity) value;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
    }


    /**
     * getRowStride2, getBuffer2 and getPixelStride2 read the wrapped Image.Plane.
     */
    @Override
    public int getRowStride2() {
        return ((Image.Plane) value).getRowStride();
    }


    @Override
    public ByteBuffer getBuffer2() {
        return (((Image.Plane) value).getBuffer());
    }

    @Override
    public int getFlags() {
        ContentInfo info = (ContentInfo) value;
        return info.getFlags();
    }

    @Override
    public int getPixelStride2() {
        return ((Image.Plane) value).getPixelStride();
    }

    /**
     * Rebinds every row with the payload "speak" instead of a full rebind, so five messages notify
     * positions 0 to 4. Nothing happens when the adapter is null or empty.
     */
    @Override
    public void startSpeaking() {
        CompanionChatActivity activity = (CompanionChatActivity) value;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        BrowserListAdapter adapter = activity.messageAdapter;
        if (adapter != null) {
            int count = adapter.getItemCount();
            if (count > 0) {
                adapter.notifyItemRangeChanged(0, count, "speak");
            }
        }
    }

    /**
     * reset, update and doFinal pass straight through to the wrapped javax.crypto.Mac.
     */
    @Override
    public void reset() {
        ((Mac) value).reset();
    }

    /**
     * Kind 11 filters a BookmarksActivity, and any other kind a ChatGptHistoryActivity. A null
     * query becomes "" and is stored on the activity. Filtering always runs over allItems, never
     * the shown list, so both shortening and lengthening a query work. The adapter's list is
     * refilled in place.
     */
    @Override
    public void filterHistory(String q) {
        String query = q;
        switch (kind) {
            case 11 -> {
                BookmarksActivity activity = (BookmarksActivity) value;
                if (query == null) query = "";
                activity.query = query;
                BrowserListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // Search in full list
                    List filtered = SearchFilter.filter(activity.allItems, query, new ActionDispatcher(8));
                    ArrayList adapterList = (ArrayList) adapter.data;
                    adapterList.clear();
                    adapterList.addAll(filtered);
                    adapter.notifyDataSetChanged();
                }
            }
            // Only this branch updates the empty state, and it does so even when there is no
            // adapter.
            default -> {
                ChatGptHistoryActivity activity = (ChatGptHistoryActivity) value;
                if (query == null) query = "";
                activity.query = query;
                List filtered = SearchFilter.filter(activity.allItems, query, new ActionDispatcher(15));
                BrowserListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    ArrayList adapterList = (ArrayList) adapter.data;
                    adapterList.clear();
                    adapterList.addAll(filtered);
                    adapter.notifyDataSetChanged();
                }
                activity.showEmptyState(filtered.isEmpty());
            }
        }
    }

    /**
     * Runs the same steps as filterHistory for the same kinds.
     */
    @Override
    public void filterList(String q) {
        String query = q;
        switch (kind) {
            case 11 -> {
                BookmarksActivity activity = (BookmarksActivity) value;
                if (query == null) query = "";
                activity.query = query;
                BrowserListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // Search in full list
                    List filtered = SearchFilter.filter(activity.allItems, query, new ActionDispatcher(8));
                    ArrayList adapterList = (ArrayList) adapter.data;
                    adapterList.clear();
                    adapterList.addAll(filtered);
                    adapter.notifyDataSetChanged();
                }
            }
            default -> {
                ChatGptHistoryActivity activity = (ChatGptHistoryActivity) value;
                if (query == null) query = "";
                activity.query = query;
                List filtered = SearchFilter.filter(activity.allItems, query, new ActionDispatcher(15));
                BrowserListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    ArrayList adapterList = (ArrayList) adapter.data;
                    adapterList.clear();
                    adapterList.addAll(filtered);
                    adapter.notifyDataSetChanged();
                }
                activity.showEmptyState(filtered.isEmpty());
            }
        }
    }

    @Override
    public byte[] doFinal() {
        return ((Mac) value).doFinal();
    }

    /**
     * The argument order differs from Mac.update: the first len bytes of b are fed to the Mac.
     */
    @Override
    public void update(int len, byte[] b) {
        ((Mac) value).update(b, 0, len);
    }

    /**
     * Kind 6 returns the text of the StringBuilder in value, kind 19 wraps the ContentInfo's own
     * text in ContentInfoCompat{...}, and every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        return switch (kind) {
            case 6 -> ((StringBuilder) value).toString();
            case 19 -> ("ContentInfoCompat{" + (ContentInfo) value) + "}";
            default -> super.toString();
        };
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    @Override
    public OptionsSnapshot getState() {
        return (OptionsSnapshot) value;
    }

    /**
     * Blank text is ignored, as is a finishing or destroyed activity. Otherwise the input is
     * filled and the cursor moved to its end, so five characters put the selection at 5.
     */
    @Override
    public void setInputText(String text) {
        CompanionChatActivity activity = (CompanionChatActivity) value;
        if (activity.isFinishing() || activity.isDestroyed() || StringUtils.isBlank(text)) return;

        CompanionChatBinding binding = activity.binding;
        if (binding != null) {
            ((EditText) binding.inputField).setText(text);
            CompanionChatBinding binding2 = activity.binding;
            if (binding2 != null) {
                ((EditText) binding2.inputField).setSelection(text.length());
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
