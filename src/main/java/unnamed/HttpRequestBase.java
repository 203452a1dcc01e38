/*
 * Holds the state of an HTTP request: a URL that starts as a sentinel, and headers mapped from a
 * name to a list of values in insertion order. Header names are matched ignoring case. addHeader
 * appends to the list of an existing matching name or adds a new entry, and removeHeader deletes
 * the first entry whose lowercased name matches. getUrl refuses the sentinel, so a URL must be
 * assigned before the request reads it.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class HttpRequestBase {
    public static final URL DEFAULT_URL;

    static {
        try {
            // Sentinel URL that getUrl compares by reference.
            DEFAULT_URL = new URL("http://undefined/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public int httpVersion = 1;
    public final LinkedHashMap extraHeaders = new LinkedHashMap();
    public final LinkedHashMap headers = new LinkedHashMap();
    public URL url = DEFAULT_URL;

    public final URL getUrl() {
        URL url = this.url;
        // Because this is a reference comparison, a separately constructed URL with the same text
        // still passes.
        if (url == DEFAULT_URL) {
            ExceptionThrower.throwIllegalArgument("URL not set. Make sure to call #url(...) before executing the request.");
            return null;
        }
        return url;
    }

    /**
     * Returns the live list stored for the first name that matches ignoring case, so addHeader can
     * append to it. When no name matches, the shared empty list is returned instead.
     */
    public final List getHeaders(String headerName) {
        ParamChecks.notNull(headerName);
        Iterator iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (headerName.equalsIgnoreCase((String) entry.getKey())) {
                return (List) entry.getValue();
            }
        }
        return Collections.EMPTY_LIST;
    }

    public final void addHeader(String name, String value) {
        ParamChecks.notEmptyParam(name, "name");
        if (value == null) {
            // A null value is stored as an empty string.
            value = "";
        }
        ParamChecks.notEmptyParam(name, "name");
        List currentValues = getHeaders(name);
        // A name that differs only in case from an existing header reuses that header's list and
        // keeps the original spelling of the key.
        if (currentValues.isEmpty()) {
            LinkedHashMap headers = this.headers;
            ArrayList values = new ArrayList();
            headers.put(name, values);
            currentValues = values;
        }
        currentValues.add(value);
    }

    public final boolean hasContentEncoding(String contentEncoding) {
        ParamChecks.notEmpty("Content-Encoding");
        ParamChecks.notEmpty(contentEncoding);
        ParamChecks.notEmptyParam("Content-Encoding", "name");
        List encodings = getHeaders("Content-Encoding");
        Iterator iterator = encodings.iterator();
        while (iterator.hasNext()) {
            // True when any Content-Encoding value equals the argument, ignoring case.
            if (contentEncoding.equalsIgnoreCase((String) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    public final void removeHeader(String name) {
        Map.Entry entry;
        ParamChecks.notEmptyParam(name, "name");
        String lowerCase = TextNormalizer.lowerCase(name);
        Iterator it = this.headers.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                entry = null;
                break;
            }
            entry = (Map.Entry) it.next();
            // Both names are lowercased through TextNormalizer, and only the first match is
            // removed. addHeader's case-insensitive lookup prevents two keys that differ only in
            // case.
            if (TextNormalizer.lowerCase((String) entry.getKey()).equals(lowerCase)) {
                break;
            }
        }
        if (entry != null) {
            this.headers.remove(entry.getKey());
        }
    }
}
