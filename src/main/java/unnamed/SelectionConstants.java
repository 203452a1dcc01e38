/*
 * Four shared Selection values combining a null or ApiClient.DEFAULT client with the selected flag
 * off or on.
 */
package unnamed;

public abstract class SelectionConstants {

    public static final Selection NULL_UNSELECTED = new Selection((ApiClient) null, false);

    public static final Selection NULL_SELECTED = new Selection((ApiClient) null, true);

    public static final Selection DEFAULT_UNSELECTED = new Selection(ApiClient.DEFAULT, false);

    public static final Selection DEFAULT_SELECTED = new Selection(ApiClient.DEFAULT, true);
}
