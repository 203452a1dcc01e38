// Stand-in for androidx.webkit's UserAgentMetadata: brand versions a, full version b, platform c, platform version d, architecture e, model f, mobile g, bitness h, wow64 i, form factors j.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class cq4 {
    public List a = new ArrayList();
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public boolean g = true;
    public int h;
    public boolean i;
    public List j = new ArrayList();
}
