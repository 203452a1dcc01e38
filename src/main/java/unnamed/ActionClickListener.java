/*
 * Runs one of several dialog click actions chosen by kind, using payload and context as that
 * action's two inputs. Which object sits in each field differs by kind, so each case's casts must
 * match how the listener was constructed. The cases switch a chat model, launch memory, profile or
 * discover jobs, cancel downloads, or start a background job in MainActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.download.DownloadEntity;
import dev.qki.browser.ui.DownloadsActivity;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.companion.CompanionMemoriesActivity;
import dev.qki.browser.ui.companion.CompanionProfileActivity;
import dev.qki.browser.ui.discover.DiscoverActivity;

import androidx.lifecycle.LifecycleCoroutineScope;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.Dispatchers;

public final class ActionClickListener implements DialogInterface.OnClickListener {
	
	public final int kind;
	
	
	/**
	 * The type varies by kind: a list for kinds 0, 4 and the default, an activity for kinds 1, 3
	 * and 5, and an EditText for kind 2.
	 */
	public final Object payload;
	/**
	 * The activity for kinds 0, 2, 4 and the default; an item, EditText or download entity for
	 * kinds 1, 3 and 5.
	 */
	public final Object context;
	
	public ActionClickListener(Object payload, Object context, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.context = context;
	}
	
	/**
	 * Stores holder as context and list as payload, the reverse of the other constructor's
	 * argument order.
	 */
	public ActionClickListener(ContextHolder holder, List list, int kind) {
		this.kind = kind;
		this.context = holder;
		this.payload = list;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0: {
				List list = (List)this.payload;
				ChatGptActivity activity = (ChatGptActivity)this.context;
				int flags = ChatGptActivity.classFlags;
				// which is the tapped row index. If no model is found for it, the dialog stays
				// open and nothing changes.
				ChatModel request = (ChatModel)CollectionUtils.getOrNull(list, which);
				if (request != null) {
					// The dialog is dismissed before the model is selected, and the toast shows
					// the chosen model's name.
					dialog.dismiss();
					activity.selectModel(request.id, true);
					String message = activity.getString(R.string.chatgpt_model_switched, request.name);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 1: {
				CompanionMemoriesActivity activity1 = (CompanionMemoriesActivity)this.payload;
				MemoryItem item = (MemoryItem)this.context;
				int unusedFlag = CompanionMemoriesActivity.classFlags;
				LifecycleCoroutineScope siteContext = ActivityScope.of(activity1);
				Coroutines.launch(siteContext, null, null, new BackgroundSuspendAction(activity1, item, null, 11), 3);
				break;
			}
			case 2: {
				EditText text = (EditText)this.payload;
				CompanionProfileActivity activity2 = (CompanionProfileActivity)this.context;
				int unusedFlag1 = CompanionProfileActivity.classFlags;
				Editable editable = text.getText();
				// Null text becomes an empty string and surrounding whitespace is trimmed. Only an
				// exact, case-sensitive match of the confirmation phrase starts the deletion job;
				// anything else only shows a mismatch toast.
				String result = editable == null ? null : editable.toString();
				if (result != null)
					result = StringUtils.trim(result).toString();
				
				if (result == null) result = "";
				if (!result.equals("DELETE_COMPANION_DATA")) {
					Toast.makeText(activity2, R.string.companion_delete_all_mismatch, Toast.LENGTH_SHORT).show();
				} else {
					LifecycleCoroutineScope scope = ActivityScope.of(activity2);
					Coroutines.launch(scope, null, null, new CompanionProfileJob(activity2, null, 1), 3);
				}
				break;
			}
			case 3: {
				DiscoverActivity activity1 = (DiscoverActivity)this.payload;
				EditText text = (EditText)this.context;
				LifecycleCoroutineScope siteContext = ActivityScope.of(activity1);
				Coroutines.launch(siteContext, null, null, new BackgroundSuspendAction(activity1, text, null, 20), 3);
				break;
			}
			case 4: {
				DownloadsActivity activity = (DownloadsActivity)this.context;
				Iterable iterable = (List)this.payload;
				int unusedFlag1 = DownloadsActivity.classFlags;
				DownloadCoordinator instance = DownloadCoordinator.INSTANCE;
				Iterator iterator = iterable.iterator();
				while (iterator.hasNext()) {
					// Each payload entry is a Number read as a long download id. After all are
					// cancelled, the list is refreshed once and selection mode is left.
					long id1 = ((Number)iterator.next()).longValue();
					DownloadCoordinator coordinator = DownloadCoordinator.INSTANCE;
					DownloadCoordinator.cancelDownload(activity, id1);
				}
				activity.refreshList();
				Toast.makeText(activity, R.string.downloads_cleared_selected_toast, Toast.LENGTH_SHORT).show();
				activity.setSelectionMode(false);
				break;
			}
			case 5: {
				DownloadsActivity activity1 = (DownloadsActivity)this.payload;
				DownloadEntity entity = (DownloadEntity)this.context;
				int unusedFlag = DownloadsActivity.classFlags;
				DownloadCoordinator coordinator = DownloadCoordinator.INSTANCE;
				// Cancels the one entity's download and leaves selection mode, with no refresh or
				// toast, unlike kind 4.
				DownloadCoordinator.cancelDownload(activity1, entity.id);
				activity1.setSelectionMode(false);
				break;
			}
			default: {
				MainActivity activity = (MainActivity)this.context;
				List list = (List)this.payload;
				int unusedFlag = MainActivity.classFlags;
				LifecycleCoroutineScope siteContext = ActivityScope.of(activity);
				Object coroutineContext = CacheDefaults.DEFAULT;
				// Unlike the other cases, this launch passes Dispatchers.getDefault() and 2 as the
				// last argument.
				Coroutines.launch(siteContext, Dispatchers.getDefault(), null, new SuspendTask2(activity, list, null, 25), 2);
			}
		}
	}
}
