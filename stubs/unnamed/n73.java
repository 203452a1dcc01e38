// Stand-in for the library holder of a ViewPager2 (its page-scroll accessibility action): the pager i0.
package unnamed;

public class n73 {
    public Object i0;
}
