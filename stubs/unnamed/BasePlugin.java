// Stand-in for the Markwon plugin base (AbstractMarkwonPlugin) of the decompiled markdown plugins:
// every hook does nothing unless a plugin overrides it.
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public abstract class BasePlugin {
    public void configure(Continuation2 registry) {
    }

    public void configureParser(ParserBuilder builder) {
    }

    public void configureVisitor(SpanConfigBuilder builder) {
    }

    public void configureSpansFactory(SpanConfigBuilder builder) {
    }

    public void reset() {
    }

    public void clearSpans(TextView textView, SpannableStringBuilder text) {
    }

    public void attachScheduler(TextView textView) {
    }
}
