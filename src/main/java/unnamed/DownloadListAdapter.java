/*
 * Binds a list of DownloadEntity rows to RecyclerView items: each row shows a short type badge
 * from the file extension, the file name, a status line from formatMeta and, while running or
 * queued, a progress bar. The status string decides the action button's icon and which
 * DownloadActionClickListener code the button and the row receive. In selection mode a checkbox
 * driven by selectedIds replaces the buttons. Rows are rebuilt from the shared items list and the
 * current selection state on every bind, and formatTimestamp renders finish times relative to
 * today.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import dev.qki.browser.R;
import dev.qki.browser.download.DownloadEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class DownloadListAdapter extends RecyclerAdapter {
    /**
     * The caller's list, kept by reference; getItemCount and onBindViewHolder read it directly, so
     * the adapter reflects changes only after a notify call.
     */
    public final ArrayList items;
    /**
     * Row callbacks kept for the listeners; onBindViewHolder never calls them itself, it hands
     * this adapter to each listener it creates.
     */
    public final RowAction onRowClick;
    public final RowAction onRowLongClick;
    public final RowAction onPauseClick;
    public final RowAction onResumeClick;
    public final RowAction onCancelClick;
    public final RowAction onRetryClick;
    public final RowAction onOpenClick;
    public final RowAction onShareClick;
    public final RowAction onDeleteClick;
    public final RowAction onMoveClick;
    public final RowAction onInfoClick;

    /**
     * When true, rows show a checkbox instead of the action and delete buttons.
     */
    public boolean selectionMode;
    /**
     * Ids checked in selection mode; lookups pass the row's long id boxed as a Long, so the set
     * must hold Long values for any match.
     */
    public Set selectedIds;

    /**
     * Updates selection state and rebinds every row, since onBindViewHolder reads both fields when
     * it sets checkboxes and listeners.
     */
    public final void setSelectionMode(boolean enabled, Set selectedIds) {
        // Returns early when nothing changed, avoiding a full notifyDataSetChanged rebind on
        // repeated calls with the same state.
        if (this.selectionMode == enabled && EqualityUtils.areEqual(this.selectedIds, selectedIds)) {
             return;
        }
        this.selectionMode = enabled;
        this.selectedIds = selectedIds;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_row, parent, false);
        return new DownloadViewHolder(Objects.requireNonNull(view));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        DownloadViewHolder holder2 = (DownloadViewHolder)holder;
        final CheckBox checkBox = holder2.checkBox;
        final View deleteButton = holder2.deleteButton;
        final ImageButton actionButton = holder2.actionButton;
        final DownloadEntity download = (DownloadEntity)this.items.get(position);
        final View itemView = holder2.itemView;
        Context ctx = itemView.getContext();
        TextView typeView = holder2.typeView;
        // Badge text: the extension shortened by StringUtils.truncate and upper-cased, or FILE
        // when the name has no extension.
        String ext = FileNameUtils.getExtension(download.fileName);
        String typeLabel;
        if (ext.length() > 0) {
            String shortExt = StringUtils.truncate(4, ext);
            // A fixed locale keeps upper-casing independent of the device language, for example
            // the Turkish dotted and dotless i.
            Locale locale = Locale.US;
            typeLabel = shortExt.toUpperCase(locale);
        } else {
            typeLabel = "FILE";
        }

        typeView.setText((CharSequence)(typeLabel));
        holder2.titleView.setText((CharSequence)(download.fileName));
        TextView metaView = holder2.metaView;
        metaView.setText((CharSequence)formatMeta(ctx, download));
        ProgressBar loading = holder2.progressBar;
        String status = download.status;
        // status must be non-null: both equals calls here and the later string switch throw
        // NullPointerException on null.
        if (status.equals("running") || status.equals("queued")) {
            // 0 is View.VISIBLE and 8 is View.GONE, here and below.
            loading.setVisibility(0);
            if (download.totalBytes > 0L) {
                loading.setIndeterminate(false);
                loading.setMax(1000);
                long downloaded = download.bytesDownloaded;
                // Progress in thousandths: 250 of 1000 bytes gives 250000/1000 = 250. The long
                // product avoids int overflow on large files, and the clamp holds a byte count
                // above the total at 1000.
                loading.setProgress(ClampUtil.clamp((int)((downloaded * (1000L)) / download.totalBytes), 0, 1000));
            } else {
                // Unknown or zero total size shows an indeterminate bar, which also keeps the
                // division above from running with a zero divisor.
                loading.setIndeterminate(true);
            }
        } else {
             loading.setVisibility(8);
        }

        final long id = download.id;
        // Every view property and listener is set again on each bind because recycled holders keep
        // whatever the previous row set.
        if (this.selectionMode) {
            checkBox.setVisibility(0);
            // The checked state comes only from selectedIds and the checkbox gets no listener
            // here; the row's click and long-click listeners carry codes 0 and 2.
            checkBox.setChecked(this.selectedIds.contains(id));
            actionButton.setVisibility(8);
            deleteButton.setVisibility(8);
            itemView.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 0)));
            itemView.setOnLongClickListener((View.OnLongClickListener)(new RowLongClickListener(this, download, 2)));
        } else {
            checkBox.setVisibility(8);
            deleteButton.setVisibility(0);
            deleteButton.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 5)));
            // This long-click listener also receives the holder, unlike the code-based listeners.
            itemView.setOnLongClickListener((View.OnLongClickListener)(new RowMenuLongClickListener(0, this, holder2, download)));
            // Each known status sets the button icon, its accessibility description and a pair of
            // listener codes, one for the button and one for the whole row.
            switch (status) {
                case "running": case "queued":
                    actionButton.setVisibility(0);
                    actionButton.setImageResource(R.drawable.ic_download_pause);
                    actionButton.setContentDescription((CharSequence)ctx.getString(R.string.download_action_pause));
                    actionButton.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 8)));
                    itemView.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 9)));
                    break;
                case "paused":
                    actionButton.setVisibility(0);
                    actionButton.setImageResource(R.drawable.ic_download_resume);
                    actionButton.setContentDescription((CharSequence)ctx.getString(R.string.download_action_resume));
                    actionButton.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 1)));
                    itemView.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 2)));
                    break;
                case "failed": case "cancelled":
                    actionButton.setVisibility(0);
                    actionButton.setImageResource(R.drawable.ic_menu_refresh);
                    actionButton.setContentDescription((CharSequence)ctx.getString(R.string.download_action_retry));
                    actionButton.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 3)));
                    itemView.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 4)));
                    break;
                case "completed":
                    actionButton.setVisibility(0);
                    actionButton.setImageResource(R.drawable.ic_download_open);
                    actionButton.setContentDescription((CharSequence)ctx.getString(R.string.download_action_open));
                    actionButton.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 6)));
                    itemView.setOnClickListener((View.OnClickListener)(new DownloadActionClickListener(this, download, 7)));
                    break;
                // Unknown status: hide the action button and clear the row click so a recycled row
                // keeps no stale listener; the delete button and long click stay active.
                default:
                    actionButton.setVisibility(8);
                    itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Builds the status line for one download from localized string resources, choosing the
     * template by status; an unrecognised status is shown as the raw status text.
     */
    private static String formatMeta(Context ctx, DownloadEntity d) {
        String status = d.status;
        long createdAt = d.createdAt;
        Long finishedAt = d.finishedAt;
        String text;
        switch (status) {
            case "completed": {
                // Uses createdAt when finishedAt is null; the failed and cancelled cases do the
                // same.
                text = ctx.getString(R.string.download_status_completed, ByteSizeFormatter.formatBytes(d.bytesDownloaded),
                        formatTimestamp(ctx, finishedAt != null ? finishedAt.longValue() : createdAt));
                break;
            }
            case "failed": {
                String reason = d.errorMessage;
                // A null or blank error message is shown as an em dash.
                if (reason != null) {
                    if (StringUtils.isBlank(reason)) {
                        reason = null;
                    }
                    if (reason == null) {
                        reason = "\u2014";
                    }
                } else {
                    reason = "\u2014";
                }
                text = ctx.getString(R.string.download_status_failed, reason,
                        formatTimestamp(ctx, finishedAt != null ? finishedAt.longValue() : createdAt));
                break;
            }
            case "paused": {
                String downloaded = ByteSizeFormatter.formatBytes(d.bytesDownloaded);
                // Paused with a known total shows downloaded of total; otherwise only the
                // downloaded bytes.
                if (d.totalBytes > 0L) {
                    text = ctx.getString(R.string.download_status_paused, downloaded, ByteSizeFormatter.formatBytes(d.totalBytes));
                    break;
                }
                text = ctx.getString(R.string.download_status_paused_bytes, downloaded);
                break;
            }
            case "queued": {
                text = ctx.getString(R.string.download_status_queued);
                break;
            }
            case "cancelled": {
                text = ctx.getString(R.string.download_status_cancelled,
                        formatTimestamp(ctx, finishedAt != null ? finishedAt.longValue() : createdAt));
                break;
            }
            case "running": {
                String downloaded = ByteSizeFormatter.formatBytes(d.bytesDownloaded);
                // Current speed comes from the shared DownloadCoordinator.speedsById map keyed by
                // download id; a missing entry counts as 0.
                Long speed = (Long) DownloadCoordinator.speedsById.get(d.id);
                long speedBps;
                if (speed != null) {
                    speedBps = speed;
                } else {
                    speedBps = 0L;
                }
                // Negative speeds are shown as 0 before byte formatting.
                String speedText = ctx.getString(R.string.download_speed, ByteSizeFormatter.formatBytes(speedBps < 0L ? 0L : speedBps));
                if (d.totalBytes > 0L) {
                    text = ctx.getString(R.string.download_status_running_progress, downloaded, ByteSizeFormatter.formatBytes(d.totalBytes), speedText);
                    break;
                }
                text = ctx.getString(R.string.download_status_running_bytes, downloaded, speedText);
                break;
            }
            default:
                text = status;
                break;
        }

        return text;
    }

    /**
     * Renders a millisecond timestamp as today or yesterday with HH:mm, otherwise as M/d HH:mm in
     * the current year or yyyy/M/d HH:mm for other years, all in the default locale and time zone.
     */
    public static String formatTimestamp(Context ctx, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        String dateLabel = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(calendar.getTime());

        Calendar startOfToday = (Calendar)now.clone();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so both calendars are
        // moved to local midnight before their difference is taken.
        startOfToday.set(11, 0);
        startOfToday.set(12, 0);
        startOfToday.set(13, 0);
        startOfToday.set(14, 0);
        Calendar startOfDay = (Calendar)calendar.clone();
        startOfDay.set(11, 0);
        startOfDay.set(12, 0);
        startOfDay.set(13, 0);
        startOfDay.set(14, 0);
        // Whole days between the start of today and the start of the given day
        int daysBetween = (int)((startOfToday.getTimeInMillis() - startOfDay.getTimeInMillis()) / 86400000L);
        String formatted;
        // Example: now is 09:00 and the timestamp is yesterday at 23:30; the two midnights are one
        // day apart, so daysBetween is 1 and the yesterday string is used even though under ten
        // hours passed.
        if (daysBetween == 0) {
            return ctx.getString(R.string.download_time_today, dateLabel);
        } else if (daysBetween == 1) {
            return ctx.getString(R.string.download_time_yesterday, dateLabel);
        } else if (now.get(1) == calendar.get(1)) {
            formatted = (new SimpleDateFormat("M/d HH:mm", Locale.getDefault())).format(calendar.getTime());
            return formatted;
        } else {
            formatted = (new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault())).format(calendar.getTime());
            return formatted;
        }
    }

    public DownloadListAdapter(ArrayList items, RowAction onRowClick, RowAction onRowLongClick, RowAction onPauseClick, RowAction onResumeClick, RowAction onCancelClick, RowAction onRetryClick, RowAction onOpenClick, RowAction onShareClick, RowAction onDeleteClick, RowAction onMoveClick, RowAction onInfoClick) {
        this.items = items;
        this.onRowClick = onRowClick;
        this.onRowLongClick = onRowLongClick;
        this.onPauseClick = onPauseClick;
        this.onResumeClick = onResumeClick;
        this.onCancelClick = onCancelClick;
        this.onRetryClick = onRetryClick;
        this.onOpenClick = onOpenClick;
        this.onShareClick = onShareClick;
        this.onDeleteClick = onDeleteClick;
        this.onMoveClick = onMoveClick;
        this.onInfoClick = onInfoClick;
        // Starting with SortOrder.EMPTY gives onBindViewHolder a set to query before
        // setSelectionMode is first called.
        this.selectedIds = SortOrder.EMPTY;
    }
}
