/*
 * Lays a full-screen control surface over a video playing inside a WebView, replacing the page's
 * own video controls with a top bar, a bottom bar, a progress view and HUD text, and turning touch
 * gestures into seek, brightness and volume changes. attachVideo starts a session: it saves the
 * window brightness and injects a script that hides the controls of the page's video elements and
 * keeps them hidden. detachVideo ends the session: it undoes that script, restores the brightness
 * and clears per-session fields. syncPlaybackState, seekBy and togglePlayPause each find the
 * page's video by script, and the drag and seek paths update playbackState locally before the page
 * reports back. Delayed tasks posted on this view, all cancelled together in detachVideo, drive
 * hiding of the chrome and the HUD.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.video.VideoProgressView;

/**
 * Must be built with a MainActivity. The constructor throws if the inflated layout lacks any
 * required child view, so every later cast of the views held in controls can assume they exist.
 */
public final class FullscreenVideoOverlay extends FrameLayout {

    /**
     * Log tag used only for warnings when evaluateJavascript throws.
     */
    private static final String TAG = "HtmlVideo";

    /**
     * Delay between a scheduleChromeHide call and its posted hideChromeRunnable. Each call removes
     * the pending copy before posting again, so the 3 seconds count from the most recent
     * interaction, not the first one.
     */
    private static final long CHROME_AUTO_HIDE_MS           = 3_000L;
    /** 双击屏幕两侧快进/快退的秒数。 */
    private static final double DOUBLE_TAP_SEEK_SEC         = 5.0;
    /**
     * Two taps on the same side third must arrive less than this many milliseconds apart to count
     * as a double tap. For example, taps at 1000 ms and 1200 ms give a gap of 200 ms, which is
     * under 280, so seekBy runs; a gap of 300 ms does not. A lone side tap also waits this long
     * before seekHudRunnable runs.
     */
    private static final long DOUBLE_TAP_TIMEOUT_MS         = 280L;

    /**
     * Holds the required child views found in the constructor. Every render and visibility method
     * reads them from here and casts them back to their concrete widget types.
     */
    public final ControlsHolder controls;

    /**
     * Null when the activity's audio service lookup returns anything other than an AudioManager.
     * In that case ACTION_DOWN records a start volume of 0 and the volume gesture returns early.
     */
    public final AudioManager audioManager;
    /**
     * Scaled slop from ViewConfiguration. A move must exceed it on the larger of the two axes
     * before a Pending gesture is turned into a seek, brightness or volume drag.
     */
    public final int touchSlop;
    /**
     * Posted CHROME_AUTO_HIDE_MS after scheduleChromeHide. It is removed on detach, on lock, when
     * a drag gesture starts and before each repost, and it is kept as a field so removeCallbacks
     * can match the posted instance.
     */
    public final ViewTask hideChromeRunnable;
    /**
     * Posted 400 ms after a drag ends and 600 ms after seekBy. showHud removes any pending copy,
     * so a new HUD message is not cut short by an older timer.
     */
    public final ViewTask hideHudRunnable;
    /**
     * Posted DOUBLE_TAP_TIMEOUT_MS after a first tap in a side third. It is removed by the next
     * tap-up, by the start of a drag, on lock and on detach, so it only runs when no second tap
     * follows in time.
     */
    public final ViewTask seekHudRunnable;
    /**
     * Posted once at the end of attachVideo and removed in detachVideo.
     */
    public final DelayedRunnable showChromeRunnable;

    /**
     * Page the scripts run in. It is null while detached, and each script path returns early when
     * it is null.
     */
    public WebView webView;
    /**
     * Set in attachVideo and cleared in detachVideo, together with webView.
     */
    public VideoCallback scriptCallback;

    /**
     * True between attachVideo and detachVideo. While false, dispatchTouchEvent passes touches to
     * the normal view path, toggleChrome and autoHideChrome do nothing, and syncPlaybackState
     * returns without running a script.
     */
    public boolean active;
    /**
     * While true, handleTouch returns at once, the top and bottom bars stay gone,
     * scheduleChromeHide does nothing and only the unlock button is shown.
     */
    public boolean locked;
    /**
     * Copied from PlaybackState.available on each renderPlaybackState. It decides whether the
     * bottom bar may show and whether a center tap can toggle playback.
     */
    public boolean hasVideo;
    public boolean useNativeControls;
    /**
     * Last known playback state, starting as IDLE. Drag seeks and seekBy replace it with copies at
     * the new position before the page confirms the seek.
     */
    public PlaybackState playbackState;
    /**
     * Requested chrome visibility. The bars actually show only when the overlay is also unlocked,
     * and the bottom bar only when there is a video.
     */
    public boolean chromeVisible;
    /**
     * While true, syncPlaybackState skips polling, renderPlaybackState leaves the progress and
     * position text unchanged, and autoHideChrome keeps the chrome up. detachVideo resets it to
     * false.
     */
    public boolean videoEnded;
    /**
     * Reset to 0 in detachVideo.
     */
    public int pendingState;
    /**
     * Reset to false on each attachVideo.
     */
    public boolean initialized;
    /** 进入全屏前的窗口亮度；-1 表示遵随系统。 */
    public float originalScreenBrightness = -1f;

    /**
     * None at rest, then Pending from ACTION_DOWN until the slop is crossed, then Seek, Brightness
     * or Volume until the finger lifts or the gesture is cancelled. syncPlaybackState skips its
     * poll while this is Seek, so the page's position does not overwrite the position being
     * dragged.
     */
    public GestureMode gestureMode;
    /**
     * Where the current gesture started. Moves are measured from here, and a tap is placed by
     * these down coordinates rather than the position of the up event.
     */
    public float downX;
    public float downY;
    /**
     * Brightness in the 0 to 1 range at finger down, taken from the window if it overrides
     * brightness, otherwise from the system setting.
     */
    public float startBrightness;
    /**
     * Music stream volume at finger down. The volume drag offsets from it, so the change does not
     * build up across move events.
     */
    public int startVolume;
    /**
     * Playback position at finger down. The drag seek target is this value plus an offset
     * proportional to the horizontal distance.
     */
    public double seekStartPosition;
    /**
     * Time and side of the previous tap, where side is -1 for the left third, 0 for the middle and
     * 1 for the right. Both are zeroed after a double tap or a center play toggle, so a third tap
     * starts a new pair.
     */
    public long lastTapTime;
    public int lastTapDirection;
    /**
     * Uptime of the last drag seek sent to the page. It limits page seeks to one per 50 ms while
     * the HUD still updates on every move.
     */
    public long lastSeekTime;

    /**
     * Inflates the layout, checks every required child view, fills the controls holder, creates
     * the delayed tasks and wires the listeners, in that order.
     */
    public FullscreenVideoOverlay(@NonNull MainActivity activity) {
        super(activity, null);
        // Inflating with this as the root makes the layout's children children of this
        // FrameLayout, which is where ViewBinder.find searches.
        LayoutInflater.from(activity).inflate(R.layout.view_fullscreen_video_overlay, this);

        ImageButton closeButton = (ImageButton) ViewBinder.find(this, R.id.button_video_close);
        ImageButton lockButton = (ImageButton) ViewBinder.find(this, R.id.button_video_lock);
        ImageButton playButton = (ImageButton) ViewBinder.find(this, R.id.button_video_play);
        ImageButton rotateButton = (ImageButton) ViewBinder.find(this, R.id.button_video_rotate);
        ImageButton seekBackButton = (ImageButton) ViewBinder.find(this, R.id.button_video_seek_back);
        ImageButton seekForwardButton = (ImageButton) ViewBinder.find(this, R.id.button_video_seek_forward);
        TextView speedButton = (TextView) ViewBinder.find(this, R.id.button_video_speed);
        ImageButton unlockButton = (ImageButton) ViewBinder.find(this, R.id.button_video_unlock);
        VideoProgressView progressView = (VideoProgressView) ViewBinder.find(this, R.id.seek_video_progress);
        TextView durationText = (TextView) ViewBinder.find(this, R.id.text_video_duration);
        TextView hudText = (TextView) ViewBinder.find(this, R.id.text_video_hud);
        TextView positionText = (TextView) ViewBinder.find(this, R.id.text_video_position);
        LinearLayout bottomBar = (LinearLayout) ViewBinder.find(this, R.id.video_bottom_bar);
        FrameLayout gestureLayer = (FrameLayout) ViewBinder.find(this, R.id.video_gesture_layer);
        LinearLayout topBar = (LinearLayout) ViewBinder.find(this, R.id.video_top_bar);

        // 布局中缺少任一必需子视图时直接报错
        int missingId = 0;
        // The checks run in a fixed order, so only the first missing ID is reported even when
        // several views are absent.
        if (closeButton == null) {
            missingId = R.id.button_video_close;
        } else if (lockButton == null) {
            missingId = R.id.button_video_lock;
        } else if (playButton == null) {
            missingId = R.id.button_video_play;
        } else if (rotateButton == null) {
            missingId = R.id.button_video_rotate;
        } else if (seekBackButton == null) {
            missingId = R.id.button_video_seek_back;
        } else if (seekForwardButton == null) {
            missingId = R.id.button_video_seek_forward;
        } else if (speedButton == null) {
            missingId = R.id.button_video_speed;
        } else if (unlockButton == null) {
            missingId = R.id.button_video_unlock;
        } else if (progressView == null) {
            missingId = R.id.seek_video_progress;
        } else if (durationText == null) {
            missingId = R.id.text_video_duration;
        } else if (hudText == null) {
            missingId = R.id.text_video_hud;
        } else if (positionText == null) {
            missingId = R.id.text_video_position;
        } else if (bottomBar == null) {
            missingId = R.id.video_bottom_bar;
        } else if (gestureLayer == null) {
            missingId = R.id.video_gesture_layer;
        } else if (topBar == null) {
            missingId = R.id.video_top_bar;
        }
        if (missingId != 0) {
            // getResourceName turns the numeric ID into its resource name for the message. This
            // runs before any final field is assigned.
            Failures.raise("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
            throw null;
        }

        // The close button, the rotate button and the gesture layer are not stored in the holder.
        // They are used only here, to attach listeners.
        controls = new ControlsHolder(0);
        controls.lockButton = lockButton;
        controls.playButton = playButton;
        controls.seekBackButton = seekBackButton;
        controls.seekForwardButton = seekForwardButton;
        controls.speedButton = speedButton;
        controls.unlockButton = unlockButton;
        controls.progressView = progressView;
        controls.durationText = durationText;
        controls.hudText = hudText;
        controls.positionText = positionText;
        controls.bottomBar = bottomBar;
        controls.topBar = topBar;

        // The instanceof test turns a null or unexpected service into a null field instead of a
        // ClassCastException.
        Object systemService = activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager = systemService instanceof AudioManager
                ? (AudioManager) systemService
                : null;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        // Each delayed task is created once and kept, because removeCallbacks only cancels the
        // same instance that was posted; a new instance would not match.
        hideChromeRunnable = new ViewTask(this, 2);
        hideHudRunnable = new ViewTask(this, 3);
        seekHudRunnable = new ViewTask(this, 4);
        showChromeRunnable = new DelayedRunnable(this, 7);

        // State before any attach: nothing is known about playback, the chrome counts as shown and
        // no gesture is in progress.
        playbackState = PlaybackState.IDLE;
        chromeVisible = true;
        gestureMode = GestureMode.None;

        // Being clickable lets this view receive touches that no child consumes. setKeepScreenOn
        // keeps the display awake while the overlay is shown in a window, and the transparent
        // background lets the page show through.
        setClickable(true);
        setFocusable(true);
        setKeepScreenOn(true);
        setBackground(new ColorDrawable(Color.TRANSPARENT));

        // The gesture layer is made clickable so it receives touch events that its listener can
        // handle, and it is transparent so the video stays visible.
        gestureLayer.setClickable(true);
        gestureLayer.setFocusable(true);
        gestureLayer.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // Each of the eight buttons gets its own ChromeClickListener holding this overlay and a
        // different integer; what each value does is defined in that class.
        closeButton.setOnClickListener(new ChromeClickListener(this, 5));
        playButton.setOnClickListener(new ChromeClickListener(this, 6));
        seekBackButton.setOnClickListener(new ChromeClickListener(this, 7));
        seekForwardButton.setOnClickListener(new ChromeClickListener(this, 0));
        speedButton.setOnClickListener(new ChromeClickListener(this, 1));
        rotateButton.setOnClickListener(new ChromeClickListener(this, 2));
        lockButton.setOnClickListener(new ChromeClickListener(this, 3));
        unlockButton.setOnClickListener(new ChromeClickListener(this, 4));
        // Progress changes go to a SeekProgressListener and gesture-layer touches to a
        // GestureTouchListener, each holding this overlay.
        progressView.setOnProgressChangeListener(new SeekProgressListener(this, 1));
        gestureLayer.setOnTouchListener(new GestureTouchListener(this, 0));

        // Incoming window insets are passed to a CancelHandle, and its result, cast to
        // WindowInsets, is what the listener returns. requestApplyInsets in attachVideo causes
        // this listener to run again.
        CancelHandle insetsCancel = new CancelHandle(this, 2);
        setOnApplyWindowInsetsListener((view, insets) -> (android.view.WindowInsets) insetsCancel.invoke(view, insets));
    }

    /**
     * Static forwarder to setLocked(false), which re-enables the progress view only when there is
     * a duration, hides the unlock button, shows the chrome, restarts the hide timer and swaps the
     * lock icon.
     */
    public static final void unlock(FullscreenVideoOverlay overlay) {
        overlay.setLocked(false);
    }

    /**
     * Static forwarder to setLocked(true), which hides the chrome and cancels the chrome-hide and
     * seek-HUD timers.
     */
    public static final void lock(FullscreenVideoOverlay overlay) {
        overlay.setLocked(true);
    }

    /** 自动隐藏控制条；拖动进度或暂停时保留。 */
    public static final void autoHideChrome(FullscreenVideoOverlay overlay) {
        // Hiding happens only while the overlay is active and unlocked, the video has not ended,
        // and either there is no video or playback state is playing.
        if (overlay.active && !overlay.locked && !overlay.videoEnded
                && (!overlay.hasVideo || overlay.playbackState.playing)) {
            // Hiding the chrome through setChromeVisible(false) also hides the HUD text.
            overlay.setChromeVisible(false);
        }
    }

    /**
     * Flips the requested chrome visibility only while the overlay is active and unlocked. When
     * the chrome becomes visible, scheduleChromeHide starts a new 3 second countdown.
     */
    public static final void toggleChrome(FullscreenVideoOverlay overlay) {
        if (overlay.active && !overlay.locked) {
            overlay.setChromeVisible(!overlay.chromeVisible);
            if (overlay.chromeVisible) {
                overlay.scheduleChromeHide();
            }
        }
    }

    /**
     * Starts a session on a page. detachVideo runs first, so any earlier page's script changes are
     * undone and its timers cancelled before the new WebView and callback are stored.
     */
    public final void attachVideo(
            @Nullable WebView nextWebView,
            boolean nativeControls,
            @NonNull VideoCallback nextScriptCallback
    ) {
        detachVideo();
        webView = nextWebView;
        scriptCallback = nextScriptCallback;
        useNativeControls = nativeControls;
        active = true;
        locked = false;
        initialized = false;
        playbackState = PlaybackState.IDLE;

        // Saves the window's brightness so detachVideo can put it back. The saved value stays -1
        // when no activity, window or attributes are found.
        Activity hostActivity = findActivity();
        float currentBrightness = -1f;
        if (hostActivity != null) {
            Window window = hostActivity.getWindow();
            WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
            if (params != null) {
                currentBrightness = params.screenBrightness;
            }
        }
        originalScreenBrightness = currentBrightness;

        // setLocked(false) already shows the chrome and schedules its hide; the next two calls
        // repeat that with the same result.
        setLocked(false);
        setChromeVisible(true);
        scheduleChromeHide();
        // Asks the system to dispatch window insets again, so the listener set in the constructor
        // runs for this session.
        requestApplyInsets();
        if (nextWebView != null) {
            try {
                // The script sets window.__ikunHideNativeVideoControls, installs a guard once
                // (guarded by __ikunControlsGuardInstalled), then strips controls from every
                // video. The guard saves the prototype's controls descriptor and replaces it:
                // while the flag is set, reads return false and writes force false, while
                // __ikunOrigControls records whether the page wanted controls. A MutationObserver
                // strips the attribute from videos added later or given controls again. The walk
                // covers the document, the iframes whose documents it can reach and open shadow
                // roots; access errors are caught and skipped.
                nextWebView.evaluateJavascript(
                        "(function(){"
                                + "function firstVideo(r){"
                                + "if(!r)return null;"
                                + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):null;"
                                + "if(a&&a.length){"
                                + "for(var i=0;i<a.length;i++){"
                                + "var v=a[i];"
                                + "var k=(v.className||'')+' '+(v.id||'');"
                                + "if(/game/i.test(k))continue;"
                                + "return v;}"
                                + "return a[0];}"
                                + "try{"
                                + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                                + "for(var j=0;j<all.length;j++){"
                                + "var sr=all[j].shadowRoot;"
                                + "if(!sr)continue;"
                                + "var sv=firstVideo(sr);"
                                + "if(sv)return sv;}"
                                + "}catch(e){}"
                                + "return null;"
                                + "}"
                                + "function findVideo(){"
                                + "var fs=document.fullscreenElement||document.webkitFullscreenElement||document.mozFullScreenElement,v=null;"
                                + "if(fs)v=fs.tagName==='VIDEO'?fs:firstVideo(fs);"
                                + "if(!v)v=firstVideo(document);"
                                + "if(!v){"
                                + "var f=document.getElementsByTagName('iframe');"
                                + "for(var i=0;i<f.length;i++){"
                                + "try{"
                                + "var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                                + "v=firstVideo(d);"
                                + "if(v)break;"
                                + "}catch(e){}"
                                + "}"
                                + "}"
                                + "return v;"
                                + "}"
                                + "function eachVideo(r,fn){"
                                + "if(!r||!fn)return;"
                                + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):[];"
                                + "for(var i=0;i<a.length;i++)fn(a[i]);"
                                + "var f=r.getElementsByTagName?r.getElementsByTagName('iframe'):[];"
                                + "for(var i=0;i<f.length;i++){"
                                + "try{"
                                + "var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                                + "eachVideo(d,fn);}catch(e){}}"
                                + "try{"
                                + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                                + "for(var j=0;j<all.length;j++){"
                                + "if(all[j].shadowRoot)eachVideo(all[j].shadowRoot,fn);}"
                                + "}catch(e){}"
                                + "}"
                                + "function hideVideoControls(v){"
                                + "if(!v)return;"
                                + "if(typeof v.__ikunOrigControls==='undefined'){"
                                + "v.__ikunOrigControls=!!v.controls||v.hasAttribute('controls');"
                                + "}"
                                + "try{"
                                + "if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){"
                                + "window.__ikunOrigControlsDesc.set.call(v,false);"
                                + "}else{"
                                + "v.controls=false;"
                                + "}"
                                + "v.removeAttribute('controls');"
                                + "}catch(e){}"
                                + "}"
                                + "function hideAllVideoControls(r){"
                                + "eachVideo(r,hideVideoControls);"
                                + "}"
                                + "function installControlsGuard(){"
                                + "if(window.__ikunControlsGuardInstalled)return;"
                                + "window.__ikunControlsGuardInstalled=true;"
                                + "try{"
                                + "var proto=window.HTMLMediaElement&&HTMLMediaElement.prototype;"
                                + "if(proto){"
                                + "var desc=Object.getOwnPropertyDescriptor(proto,'controls');"
                                + "if(desc&&desc.set&&desc.get){"
                                + "window.__ikunOrigControlsDesc=desc;"
                                + "Object.defineProperty(proto,'controls',{"
                                + "configurable:true,"
                                + "enumerable:!!desc.enumerable,"
                                + "get:function(){"
                                + "if(window.__ikunHideNativeVideoControls)return false;"
                                + "return desc.get.call(this);"
                                + "},"
                                + "set:function(v){"
                                + "if(window.__ikunHideNativeVideoControls){"
                                + "if(!!v){this.__ikunOrigControls=true;}"
                                + "else if(typeof this.__ikunOrigControls==='undefined'){"
                                + "this.__ikunOrigControls=false;"
                                + "}"
                                + "desc.set.call(this,false);"
                                + "try{this.removeAttribute('controls');}catch(e){}"
                                + "return;"
                                + "}"
                                + "desc.set.call(this,!!v);"
                                + "}"
                                + "});"
                                + "}"
                                + "}"
                                + "}catch(e){}"
                                + "try{"
                                + "if(window.__ikunControlsMo){"
                                + "try{window.__ikunControlsMo.disconnect();}catch(e){}"
                                + "}"
                                + "window.__ikunControlsMo=new MutationObserver(function(muts){"
                                + "if(!window.__ikunHideNativeVideoControls)return;"
                                + "for(var i=0;i<muts.length;i++){"
                                + "var m=muts[i];"
                                + "if(m.type==='attributes'&&m.target&&m.target.tagName==='VIDEO'&&m.attributeName==='controls'){"
                                + "hideVideoControls(m.target);"
                                + "}"
                                + "if(m.type==='childList'&&m.addedNodes){"
                                + "for(var j=0;j<m.addedNodes.length;j++){"
                                + "var n=m.addedNodes[j];"
                                + "if(!n||n.nodeType!==1)continue;"
                                + "if(n.tagName==='VIDEO')hideVideoControls(n);"
                                + "else if(n.getElementsByTagName){"
                                + "var vs=n.getElementsByTagName('video');"
                                + "for(var k=0;k<vs.length;k++)hideVideoControls(vs[k]);"
                                + "}"
                                + "if(n.shadowRoot)hideAllVideoControls(n.shadowRoot);"
                                + "}"
                                + "}"
                                + "}"
                                + "});"
                                + "var root=document.documentElement||document;"
                                + "window.__ikunControlsMo.observe(root,{"
                                + "attributes:true,"
                                + "attributeFilter:['controls'],"
                                + "childList:true,"
                                + "subtree:true"
                                + "});"
                                + "}catch(e){}"
                                + "}"
                                + "function uninstallControlsGuard(){"
                                + "try{"
                                + "if(window.__ikunControlsMo){"
                                + "window.__ikunControlsMo.disconnect();"
                                + "}"
                                + "}catch(e){}"
                                + "window.__ikunControlsMo=null;"
                                + "try{"
                                + "if(window.__ikunOrigControlsDesc&&window.HTMLMediaElement){"
                                + "Object.defineProperty("
                                + "HTMLMediaElement.prototype,"
                                + "'controls',"
                                + "window.__ikunOrigControlsDesc"
                                + ");"
                                + "}"
                                + "}catch(e){}"
                                + "window.__ikunOrigControlsDesc=null;"
                                + "window.__ikunControlsGuardInstalled=false;"
                                + "}"
                                + "window.__ikunHideNativeVideoControls=true;"
                                + "installControlsGuard();"
                                + "hideAllVideoControls(document);"
                                + "})();",
                        new ScriptCallback(null, 1)
                );
            } catch (Exception error) {
                // A failing evaluateJavascript is only logged, and the rest of the attach still
                // runs.
                Log.w(TAG, "evaluateJavascript 失败", error);
            }
        }

        // Polls the page once right away, then posts showChromeRunnable to run after the current
        // message.
        syncPlaybackState();
        post(showChromeRunnable);
    }

    /**
     * Ends a session. attachVideo calls it first, so it also runs when nothing was attached; in
     * that case it writes back originalScreenBrightness, which starts as -1.
     */
    public final void detachVideo() {
        // Clearing active first makes syncPlaybackState, the chrome toggles and dispatchTouchEvent
        // stop treating the overlay as live.
        active = false;
        // All four stored delayed tasks are removed. The unstored tasks that seekBy and
        // togglePlayPause post are not removed here.
        removeCallbacks(showChromeRunnable);
        removeCallbacks(hideChromeRunnable);
        removeCallbacks(hideHudRunnable);
        removeCallbacks(seekHudRunnable);
        Activity hostActivity = findActivity();
        if (hostActivity != null) {
            // Restores the brightness saved in attachVideo. The window may have been changed by
            // brightness drags during the session.
            WindowManager.LayoutParams params = hostActivity.getWindow().getAttributes();
            params.screenBrightness = originalScreenBrightness;
            hostActivity.getWindow().setAttributes(params);
        }
        if (webView != null) {
            try {
                // The script clears the flag, disconnects the observer, puts back the saved
                // controls descriptor and clears the installed flag. Only after that does
                // restoreOrigControls set each marked video's controls to its recorded original,
                // through the restored native property, then delete the marker. Videos that never
                // got a __ikunOrigControls marker keep their current controls.
                webView.evaluateJavascript(
                        "(function(){"
                                + "function eachVideo(r,fn){"
                                + "if(!r||!fn)return;"
                                + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):[];"
                                + "for(var i=0;i<a.length;i++)fn(a[i]);"
                                + "var f=r.getElementsByTagName?r.getElementsByTagName('iframe'):[];"
                                + "for(var i=0;i<f.length;i++){"
                                + "try{"
                                + "var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                                + "eachVideo(d,fn);"
                                + "}catch(e){}"
                                + "}"
                                + "try{"
                                + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                                + "for(var j=0;j<all.length;j++){"
                                + "if(all[j].shadowRoot)eachVideo(all[j].shadowRoot,fn);"
                                + "}"
                                + "}catch(e){}"
                                + "}"
                                + "function hideVideoControls(v){"
                                + "if(!v)return;"
                                + "if(typeof v.__ikunOrigControls==='undefined'){"
                                + "v.__ikunOrigControls=!!v.controls||v.hasAttribute('controls');"
                                + "}"
                                + "try{"
                                + "if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){"
                                + "window.__ikunOrigControlsDesc.set.call(v,false);"
                                + "}else{"
                                + "v.controls=false;"
                                + "}"
                                + "v.removeAttribute('controls');}"
                                + "catch(e){}}"
                                + "function hideAllVideoControls(r){"
                                + "eachVideo(r,hideVideoControls);"
                                + "}"
                                + "function installControlsGuard(){"
                                + "if(window.__ikunControlsGuardInstalled)return;"
                                + "window.__ikunControlsGuardInstalled=true;"
                                + "try{"
                                + "var proto=window.HTMLMediaElement&&HTMLMediaElement.prototype;"
                                + "if(proto){"
                                + "var desc=Object.getOwnPropertyDescriptor(proto,'controls');"
                                + "if(desc&&desc.set&&desc.get){"
                                + "window.__ikunOrigControlsDesc=desc;"
                                + "Object.defineProperty(proto,'controls',{"
                                + "configurable:true,"
                                + "enumerable:!!desc.enumerable,"
                                + "get:function(){"
                                + "if(window.__ikunHideNativeVideoControls)return false;"
                                + "return desc.get.call(this);"
                                + "},"
                                + "set:function(v){"
                                + "if(window.__ikunHideNativeVideoControls){"
                                + "if(!!v){this.__ikunOrigControls=true;}"
                                + "else if(typeof this.__ikunOrigControls==='undefined'){"
                                + "this.__ikunOrigControls=false;"
                                + "}"
                                + "desc.set.call(this,false);"
                                + "try{this.removeAttribute('controls');}catch(e){}"
                                + "return;"
                                + "}"
                                + "desc.set.call(this,!!v);"
                                + "}"
                                + "});"
                                + "}"
                                + "}"
                                + "}catch(e){}"
                                + "try{"
                                + "if(window.__ikunControlsMo){"
                                + "try{window.__ikunControlsMo.disconnect();}catch(e){}"
                                + "}"
                                + "window.__ikunControlsMo=new MutationObserver(function(muts){"
                                + "if(!window.__ikunHideNativeVideoControls)return;"
                                + "for(var i=0;i<muts.length;i++){"
                                + "var m=muts[i];"
                                + "if(m.type==='attributes'&&m.target&&m.target.tagName==='VIDEO'&&m.attributeName==='controls'){"
                                + "hideVideoControls(m.target);"
                                + "}"
                                + "if(m.type==='childList'&&m.addedNodes){"
                                + "for(var j=0;j<m.addedNodes.length;j++){"
                                + "var n=m.addedNodes[j];"
                                + "if(!n||n.nodeType!==1)continue;"
                                + "if(n.tagName==='VIDEO')hideVideoControls(n);"
                                + "else if(n.getElementsByTagName){"
                                + "var vs=n.getElementsByTagName('video');"
                                + "for(var k=0;k<vs.length;k++)hideVideoControls(vs[k]);"
                                + "}"
                                + "if(n.shadowRoot)hideAllVideoControls(n.shadowRoot);"
                                + "}"
                                + "}"
                                + "}"
                                + "});"
                                + "var root=document.documentElement||document;"
                                + "window.__ikunControlsMo.observe(root,{"
                                + "attributes:true,"
                                + "attributeFilter:['controls'],"
                                + "childList:true,"
                                + "subtree:true"
                                + "});"
                                + "}catch(e){}"
                                + "}"
                                + "function uninstallControlsGuard(){"
                                + "try{"
                                + "if(window.__ikunControlsMo){"
                                + "window.__ikunControlsMo.disconnect();"
                                + "}"
                                + "}catch(e){}"
                                + "window.__ikunControlsMo=null;"
                                + "try{"
                                + "if(window.__ikunOrigControlsDesc&&window.HTMLMediaElement){"
                                + "Object.defineProperty("
                                + "HTMLMediaElement.prototype,"
                                + "'controls',"
                                + "window.__ikunOrigControlsDesc"
                                + ");"
                                + "}"
                                + "}catch(e){}"
                                + "window.__ikunOrigControlsDesc=null;"
                                + "window.__ikunControlsGuardInstalled=false;"
                                + "}"
                                + "function restoreOrigControls(r){"
                                + "if(!r)return;"
                                + "eachVideo(r,function(v){"
                                + "if(typeof v.__ikunOrigControls==='undefined')return;"
                                + "try{"
                                + "var on=!!v.__ikunOrigControls;"
                                + "if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){"
                                + "window.__ikunOrigControlsDesc.set.call(v,on);"
                                + "}else{"
                                + "v.controls=on;"
                                + "}"
                                + "if(on){"
                                + "v.setAttribute('controls','');"
                                + "}else{"
                                + "v.removeAttribute('controls');"
                                + "}"
                                + "delete v.__ikunOrigControls;"
                                + "}catch(e){}"
                                + "});"
                                + "}"
                                + "window.__ikunHideNativeVideoControls=false;"
                                + "uninstallControlsGuard();"
                                + "restoreOrigControls(document);"
                                + "})();",
                        new ScriptCallback(null, 1)
                );
            } catch (Exception error) {
                Log.w(TAG, "evaluateJavascript 失败", error);
            }
        }
        // The references are cleared only after the undo script has been queued on the old
        // WebView.
        webView = null;
        scriptCallback = null;
        // Resetting the gesture and tap fields keeps the next session from pairing its first tap
        // with a tap from this one.
        gestureMode = GestureMode.None;
        videoEnded = false;
        pendingState = 0;
        lastTapTime = 0L;
        lastTapDirection = 0;
    }

    public final void handleTouch(@NonNull MotionEvent event) {
        // The timestamp is recorded before the lock check, so it also records touches made while
        // the overlay is locked.
        TouchTimer.lastEventTime = SystemClock.elapsedRealtime();
        if (locked) return;
        // A width and height of at least 1 keep the seek, brightness and volume divisions finite
        // before the first layout.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        // The cases are the MotionEvent action codes: 0 for down, 2 for move, 1 for up and 3 for
        // cancel.
        switch (event.getActionMasked()) {
            case 0:
                downX = event.getX();
                downY = event.getY();
                gestureMode = GestureMode.Pending;
                // Saves the position at finger down; the drag seek offsets from this value rather
                // than from the live position.
                seekStartPosition = playbackState.position;
                float currentBrightness = -1f;
                Activity hostActivity = findActivity();
                Window window = hostActivity != null ? hostActivity.getWindow() : null;
                WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
                if (params != null) {
                    currentBrightness = params.screenBrightness;
                }
                // A negative window brightness means the window does not override it, so the start
                // value falls back to the system setting scaled to 0 to 1.
                startBrightness = currentBrightness >= 0
                        ? currentBrightness
                        : readSystemBrightness();
                startVolume = audioManager != null
                        ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        : 0;
                // Stops ancestors from intercepting the rest of this gesture, so a scrolling
                // parent cannot take over a vertical drag; up and cancel release it.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case 2:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // 超过触摸阈值后决定手势：横向拖动为快进，纵向左侧调亮度、右侧调音量
                if (gestureMode == GestureMode.Pending
                        && Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop) {
                    // A tie between the axes counts as a seek. With a width of 1000, a vertical
                    // drag starting at x=400 controls brightness, because 400 is below 450, and
                    // one starting at x=500 controls volume.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        gestureMode = GestureMode.Seek;
                    } else if (downX < width * 0.45f) {
                        gestureMode = GestureMode.Brightness;
                    } else {
                        gestureMode = GestureMode.Volume;
                    }
                    // Pending chrome-hide and seek-HUD timers are cancelled once a drag starts;
                    // the up event schedules the chrome hide again.
                    removeCallbacks(hideChromeRunnable);
                    removeCallbacks(seekHudRunnable);
                }
                switch (gestureMode) {
                    case Seek:
                        // Without a duration, for example on a live stream, a horizontal drag does
                        // nothing.
                        if (!playbackState.hasDuration()) return;
                        // A full-width drag covers the duration, clamped between 30 and 180
                        // seconds. With a duration of 600 the range is 180; a 250 px drag on a
                        // 1000 px view adds 45 s, so a start at 100 s targets 145 s. With a
                        // duration of 20 the range is 30 and the target is clamped to 0 to 20.
                        double scrollRange = Math.max(
                                30.0, Math.min(180.0, playbackState.duration)
                        );
                        double target = ClampUtil.clampDouble(
                                seekStartPosition + dx / width * scrollRange,
                                0.0, playbackState.duration
                        );
                        double deltaPos = target - seekStartPosition;
                        // The HUD shows the signed offset from the start position, using the
                        // clamped target, so it never promises a jump past either end.
                        showHud((deltaPos >= 0 ? "+" : "-")
                                + MediaUtils.formatTime(Math.abs(deltaPos)));
                        long now = SystemClock.uptimeMillis();
                        // Moves within 50 ms of the last page seek update only the HUD.
                        if (now - lastSeekTime < 50L) return;
                        lastSeekTime = now;
                        if (webView != null) {
                            MediaUtils.seekWebVideo(webView, target);
                        }
                        // The shown state moves to the target at once, without waiting for the
                        // page to report the seek.
                        renderPlaybackState(playbackState = PlaybackState.copyWith(
                                playbackState, target, 0.0, 123
                        ));
                        break;
                    case Brightness:
                        // Dragging up gives a negative dy and raises the brightness. From 0.5 on a
                        // 1000 px tall view, dy=-200 gives 0.7. The 0.05 floor keeps the window
                        // from going fully dark.
                        float nextBrightness = ClampUtil.clampFloat(
                                startBrightness - dy / height, 0.05f, 1f
                        );
                        Activity ha = findActivity();
                        if (ha == null) return;
                        WindowManager.LayoutParams wp = ha.getWindow().getAttributes();
                        wp.screenBrightness = nextBrightness;
                        ha.getWindow().setAttributes(wp);
                        // The HUD shows whole percent, truncated, so 0.7 shows as 70.
                        showHud(getContext().getString(
                                R.string.video_brightness_hud, (int) (nextBrightness * 100f)
                        ));
                        break;
                    case Volume:
                        if (audioManager == null) return;
                        int streamMax = Math.max(
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 1
                        );
                        // A full-height drag spans the whole stream range. With a maximum of 15
                        // and a height of 1000, dy=-400 gives px=-6, so a start volume of 5
                        // becomes 11 after the int cast, and the HUD shows 11*100/15 = 73 by
                        // integer division.
                        float px = dy / height * streamMax;
                        int nextVol = ClampUtil.clampInt(
                                (int) (startVolume - px), 0, streamMax
                        );
                        // Flags of 0 set the volume without showing the system volume panel; the
                        // overlay's own HUD reports the level.
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC, nextVol, 0
                        );
                        showHud(getContext().getString(
                                R.string.video_volume_hud, nextVol * 100 / streamMax
                        ));
                        break;
                }
                break;
            case 3:
            case 1:
                GestureMode gesture = gestureMode;
                gestureMode = GestureMode.None;
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                // Ending a drag, and also a touch that never became Pending, hides the HUD after
                // 400 ms and restarts the chrome countdown.
                if (gesture != GestureMode.Pending) {
                    postDelayed(hideHudRunnable, 400L);
                    scheduleChromeHide();
                    return;
                }
                // From here on the gesture was a tap, placed at the down position.
                final float upX = downX;
                final float upY = downY;
                removeCallbacks(seekHudRunnable);
                // A center tap toggles playback only when there is a video and it is playing or
                // within 0.35 s of the end. The circle's radius is 28% of the shorter side, so on
                // 1080x1920 it is 302.4 px around the center. Taps that miss, or a paused video,
                // fall through to the side and chrome logic.
                if (hasVideo && !locked && (playbackState.playing || (
                        playbackState.hasDuration() && playbackState.duration > 0
                                && playbackState.position >= playbackState.duration - 0.35
                ))) {
                    float targetRadius = Math.min(getWidth(), getHeight()) * 0.28f;
                    float centerDist = (float) Math.hypot(
                            upX - getWidth() / 2f, upY - getHeight() / 2f
                    );
                    if (centerDist <= targetRadius) {
                        lastTapTime = 0;
                        lastTapDirection = 0;
                        togglePlayPause();
                        return;
                    }
                }
                int third = Math.max(width, 1);
                // The left 33% of the width gives -1, the right 33% gives 1 and the middle gives
                // 0. On a 1000 px view, x=300 is left and x=700 is right.
                int space = upX < third * 0.33f ? -1
                        : upX > third * 0.67f ? 1 : 0;
                long tapTime = SystemClock.uptimeMillis();
                // A double tap needs the same nonzero side as the previous tap, a known duration
                // and a gap of at least 1 ms and under DOUBLE_TAP_TIMEOUT_MS. The sign of the side
                // picks the seek direction, so two right taps seek forward 5 s.
                if (space != 0 && playbackState.hasDuration() && lastTapDirection == space) {
                    long deltaTime = tapTime - lastTapTime;
                    if (deltaTime >= 1L && deltaTime < DOUBLE_TAP_TIMEOUT_MS) {
                        lastTapTime = 0;
                        lastTapDirection = 0;
                        seekBy(space * DOUBLE_TAP_SEEK_SEC);
                        return;
                    }
                }
                // A first tap is recorded. A side tap with a known duration then waits for a
                // possible second tap and does not toggle the chrome; middle taps, and taps
                // without a duration, toggle the chrome at once.
                lastTapTime = tapTime;
                lastTapDirection = space;
                if (space != 0 && playbackState.hasDuration()) {
                    postDelayed(seekHudRunnable, DOUBLE_TAP_TIMEOUT_MS);
                    return;
                }
                setChromeVisible(!chromeVisible);
                if (chromeVisible) scheduleChromeHide();
                break;
        }
    }

    /**
     * The system setting runs from 0 to 255 and is scaled to 0 to 1, so 128 gives about 0.502. A
     * failed read gives 0.5.
     */
    private float readSystemBrightness() {
        try {
            return Settings.System.getInt(
                    getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS
            ) / 255f;
        } catch (Exception ignored) {
            return 0.5f;
        }
    }

    /**
     * Skipped when there is no page, the session is inactive, the video has ended or a drag seek
     * is in progress. The script's result reaches this overlay through the chained dispatchers
     * below.
     */
    public final void syncPlaybackState() {
        WebView targetWebView = webView;
        if (targetWebView == null || !active || videoEnded || gestureMode == GestureMode.Seek) return;
        // The ScriptCallback wraps the wrapper, which wraps the holder, so the script result
        // passes through both dispatchers in turn.
        CallbackDispatcher2 callbackHolder = new CallbackDispatcher2(this, 12);
        CallbackDispatcher2 wrapper = new CallbackDispatcher2(callbackHolder, 13);
        try {
            // findVideo tries the fullscreen element, taking it if it is a video or else the first
            // video inside it, then the document, then each iframe it can read. firstVideo skips
            // videos whose class or id contains "game" in any case, but falls back to the first
            // one if every video matches, and searches open shadow roots. The script then
            // re-applies or undoes the controls guard according to the page flag, and returns
            // {ok:false} when no video exists. A non-finite or negative duration is reported as 0.
            targetWebView.evaluateJavascript(
                    "(function(){"
                    + "function firstVideo(r){"
                    + "if(!r)return null;"
                    + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):null;"
                    + "if(a&&a.length){"
                    + "for(var i=0;i<a.length;i++){"
                    + "var v=a[i];"
                    + "var k=(v.className||'')+' '+(v.id||'');"
                    + "if(/game/i.test(k))continue;"
                    + "return v;"
                    + "}"
                    + "return a[0];"
                    + "}"
                    + "try{"
                    + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                    + "for(var j=0;j<all.length;j++){"
                    + "var sr=all[j].shadowRoot;"
                    + "if(!sr)continue;"
                    + "var sv=firstVideo(sr);"
                    + "if(sv)return sv;"
                    + "}"
                    + "}catch(e){}"
                    + "return null;"
                    + "}"
                    + "function findVideo(){"
                    + "var fs=document.fullscreenElement||document.webkitFullscreenElement||document.mozFullScreenElement,v=null;"
                    + "if(fs)v=fs.tagName==='VIDEO'?fs:firstVideo(fs);"
                    + "if(!v)v=firstVideo(document);"
                    + "if(!v){"
                    + "var f=document.getElementsByTagName('iframe');"
                    + "for(var i=0;i<f.length;i++){"
                    + "try{"
                    + "var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                    + "v=firstVideo(d);"
                    + "if(v)break;"
                    + "}catch(e){}"
                    + "}"
                    + "}"
                    + "return v;"
                    + "}"
                    + "function eachVideo(r,fn){"
                    + "if(!r||!fn)return;"
                    + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):[];"
                    + "for(var i=0;i<a.length;i++)fn(a[i]);"
                    + "var f=r.getElementsByTagName?r.getElementsByTagName('iframe'):[];"
                    + "for(var i=0;i<f.length;i++){"
                    + "try{"
                    + "var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                    + "eachVideo(d,fn);"
                    + "}catch(e){}"
                    + "}"
                    + "try{"
                    + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                    + "for(var j=0;j<all.length;j++){"
                    + "if(all[j].shadowRoot)eachVideo(all[j].shadowRoot,fn);"
                    + "}"
                    + "}catch(e){}"
                    + "}"
                    + "function hideVideoControls(v){"
                    + "if(!v)return;"
                    + "if(typeof v.__ikunOrigControls==='undefined'){"
                    + "v.__ikunOrigControls=!!v.controls||v.hasAttribute('controls');"
                    + "}"
                    + "try{"
                    + "if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){"
                    + "window.__ikunOrigControlsDesc.set.call(v,false);"
                    + "}else{"
                    + "v.controls=false;"
                    + "}"
                    + "v.removeAttribute('controls');}"
                    + "catch(e){}}"
                    + "function hideAllVideoControls(r){"
                    + "eachVideo(r,hideVideoControls);"
                    + "}"
                    + "function installControlsGuard(){"
                    + "if(window.__ikunControlsGuardInstalled)return;"
                    + "window.__ikunControlsGuardInstalled=true;"
                    + "try{"
                    + "var proto=window.HTMLMediaElement&&HTMLMediaElement.prototype;"
                    + "if(proto){"
                    + "var desc=Object.getOwnPropertyDescriptor(proto,'controls');"
                    + "if(desc&&desc.set&&desc.get){"
                    + "window.__ikunOrigControlsDesc=desc;"
                    + "Object.defineProperty(proto,'controls',{"
                    + "configurable:true,"
                    + "enumerable:!!desc.enumerable,"
                    + "get:function(){"
                    + "if(window.__ikunHideNativeVideoControls)return false;"
                    + "return desc.get.call(this);"
                    + "},"
                    + "set:function(v){"
                    + "if(window.__ikunHideNativeVideoControls){"
                    + "if(!!v){this.__ikunOrigControls=true;}"
                    + "else if(typeof this.__ikunOrigControls==='undefined'){"
                    + "this.__ikunOrigControls=false;"
                    + "}"
                    + "desc.set.call(this,false);"
                    + "try{this.removeAttribute('controls');}catch(e){}"
                    + "return;"
                    + "}"
                    + "desc.set.call(this,!!v);"
                    + "}"
                    + "});"
                    + "}"
                    + "}"
                    + "}catch(e){}"
                    + "try{"
                    + "if(window.__ikunControlsMo){"
                    + "try{window.__ikunControlsMo.disconnect();}catch(e){}"
                    + "}"
                    + "window.__ikunControlsMo=new MutationObserver(function(muts){"
                    + "if(!window.__ikunHideNativeVideoControls)return;"
                    + "for(var i=0;i<muts.length;i++){"
                    + "var m=muts[i];"
                    + "if(m.type==='attributes'&&m.target&&m.target.tagName==='VIDEO'&&m.attributeName==='controls'){"
                    + "hideVideoControls(m.target);"
                    + "}"
                    + "if(m.type==='childList'&&m.addedNodes){"
                    + "for(var j=0;j<m.addedNodes.length;j++){"
                    + "var n=m.addedNodes[j];"
                    + "if(!n||n.nodeType!==1)continue;"
                    + "if(n.tagName==='VIDEO')hideVideoControls(n);"
                    + "else if(n.getElementsByTagName){"
                    + "var vs=n.getElementsByTagName('video');"
                    + "for(var k=0;k<vs.length;k++)hideVideoControls(vs[k]);"
                    + "}"
                    + "if(n.shadowRoot)hideAllVideoControls(n.shadowRoot);"
                    + "}"
                    + "}"
                    + "}"
                    + "});"
                    + "var root=document.documentElement||document;"
                    + "window.__ikunControlsMo.observe(root,{"
                    + "attributes:true,"
                    + "attributeFilter:['controls'],"
                    + "childList:true,"
                    + "subtree:true"
                    + "});"
                    + "}catch(e){}"
                    + "}"
                    + "function uninstallControlsGuard(){"
                    + "try{"
                    + "if(window.__ikunControlsMo){"
                    + "window.__ikunControlsMo.disconnect();"
                    + "}"
                    + "}catch(e){}"
                    + "window.__ikunControlsMo=null;"
                    + "try{"
                    + "if(window.__ikunOrigControlsDesc&&window.HTMLMediaElement){"
                    + "Object.defineProperty("
                    + "HTMLMediaElement.prototype,"
                    + "'controls',"
                    + "window.__ikunOrigControlsDesc"
                    + ");"
                    + "}"
                    + "}catch(e){}"
                    + "window.__ikunOrigControlsDesc=null;"
                    + "window.__ikunControlsGuardInstalled=false;"
                    + "}"
                    + "function restoreOrigControls(r){"
                    + "if(!r)return;"
                    + "eachVideo(r,function(v){"
                    + "if(typeof v.__ikunOrigControls==='undefined')return;"
                    + "try{"
                    + "var on=!!v.__ikunOrigControls;"
                    + "if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){"
                    + "window.__ikunOrigControlsDesc.set.call(v,on);"
                    + "}else{"
                    + "v.controls=on;"
                    + "}"
                    + "if(on){"
                    + "v.setAttribute('controls','');"
                    + "}else{"
                    + "v.removeAttribute('controls');"
                    + "}"
                    + "delete v.__ikunOrigControls;"
                    + "}catch(e){}"
                    + "});"
                    + "}"
                    + "var v=findVideo();"
                    + "if(!v)return {ok:false};"
                    + "var d=v.duration;"
                    + "if(!isFinite(d)||d<0)d=0;"
                    + "if(window.__ikunHideNativeVideoControls){"
                    + "installControlsGuard();"
                    + "hideAllVideoControls(document);"
                    + "}else{"
                    + "uninstallControlsGuard();"
                    + "restoreOrigControls(document);"
                    + "}"
                    + "return {"
                    + "ok:true,"
                    + "paused:!!v.paused,"
                    + "t:v.currentTime||0,"
                    + "d:d,"
                    + "r:v.playbackRate||1,"
                    + "w:v.videoWidth||0,"
                    + "h:v.videoHeight||0"
                    + "};"
                    + "})();",
                    new ScriptCallback(wrapper, 1)
            );
        } catch (Exception error) {
            Log.w(TAG, "evaluateJavascript 失败", error);
            // When the call throws, the wrapper is still invoked, with null, so the result path
            // runs even though no script ran.
            wrapper.invoke(null);
        }
    }

    /**
     * Seeks by a relative amount. The local position is clamped from the cached state, while the
     * page script adds the delta to the video's actual currentTime and clamps it to 0 and the
     * finite duration, so the two can differ until the next poll.
     */
    public final void seekBy(double deltaSeconds) {
        WebView targetWebView = webView;
        // No seek happens without a page or a known duration, which also rules out live streams.
        if (targetWebView == null || !playbackState.hasDuration()) return;
        double newPos = ClampUtil.clampDouble(
                playbackState.position + deltaSeconds, 0.0, playbackState.duration
        );
        MediaUtils.runScript(targetWebView,
                "(function(){"
                + "function firstVideo(r){"
                + "if(!r)return null;"
                + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):null;"
                + "if(a&&a.length){"
                + "for(var i=0;i<a.length;i++){"
                + "var v=a[i];"
                + "var k=(v.className||'')+' '+(v.id||'');"
                + "if(/game/i.test(k))continue;"
                + "return v;}"
                + "return a[0];}"
                + "try{"
                + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                + "for(var j=0;j<all.length;j++){"
                + "var sr=all[j].shadowRoot;"
                + "if(!sr)continue;"
                + "var sv=firstVideo(sr);"
                + "if(sv)return sv;}"
                + "}catch(e){}"
                + "return null;"
                + "}"
                + "function findVideo(){"
                + "var fs=document.fullscreenElement||document.webkitFullscreenElement||document.mozFullScreenElement,v=null;"
                + "if(fs)v=fs.tagName==='VIDEO'?fs:firstVideo(fs);"
                + "if(!v)v=firstVideo(document);"
                + "if(!v){"
                + "var f=document.getElementsByTagName('iframe');"
                + "for(var i=0;i<f.length;i++){"
                + "try{var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                + "v=firstVideo(d);if(v)break;}catch(e){}"
                + "}"
                + "}"
                + "return v;"
                + "}"
                + "var v=findVideo();"
                + "if(!v)return;"
                + "try{"
                + "var t=(v.currentTime||0)+(" + MediaUtils.toJsNumber(deltaSeconds) + ");"
                + "if(t<0)t=0;"
                + "var dur=v.duration;"
                + "if(isFinite(dur)&&dur>0){if(t>dur)t=dur;}"
                + "v.currentTime=t;"
                + "}catch(e){}"
                + "})();",
                null
        );
        // The shown position moves at once. For example, a position of 10 with a delta of -5 shows
        // 5, and a delta of -15 shows 0.
        renderPlaybackState(playbackState = PlaybackState.copyWith(
                playbackState, newPos, 0.0, 123
        ));
        // The HUD shows the signed step that was asked for, such as "+" followed by the formatted
        // 5 seconds, even when clamping shortened the actual jump.
        showHud((deltaSeconds >= 0 ? "+" : "-")
                + MediaUtils.formatTime(Math.abs(deltaSeconds)));
        postDelayed(hideHudRunnable, 600L);
        scheduleChromeHide();
        // A new task is created for each call and posted 80 ms later; it is not kept in a field.
        postDelayed(new ViewTask(this, 1), 80L);
    }

    /**
     * The script rewinds to 0 when the video has ended or is within 0.05 s of the end, and treats
     * that case as paused, so the same tap replays it. Otherwise it pauses a playing video or
     * starts a paused one, ignoring a rejected play promise. It returns 0 when there is no video
     * or an error, 1 after pausing and 2 after starting.
     */
    public final void togglePlayPause() {
        WebView targetWebView = webView;
        if (targetWebView == null) return;
        try {
            targetWebView.evaluateJavascript(
                    "(function(){"
                    + "function firstVideo(r){"
                    + "if(!r)return null;"
                    + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):null;"
                    + "if(a&&a.length){"
                    + "for(var i=0;i<a.length;i++){"
                    + "var v=a[i];"
                    + "var k=(v.className||'')+' '+(v.id||'');"
                    + "if(/game/i.test(k))continue;"
                    + "return v;}"
                    + "return a[0];}"
                    + "try{"
                    + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                    + "for(var j=0;j<all.length;j++){"
                    + "var sr=all[j].shadowRoot;"
                    + "if(!sr)continue;"
                    + "var sv=firstVideo(sr);"
                    + "if(sv)return sv;}"
                    + "}catch(e){}"
                    + "return null;"
                    + "}"
                    + "function findVideo(){"
                    + "var fs=document.fullscreenElement||document.webkitFullscreenElement||document.mozFullScreenElement,v=null;"
                    + "if(fs)v=fs.tagName==='VIDEO'?fs:firstVideo(fs);"
                    + "if(!v)v=firstVideo(document);"
                    + "if(!v){"
                    + "var f=document.getElementsByTagName('iframe');"
                    + "for(var i=0;i<f.length;i++){"
                    + "try{var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                    + "v=firstVideo(d);if(v)break;}catch(e){}"
                    + "}"
                    + "}"
                    + "return v;"
                    + "}"
                    + "var v=findVideo();"
                    + "if(!v)return 0;"
                    + "try{"
                    + "var ended=!!v.ended||(isFinite(v.duration)&&v.duration>0&&v.currentTime>=v.duration-0.05);"
                    + "if(ended){v.currentTime=0;}"
                    + "var p=!v.paused&&!ended;"
                    + "if(p){v.pause();}else{var r=v.play();if(r&&r.catch)r.catch(function(){});}"
                    + "return p?1:2;"
                    + "}catch(e){return 0;}"
                    + "})();",
                    new ScriptCallback(null, 1)
            );
        } catch (Exception error) {
            Log.w(TAG, "evaluateJavascript 失败", error);
        }
        // Any play or pause tap restarts the chrome countdown, even when the script failed.
        scheduleChromeHide();
        // A new task is posted 80 ms later, again not kept in a field.
        postDelayed(new ViewTask(this, 0), 80L);
    }

    private void setChromeVisible(boolean visible) {
        chromeVisible = visible;
        // The top bar needs the chrome requested and the overlay unlocked. The bottom bar
        // additionally needs hasVideo. Hiding the chrome also hides the HUD.
        int barVisibility = visible && !locked ? View.VISIBLE : View.GONE;
        ((LinearLayout) controls.topBar).setVisibility(barVisibility);
        ((LinearLayout) controls.bottomBar).setVisibility(
                barVisibility == View.VISIBLE && hasVideo
                        ? View.VISIBLE : View.GONE
        );
        if (!visible) {
            ((TextView) controls.hudText).setVisibility(View.GONE);
        }
    }

    public final void scheduleChromeHide() {
        // Does nothing while locked. Otherwise it shows the chrome and restarts the single pending
        // hide timer.
        if (locked) return;
        setChromeVisible(true);
        removeCallbacks(hideChromeRunnable);
        postDelayed(hideChromeRunnable, CHROME_AUTO_HIDE_MS);
    }

    private void setLocked(boolean nextLocked) {
        // The field is set before the calls below because setChromeVisible reads locked to decide
        // the bar visibility.
        locked = nextLocked;
        ((VideoProgressView) controls.progressView).setEnabled(!nextLocked && playbackState.hasDuration());
        ((ImageButton) controls.unlockButton).setVisibility(nextLocked ? View.VISIBLE : View.GONE);
        // Locking hides the chrome and cancels the pending timers. Unlocking shows the chrome and
        // restarts its countdown.
        if (nextLocked) {
            setChromeVisible(false);
            removeCallbacks(hideChromeRunnable);
            removeCallbacks(seekHudRunnable);
        } else {
            setChromeVisible(true);
            scheduleChromeHide();
        }
        ((ImageButton) controls.lockButton).setImageResource(
                nextLocked ? R.drawable.ic_video_unlock : R.drawable.ic_video_lock
        );
    }

    public final void showHud(@NonNull String text) {
        ((TextView) controls.hudText).setText(text);
        ((TextView) controls.hudText).setVisibility(View.VISIBLE);
        // The pending hide is removed, so the text stays up until a caller posts hideHudRunnable
        // again.
        removeCallbacks(hideHudRunnable);
    }

    /**
     * Pushes a state into the widgets: the play icon, speed text, the enabled state of the seek
     * controls, progress, times and visibility. It also sets hasVideo from available.
     */
    public final void renderPlaybackState(@NonNull PlaybackState s) {
        boolean playing = s.playing;
        double duration = s.duration;
        double position = s.position;
        boolean available = s.available;
        int iconRes = playing ? R.drawable.ic_music_play : R.drawable.ic_music_pause;
        ((ImageButton) controls.playButton).setImageResource(iconRes);
        ((ImageButton) controls.playButton).setImageTintList(ColorStateList.valueOf(Color.WHITE));
        ((ImageButton) controls.playButton).setEnabled(available);
        ((TextView) controls.speedButton).setEnabled(available);
        ((TextView) controls.speedButton).setText(MediaUtils.formatRate(s.rate));
        ((VideoProgressView) controls.progressView).setEnabled(s.hasDuration());
        ((ImageButton) controls.seekBackButton).setEnabled(s.hasDuration());
        ((ImageButton) controls.seekForwardButton).setEnabled(s.hasDuration());
        ((ImageButton) controls.seekBackButton).setImageTintList(ColorStateList.valueOf(Color.WHITE));
        ((ImageButton) controls.seekForwardButton).setImageTintList(ColorStateList.valueOf(Color.WHITE));
        if (!videoEnded) {
            // Progress is measured in thousandths of the duration. A position of 30 out of 120
            // gives 250, and a value past the end is clamped to 1000.
            int progress = s.hasDuration()
                    ? ClampUtil.clampInt((int) (position / duration * 1000.0), 0, 1000)
                    : 0;
            ((VideoProgressView) controls.progressView).setProgress(progress, false);
            ((TextView) controls.positionText).setText(MediaUtils.formatTime(position));
        }
        ((TextView) controls.durationText).setText(
                s.hasDuration()
                        ? MediaUtils.formatTime(duration)
                        : getContext().getString(R.string.video_live)
        );
        // hasVideo is updated here, so the next setChromeVisible call uses the new availability
        // for the bottom bar.
        hasVideo = available;
        ((ImageButton) controls.playButton).setVisibility(available ? View.VISIBLE : View.GONE);
        ((ImageButton) controls.seekBackButton).setVisibility(available ? View.VISIBLE : View.GONE);
        ((ImageButton) controls.seekForwardButton).setVisibility(available ? View.VISIBLE : View.GONE);
        ((VideoProgressView) controls.progressView).setVisibility(available ? View.VISIBLE : View.GONE);
        ((TextView) controls.positionText).setVisibility(available ? View.VISIBLE : View.GONE);
        ((TextView) controls.durationText).setVisibility(available ? View.VISIBLE : View.GONE);
        ((TextView) controls.speedButton).setVisibility(available ? View.VISIBLE : View.GONE);
        // The bottom bar is changed only while the chrome should show, so a render does not bring
        // back hidden bars.
        if (chromeVisible && !locked) {
            ((LinearLayout) controls.bottomBar).setVisibility(available ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    public final Activity findActivity() {
        // Unwraps ContextWrapper layers until an Activity is found. It returns null when the chain
        // ends without one.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) return (Activity) context;
        return null;
    }

    @Override
    public final boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // While inactive or hidden, touches follow the normal view path.
        if (!active || getVisibility() != View.VISIBLE) return super.dispatchTouchEvent(event);
        // Child views such as buttons and the progress view get the event first. Anything they
        // leave unconsumed goes to handleTouch and is reported as consumed, so it does not reach
        // views behind the overlay.
        if (super.dispatchTouchEvent(event)) return true;
        handleTouch(event);
        return true;
    }

}
