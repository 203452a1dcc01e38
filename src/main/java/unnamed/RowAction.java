package unnamed;

import dev.qki.browser.download.DownloadEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a download row does when one of its controls is used; it is handed the row's download. */
public interface RowAction extends Function1<DownloadEntity, Unit> {
}
