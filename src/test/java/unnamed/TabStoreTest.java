/*
 * Checks TabStore.closeTabs. Unknown ids are ignored, and only the ids actually closed come back.
 * The selection moves to a tab that remains. Closing the last tab leaves one tab at HOME_URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class TabStoreTest {

    @Test
    public void closingTabsKeepsTheSelectedOneAndNeverLeavesNone() {
        TabStore store = new TabStore(SearchEngine.BING);
        BrowserTab a = store.openTab("https://a.example/");
        BrowserTab b = store.openTab("https://b.example/");
        store.selectTab(1);
        // Of b and "missing", only b is returned as closed.
        assertEquals(Collections.singletonList(b.id), store.closeTabs(Arrays.asList(b.id, "missing")));
        assertEquals(a, store.currentTab());
        store.closeTabs(Collections.singletonList(a.id));
        assertEquals(1, store.tabList().size());
        assertEquals(TabStore.HOME_URL, store.currentTab().url);
    }
}
