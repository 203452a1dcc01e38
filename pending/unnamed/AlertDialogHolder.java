/*
 * Builds an alert dialog from a controller object. The constructor resolves the dialog theme and
 * creates the controller. onCreate inflates the controller's layout, then fills or hides the
 * custom, message, button and title panels from the controller's stored values. Which panels end
 * up visible then decides the spacers, divider, list padding and scroll indicators, so those steps
 * run after every panel is settled. getButton, setTitle and the key handlers read the same
 * controller fields, and the button fields are assigned inside onCreate.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import dev.qki.browser.R;

import java.util.WeakHashMap;

public final class AlertDialogHolder extends ThemedDialog implements DialogInterface {
	
	/**
	 * Shared by every method here: onCreate writes its view fields (buttons, scroll view, title
	 * and message views), and the other methods read them.
	 */
	public final z7 controller;
	
	public AlertDialogHolder(ContextThemeWrapper contextThemeWrapper, int theme) {
		super(contextThemeWrapper, resolveAlertTheme(contextThemeWrapper, theme));
		
		this.controller = new z7(this.getContext(), this, this.getWindow());
	}
	
	/**
	 * A theme id whose top byte is non-zero is a real resource id and is returned as is; for
	 * example 0x7f100001 has top byte 0x7f. An id of 0, or any value with a zero top byte, is
	 * replaced by the alertDialogTheme attribute of the context's theme.
	 */
	public static final int resolveAlertTheme(Context context, int theme) {
		if ((theme >>> 24 & 0xFF) >= 1) {
			return theme;
		}
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
		return value.resourceId;
	}
	
	/**
	 * Maps the DialogInterface button constants to the views onCreate stored: -1 (positive) to
	 * button1, -2 (negative) to button2 and -3 (neutral) to button3. Any other id gives null.
	 */
	public final Button getButton(int buttonId) {
		z7 controller = this.controller;
		
		switch (buttonId) {
			case -1:
				return controller.i;
			case -2:
				return controller.l;
			case -3:
				return controller.o;
			default:
				return null;
		}
	}
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		z7 controller = this.controller;
		int layout = controller.z;
		// The layout must be set first, since every findViewById below searches the views it
		// creates.
		controller.b.setContentView(layout);
		
		Context context = controller.a;
		Window window = controller.c;
		
		// Base panels
		View parentPanel = window.findViewById(R.id.parentPanel);
		View topPanel = parentPanel.findViewById(R.id.topPanel);
		View contentPanel = parentPanel.findViewById(R.id.contentPanel);
		View buttonPanel = parentPanel.findViewById(R.id.buttonPanel);
		
		// Custom panel
		ViewGroup customPanel = parentPanel.findViewById(R.id.customPanel);
		View customView = controller.g_2;
		
		boolean hasCustomView = false;
		if (customView != null) {
			hasCustomView = true;
		}
		// The IME flag is set when there is no custom view, or when z7.a returns false for it.
		if (!hasCustomView || !z7.a(customView)) {
			// FLAG_ALT_FOCUSABLE_IM
			window.setFlags(131072, 131072);
		}
		if (hasCustomView) {
			FrameLayout custom = window.findViewById(R.id.custom);
			// -1 is MATCH_PARENT, so the custom view fills the custom frame in both directions.
			ViewGroup.LayoutParams customParams = new ViewGroup.LayoutParams(-1, -1);
			custom.addView(customView, customParams);
			if (controller.h) {
				custom.setPadding(0, 0, 0, 0);
			}
			if (controller.f != null) {
				LayoutParamsWeight weightParams = (LayoutParamsWeight)customPanel.getLayoutParams();
				weightParams.weight = 0.0f;
			}
		} else {
			// 8 is View.GONE here and throughout; 0 is View.VISIBLE.
			customPanel.setVisibility(8);
		}
		
		// Sub-panels
		View topPanel1 = customPanel.findViewById(R.id.topPanel);
		View contentPanel2 = customPanel.findViewById(R.id.contentPanel);
		View buttonPanel1 = customPanel.findViewById(R.id.buttonPanel);
		ViewGroup parentTopGroup = z7.b(topPanel1, topPanel);
		ViewGroup parentContentGroup = z7.b(contentPanel2, contentPanel);
		View parentButtonGroup = z7.b(buttonPanel1, buttonPanel);
		
		// Fill up the subpanels
		
		NestedScrollView nestedScrollView = window.findViewById(R.id.scrollView);
		controller.r = nestedScrollView;
		nestedScrollView.setFocusable(false);
		controller.r.setNestedScrollingEnabled(false);
		// Text before buttons
		TextView messageView = parentContentGroup.findViewById(android.R.id.message);
		controller.v = messageView;
		if (messageView != null) {
			CharSequence message = controller.e;
			if (message != null) {
				messageView.setText(message);
				// There is text
			} else {
				messageView.setVisibility(8);
				// Without a message, the message view is taken out of the scroll view. If a list
				// exists, the scroll view itself is then swapped for the list at the same child
				// index, so the list keeps its place in layout order. Otherwise the whole content
				// group is hidden.
				controller.r.removeView(controller.v);
				if (controller.f != null) {
					ViewGroup scrollParent = (ViewGroup)controller.r.getParent();
					int index = scrollParent.indexOfChild(controller.r);
					scrollParent.removeViewAt(index);
					scrollParent.addView(controller.f, index, new ViewGroup.LayoutParams(-1, -1));
				} else {
					parentContentGroup.setVisibility(8);
				}
			}
		}
		// the buttons
		ClickHandler clickHandler = controller.F;
		Button posButton = (Button)parentButtonGroup.findViewById(android.R.id.button1);
		controller.i = posButton;
		posButton.setOnClickListener(clickHandler);
		// num_buttons is a bit set, not a count: positive adds 1, negative 2 and neutral 4. With
		// positive and neutral text it ends as 5.
		int num_buttons;
		if (TextUtils.isEmpty(controller.j)) {
			controller.i.setVisibility(8);
			num_buttons = 0;
		} else {
			// There is text for the first button
			controller.i.setText(controller.j);
			controller.i.setVisibility(0);
			num_buttons = 1;
		}
		Button button = (Button)parentButtonGroup.findViewById(android.R.id.button2);
		controller.l = button;
		button.setOnClickListener(clickHandler);
		if (TextUtils.isEmpty(controller.m)) {
			controller.l.setVisibility(8);
		} else {
			controller.l.setText(controller.m);
			controller.l.setVisibility(0);
			num_buttons |= 2;
		}
		button = (Button)parentButtonGroup.findViewById(android.R.id.button3);
		controller.o = button;
		button.setOnClickListener(clickHandler);
		if (TextUtils.isEmpty(controller.p)) {
			controller.o.setVisibility(8);
		} else {
			controller.o.setText(controller.p);
			controller.o.setVisibility(0);
			num_buttons |= 4;
		}
		// Center the buttons
		TypedValue centerValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, centerValue, true);
		// Centering applies only when exactly one button is shown, that is when the mask is 1, 2
		// or 4. A mask such as 3 or 5 skips it. Gravity 1 is Gravity.CENTER_HORIZONTAL.
		if (centerValue.data != 0) {
			if (num_buttons == 1) {
				button = controller.i;
				LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams)button.getLayoutParams();
				positiveParams.gravity = 1;
				positiveParams.weight = 0.5f;
				button.setLayoutParams(positiveParams);
			} else if (num_buttons == 2) {
				button = controller.l;
				LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams)button.getLayoutParams();
				negativeParams.gravity = 1;
				negativeParams.weight = 0.5f;
				button.setLayoutParams(negativeParams);
			} else if (num_buttons == 4) {
				button = controller.o;
				LinearLayout.LayoutParams neutralParams = (LinearLayout.LayoutParams)button.getLayoutParams();
				neutralParams.gravity = 1;
				neutralParams.weight = 0.5f;
				button.setLayoutParams(neutralParams);
			}
		}
		// The whole button bar is hidden only when no button has text. Its visibility feeds the
		// spacer, padding and indicator choices below.
		if (num_buttons == 0) {
			parentButtonGroup.setVisibility(8);
		}
		
		// Create the title
		if (controller.w != null) { // Replace the title template by a custom view
			// -2 is WRAP_CONTENT. The custom title goes in at index 0 so it comes before the top
			// group's other children, and the built-in template is hidden.
			ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(-1, -2);
			parentTopGroup.addView(controller.w, 0, titleParams);
			window.findViewById(R.id.title_template).setVisibility(8);
		} else { // Use the title template
			controller.t = (ImageView) window.findViewById(android.R.id.icon);
			// The template title is shown only for a non-empty title with flag D set. Otherwise
			// the template, the icon and the whole top group are hidden.
			if (!TextUtils.isEmpty(controller.d) && controller.D) {
				controller.u = (TextView) window.findViewById(R.id.alertTitle);
				controller.u.setText(controller.d);
				// Update the title iconView
				Drawable icon = controller.s;
				if (icon != null) {
					controller.t.setImageDrawable(icon);
				} else {
					// Without an icon, the title view copies the icon's padding so its text keeps
					// the same inset once the icon is hidden.
					controller.u.setPadding(controller.t.getPaddingLeft(),
							controller.t.getPaddingTop(),
							controller.t.getPaddingRight(),
							controller.t.getPaddingBottom());
					controller.t.setVisibility(8);
				}
			} else {
				window.findViewById(R.id.title_template).setVisibility(8);
				controller.t.setVisibility(8);
				parentTopGroup.setVisibility(8);
			}
		}
		
		// the contents
		boolean hasCustomPanel = customPanel.getVisibility() != 8;
		
		// These three flags are read after every panel has been shown or hidden above, so they
		// reflect the final layout.
		boolean hasTopPanel = parentTopGroup != null && parentTopGroup.getVisibility() != 8;
		
		boolean hasButtonPanel = parentButtonGroup.getVisibility() != 8;
		
		if (!hasButtonPanel) {
			View spacer = parentContentGroup.findViewById(R.id.textSpacerNoButtons);
			if (spacer != null) {
				spacer.setVisibility(0);
			}
		}
		
		if (hasTopPanel) {
			ViewGroup scrollView = controller.r;
			if (scrollView != null) {
				scrollView.setClipToPadding(true);
			}
			
			View divider = null;
			// The divider under the title appears only when there is a message or a list below it.
			if (controller.e == null && controller.f == null) {
				divider = null;
			} else {
				divider = parentTopGroup.findViewById(R.id.titleDividerNoCustom);
			}
			
			if (divider != null) {
				divider.setVisibility(0);
			}
		} else {
			View spacer = parentContentGroup.findViewById(R.id.textSpacerNoTitle);
			if (spacer != null) {
				spacer.setVisibility(0);
			}
		}
		
		AlertController$RecycleListView listView = controller.f;
		// List padding changes only when the title or the button bar is missing. The missing side
		// takes the list's h0 or i0 value, and the present side keeps its current padding.
		if (listView != null && (!hasButtonPanel || !hasTopPanel)) {
			listView.setPadding(listView.getPaddingLeft(),
					hasTopPanel ? listView.getPaddingTop() : listView.h0,
					listView.getPaddingRight(),
					hasButtonPanel ? listView.getPaddingBottom() : listView.i0);
		}
		
		if (!hasCustomPanel) {
			View scrollingView = controller.f;
			if (scrollingView == null) {
				scrollingView = controller.r;
			}
			
			if (scrollingView != null) {
				int indicatorMask = 3;
				// Bit 1 is View.SCROLL_INDICATOR_TOP and bit 2 is SCROLL_INDICATOR_BOTTOM; mask 3
				// covers both. A dialog with a title but no buttons gets indicators 1. The target
				// is the list if present, else the scroll view.
				int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
				View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
				View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
				WeakHashMap weakViews = it4.a;
				scrollingView.setScrollIndicators(indicators, indicatorMask);
				// Once the view's own indicators are set, the separate indicator views from the
				// layout are removed from the content group.
				if (indicatorUp != null) {
					parentContentGroup.removeView(indicatorUp);
				}
				if (indicatorDown != null) {
					parentContentGroup.removeView(indicatorDown);
				}
			}
		}
		
		AlertController$RecycleListView adapterList = controller.f;
		if (adapterList != null) {
			ListAdapter adapter = controller.x;
			if (adapter != null) {
				adapterList.setAdapter(adapter);
				int checkedItem = controller.y;
				// A value of -1 or less means no checked item; otherwise that row is checked and
				// scrolled to.
				if (checkedItem > -1) {
					adapterList.setItemChecked(checkedItem, true);
					controller.f.setSelection(checkedItem);
				}
			}
		}
	}
	
	/// Forward a key press to the sub-scrollview
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		NestedScrollView scrollView = this.controller.r;
		// When the scroll view's i(event) returns true, the event counts as handled and the
		// dialog's own key handling is skipped.
		if (scrollView != null && scrollView.i(event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/// Forward a key press to the sub-scrollview
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		NestedScrollView scrollView = this.controller.r;
		// Same check as onKeyDown, applied to key releases.
		if (scrollView != null && scrollView.i(event)) {
			return true;
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public final void setTitle(CharSequence title) {
		super.setTitle(title);
		z7 cont = this.controller;
		// Storing the title in d means onCreate uses it if the dialog has not been built yet. A
		// title view that already exists is updated directly, and the window title is set too.
		cont.d = title;
		TextView titleView = cont.u;
		if (titleView != null) {
			titleView.setText(title);
		}
		
		cont.c.setTitle(title);
	}
	
}
