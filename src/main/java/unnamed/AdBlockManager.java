/*
 * Parses ad-block filter text into three rule families (network filters, cosmetic rules and
 * scriptlets) and publishes them through static atomic references that any thread can read. There
 * are two independent sets. loadRules stores the subscription set in ruleCache, cosmeticRules and
 * scriptletRules. compileCombinedRules builds the page set in pageRuleCache, pageCosmeticRules and
 * pageScriptletRules from baseRulesText plus customRulesText. loadFilterLists fetches
 * subscriptions and, when any of them changed, rejoins the cached lists and reloads the
 * subscription set. Every rule or filter-config change clears urlMatchCache and hostMatchCache so
 * that stale match results are not reused.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import dev.qki.browser.BrowserApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 管理广告拦截规则的加载和查询
 */
public abstract class AdBlockManager {
    /**
     * primary holds the parsed filters; secondary is cleared each time primary is replaced.
     */
    public static final PreferenceCache ruleCache = new PreferenceCache(28);
    public static final PreferenceCache pageRuleCache = new PreferenceCache(28);
    /**
     * Becomes true once any subscription parse succeeds; after that, a parse where all three
     * parsers fail keeps the old rules.
     */
    public static final AtomicBoolean loaded = new AtomicBoolean(false);
    public static final AtomicReference<FilterConfig> filter = new AtomicReference<>(new FilterConfig(true, SortOrder.DEFAULT));
    public static final AtomicReference<CosmeticRules> cosmeticRules = new AtomicReference<>(null);
    public static final AtomicReference<CosmeticRules> pageCosmeticRules = new AtomicReference<>(null);
    public static final AtomicReference<ParsedRules> scriptletRules = new AtomicReference<>(null);
    public static final AtomicReference<ParsedRules> pageScriptletRules = new AtomicReference<>(null);
    public static final AtomicReference urlMatchCache = new AtomicReference<>(null);
    public static final AtomicReference hostMatchCache = new AtomicReference<>(null);
    public static final AtomicReference<String> baseRulesText = new AtomicReference<>("");
    public static final AtomicReference<String> customRulesText = new AtomicReference<>(null);
    /**
     * Length and hash of the last compiled page text; compileCombinedRules skips work when new
     * text gives the same value, and null forces setCustomRules to recompile.
     */
    public static final AtomicReference<String> ruleSignature = new AtomicReference<>(null);
    /**
     * Makes setCustomRules' compare-then-compile one step, so two callers cannot interleave
     * between the comparison and the compile.
     */
    public static final Object lock = new Object();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new AdBlockThreadFactory(0));
    public static volatile String clientId;

    public static void loadRules(String rulesText, String displayName) {
        ParsedFilters rules;
        CosmeticRules cosmetic;
        ParsedRules scriptlets;
        // Each parser runs in its own try, so one failure leaves the other results usable; a
        // failed parser yields null.
        try {
            rules = FilterListParser.parseFilterList(rulesText);
        } catch (Exception e) {
            Log.e("AdBlock", "" + displayName + "", e);
            rules = null;
        }
        try {
            cosmetic = AdFilterParser.parseFilterList(rulesText);
        } catch (Exception e2) {
            Log.e("AdBlock", "" + displayName + "", e2);
            cosmetic = null;
        }
        try {
            scriptlets = ScriptletFilters.parseFilters(rulesText);
        } catch (Exception e3) {
            Log.e("AdBlock", "" + displayName + "", e3);
            scriptlets = null;
        }
        // All three failed: if nothing was ever loaded, the subscription state is cleared;
        // otherwise the previous rules stay in place.
        if (rules == null && cosmetic == null && scriptlets == null) {
            if (!loaded.get()) {
                ((AtomicReference) ruleCache.primary).set(null);
                ((AtomicReference) ruleCache.secondary).set(null);
                cosmeticRules.set(null);
                scriptletRules.set(null);
                urlMatchCache.set(null);
                hostMatchCache.set(null);
                loaded.set(false);
                return;
            }
            return;
        }
        // Partial success replaces only the families that parsed; a family whose parser failed
        // keeps its earlier value.
        if (rules != null) {
            ((AtomicReference) ruleCache.primary).set(rules);
            ((AtomicReference) ruleCache.secondary).set(null);
        }
        if (cosmetic != null) {
            cosmeticRules.set(cosmetic);
        }
        if (scriptlets != null) {
            scriptletRules.set(scriptlets);
        }
        loaded.set(true);
        urlMatchCache.set(null);
        hostMatchCache.set(null);
        // The log reports the text length in characters.
        int ruleCount = rulesText.length();
        boolean parsed = rules != null;
        String cosmeticInfo;
        if (cosmetic != null) {
            int priorityLength = cosmetic.priorityText.length();
            int genericLength = cosmetic.genericText.length();
            int domainCount = cosmetic.domains.size();
            cosmeticInfo = StringConcat.builder("priority=", " generic=", priorityLength, " domains=", genericLength).append(domainCount).toString();
        } else {
            cosmeticInfo = "null";
        }
        Log.i("AdBlock", "\u89c4\u5219\u5df2\u52a0\u8f7d\uff08" + displayName + "" + ruleCount + "" + parsed + ", cosmetic=" + cosmeticInfo + ", scriptlets=" + (scriptlets != null ? scriptlets.scriptlets.size() : 0));
    }

    public static void compileCombinedRules() {
        String baseRules = baseRulesText.get();
        if (baseRules == null) {
            baseRules = "";
        }
        String customRules = customRulesText.get();
        if (customRules == null) {
            customRules = "";
        }
        // Custom rules are appended after base rules with a newline between; empty custom text
        // leaves the base text unchanged. Example: base "a" and custom "b" give "a\nb".
        String combinedRules = customRules.length() != 0 ? TextConcat.concat(baseRules, "\n", customRules) : baseRules;
        // Example: "a\nb" gives "3:" followed by its hashCode. Equal texts always give equal
        // signatures, and any two texts sharing both length and hash are treated as unchanged.
        String signature = combinedRules.length() + ":" + combinedRules.hashCode();
        if (ObjectEquality.areEqual(ruleSignature.get(), signature)) {
            return;
        }
        // Blank text clears the page set without parsing, but still records the signature so the
        // same blank text is skipped next time.
        if (StringHelpers.isBlank(combinedRules)) {
            ((AtomicReference) pageRuleCache.primary).set(null);
            ((AtomicReference) pageRuleCache.secondary).set(null);
            pageCosmeticRules.set(null);
            pageScriptletRules.set(null);
            ruleSignature.set(signature);
            urlMatchCache.set(null);
            hostMatchCache.set(null);
            return;
        }
        // Unlike loadRules, a parser that fails here stores null, replacing the earlier page rules
        // of that family.
        ParsedFilters rules = null;
        try {
            rules = FilterListParser.parseFilterList(combinedRules);
        } catch (Exception e) {
            Log.e("AdBlock", "", e);
        }
        CosmeticRules cosmetic = null;
        try {
            cosmetic = AdFilterParser.parseFilterList(combinedRules);
        } catch (Exception e2) {
            Log.e("AdBlock", "\u9875\u9762 cosmetic \u89c4\u5219\u7f16\u8bd1\u5931\u8d25", e2);
        }
        ParsedRules scriptlets = null;
        try {
            scriptlets = ScriptletFilters.parseFilters(combinedRules);
        } catch (Exception e3) {
            Log.e("AdBlock", "\u9875\u9762 scriptlet \u89c4\u5219\u7f16\u8bd1\u5931\u8d25", e3);
        }
        ((AtomicReference) pageRuleCache.primary).set(rules);
        ((AtomicReference) pageRuleCache.secondary).set(null);
        pageCosmeticRules.set(cosmetic);
        pageScriptletRules.set(scriptlets);
        ruleSignature.set(signature);
        urlMatchCache.set(null);
        hostMatchCache.set(null);
        Log.i("AdBlock", "\u9875\u9762\u89c4\u5219\u5df2\u52a0\u8f7d\uff0c\u6587\u672c\u7ea6 " + combinedRules.length() + "" + (rules != null) + ", cosmetic=" + (cosmetic != null ? HashSequence.withPrefix(cosmetic.domains.size(), "domains=") : "null") + ", scriptlets=" + (scriptlets != null ? scriptlets.scriptlets.size() : 0));
    }

    /**
     * Returns false when filtering is disabled; otherwise true unless the URL's host matches
     * config.domains. A null URL passes a null host to matchesDomain.
     */
    public static boolean shouldBlock(String url) {
        FilterConfig config = filter.get();
        if (!config.enabled) {
            return false;
        }
        String host = url != null ? Uri.parse(url).getHost() : null;
        return !DomainFilters.matchesDomain(host, config.domains);
    }

    /**
     * Reads the bundled page rules, turns CRLF into LF and trims; an error or blank content gives
     * "".
     */
    public static String readPageRules(BrowserApp context) {
        try {
            InputStream open = context.getAssets().open("adblock/page_rules.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8), 8192);
            String rules;
            try {
                rules = ReaderUtils.readText(reader);
            } catch (Throwable t) {
                CloseHelper.closeFinally(reader, t);
                throw t;
            }
            reader.close();
            CharSequence trim = StringHelpers.trim(TextUtils2.replace(rules, "\r\n", "\n", false));
            String trimmed = trim.toString();
            return StringHelpers.isBlank(trimmed) ? "" : trimmed;
        } catch (Exception e) {
            Log.w("AdBlock", "", e);
            return "";
        }
    }

    /**
     * Skips null and blank strings and joins the rest with newlines.
     */
    public static String joinNonBlank(String... rules) {
        ArrayList list = new ArrayList();
        for (String rule : rules) {
            if (rule != null && !StringHelpers.isBlank(rule)) {
                list.add(rule);
            }
        }
        return IterableJoiner.joinToString(list, "\n", null, null, null, 62);
    }

    /**
     * A null ids selects every subscription; otherwise only those whose id is in the set, in
     * SUBSCRIPTIONS order.
     */
    public static FilterRefreshResult loadFilterLists(Application context, Set ids) {
        ArrayList selected = new ArrayList();
        for (Object item : SubscriptionList.SUBSCRIPTIONS) {
            AdBlockSubscription subscription = (AdBlockSubscription) item;
            if (ids != null && !ids.contains(subscription.id)) {
                continue;
            }
            selected.add(item);
        }
        ArrayList updatedIds = new ArrayList();
        ArrayList cachedIds = new ArrayList();
        ArrayList failedIds = new ArrayList();
        for (Object item : selected) {
            AdBlockSubscription subscription2 = (AdBlockSubscription) item;
            // Each result is sorted by type: new content counts as updated, not-modified as
            // cached, failure as failed; any other type throws.
            RuleResult result = AdBlockCache.fetchRules(context, subscription2);
            String id = subscription2.id;
            if (result instanceof RuleContent) {
                updatedIds.add(id);
            } else if (result instanceof RuleNotModified) {
                cachedIds.add(id);
            } else {
                if (!(result instanceof RuleFailure)) {
                    ExceptionThrower.throwInternalError();
                    return null;
                }
                failedIds.add(id);
            }
        }
        // The rebuild runs only when at least one list changed, and it then reads all four lists
        // from cache, not just the updated ones.
        if (!updatedIds.isEmpty()) {
            String easyListCached = AdBlockCache.loadCachedRules(context, EasyListSource.SUBSCRIPTION_EASYLIST);
            // Without a cached EasyList the bundled easylist.txt is read; if that read fails,
            // assetText stays null and no reload happens.
            if (easyListCached == null) {
                String assetText = null;
                try {
                    InputStream open = context.getAssets().open("easylist.txt");
                    String text;
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8));
                        try {
                            text = ReaderUtils.readText(reader);
                        } catch (Throwable t) {
                            CloseHelper.closeFinally(reader, t);
                            throw t;
                        }
                        reader.close();
                    } catch (Throwable t) {
                        CloseHelper.closeFinally(open, t);
                        throw t;
                    }
                    CloseHelper.closeFinally(open, null);
                    assetText = text;
                } catch (Exception e) {
                    Log.e("AdBlock", "\u624b\u52a8\u5237\u65b0\u540e\u8bfb\u53d6\u672c\u5730 EasyList \u5931\u8d25", e);
                }
                easyListCached = assetText;
            }
            String easyListCached2 = easyListCached;
            String customCached = AdBlockCache.loadCachedRules(context, AntiAdblockKillerSource.SUBSCRIPTION_ANTI_ADBLOCK_KILLER);
            String annoyanceCached = AdBlockCache.loadCachedRules(context, FanboyCrumbsSource.SUBSCRIPTION_FANBOY_CRUMBS);
            String privacyCached = AdBlockCache.loadCachedRules(context, EasyPrivacySource.SUBSCRIPTION_EASYPRIVACY);
            // EasyList is required; the other three may be null or blank and are dropped by
            // joinNonBlank.
            if (easyListCached2 != null) {
                loadRules(joinNonBlank(easyListCached2, customCached, annoyanceCached, privacyCached), "manual");
            }
        }
        return new FilterRefreshResult(updatedIds, cachedIds, failedIds);
    }

    public static void setCustomRules(String text) {
        // Null stays null; other text gets CRLF turned into LF and is trimmed, so edits that
        // differ only in line endings or surrounding whitespace compare equal.
        String normalized = text != null ? StringHelpers.trim(TextUtils2.replace(text, "\r\n", "\n", false)).toString() : null;
        synchronized (lock) {
            // Recompiles when the normalized text differs or no page set has been compiled yet;
            // compileCombinedRules treats null custom text as "".
            if (!ObjectEquality.areEqual(customRulesText.get(), normalized) || ruleSignature.get() == null) {
                customRulesText.set(normalized);
                compileCombinedRules();
            }
        }
    }

    public static void setClientId(String id) {
        clientId = id;
    }

    /**
     * Match caches are cleared because their results depend on the filter config.
     */
    public static void setFilter(FilterConfig filters) {
        filter.set(filters);
        urlMatchCache.set(null);
        hostMatchCache.set(null);
    }
}
