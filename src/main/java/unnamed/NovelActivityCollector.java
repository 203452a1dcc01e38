package unnamed;

import dev.qki.browser.ui.novel.NovelActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collector of the novel screen's flows; kind 5 shows each {@link NovelUiState} of the view model on the screen. */
public final class NovelActivityCollector implements FlowCollector {
    public final NovelActivity activity;
    public final int kind;

    public NovelActivityCollector(NovelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        activity.showState((NovelUiState) value);
        return Unit.INSTANCE;
    }
}
