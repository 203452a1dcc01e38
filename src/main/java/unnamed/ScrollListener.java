package unnamed;

/**
 * Callback contract for scroll progress and for reaching a scroll limit.
 */
public interface ScrollListener {

    void onScrollProgress(int newValue, int maxValue, int scale, int deltaX);

    void onScrollLimit(int maxValue, int deltaX, int minValue, boolean isLimitReached);
}
