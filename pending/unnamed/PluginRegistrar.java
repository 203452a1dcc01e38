/*
 * Adds optional features to a markup rendering pipeline, chosen by the variant passed at
 * construction. Variant 0 acts only in configure, where it makes sure a MarkupPlugin is loaded and
 * gives it a MarkupHandler. Variant 1 acts only in the parser, visitor and span-factory hooks,
 * registering a parser extension and a visitor and span provider for CustomNode. Any other variant
 * leaves every hook empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import org.commonmark.node.CustomNode;

public final class PluginRegistrar extends BasePlugin {
    /**
     * Selects which hooks do work; it is final, so one instance keeps the same behaviour for its
     * whole lifetime.
     */
    public final int variant;

    public PluginRegistrar(int n) {
        this.variant = n;
    }

    @Override
    public void configure(Continuation2 registry) {
        switch (this.variant) {
            case 0: {
                ArrayList plugins = (ArrayList) registry.allPlugins;
                ArrayList loaded = (ArrayList) registry.loadedPlugins;
                BasePlugin found = null;
                int size = loaded.size();
                // Already-loaded plugins are searched first, and the first one whose class is
                // MarkupPlugin or a subclass of it wins.
                for (int n = 0; n < size; n++) {
                    BasePlugin plugin = (BasePlugin) loaded.get(n);
                    if (MarkupPlugin.class.isAssignableFrom(plugin.getClass())) {
                        found = plugin;
                        break;
                    }
                }
                if (found == null) {
                    BasePlugin candidate = null;
                    int size2 = plugins.size();
                    for (int n = 0; n < size2; n++) {
                        BasePlugin plugin = (BasePlugin) plugins.get(n);
                        if (MarkupPlugin.class.isAssignableFrom(plugin.getClass())) {
                            candidate = plugin;
                            break;
                        }
                    }
                    // No MarkupPlugin exists among all plugins either, so the error is reported
                    // with the full plugin list and no handler is added.
                    if (candidate == null) {
                        ErrorLogger.reportError("Requested plugin is not added: ", MarkupPlugin.class.getName(), ", plugins: ", plugins);
                        return;
                    }
                    // The candidate is loaded through the registry before use, so the handler ends
                    // up on a plugin that belongs to the loaded set.
                    registry.load(candidate);
                    found = candidate;
                }
                MarkupPlugin markupPlugin = (MarkupPlugin) found;
                markupPlugin.handlers.add(new MarkupHandler());
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void configureParser(ParserBuilder builder) {
        switch (this.variant) {
            case 1: {
                builder.addExtensions(Collections.singleton(new ParserExtension(0)));
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void configureVisitor(SpanConfigBuilder builder) {
        switch (this.variant) {
            case 1: {
                builder.setVisitor(CustomNode.class, new SpanFactory(7));
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void configureSpansFactory(SpanConfigBuilder builder) {
        switch (this.variant) {
            case 1: {
                builder.setSpans(CustomNode.class, new SpanProvider(15));
                return;
            }
            default: {
                return;
            }
        }
    }
}
