/*
 * Holds shared int arrays as public constants in an abstract class that is never instantiated
 * directly; eleven arrays are empty, and the rest hold from one to eleven values.
 */
package unnamed;

public abstract class ThemeAttributes2 {
    /**
     * Each empty array is a separate object, since every new int[0] creates one, so identity
     * comparisons between them are false.
     */
    public static final int[] ATTRS_01 = new int[0];
    /**
     * final fixes only the reference: any caller can still write the elements, and every user
     * would see the change, so these arrays must be treated as read-only.
     */
    public static final int[] ATTRS_02 = {2130969397, 2130969398, 2130969399};
    public static final int[] ATTRS_03 = new int[0];
    public static final int[] ATTRS_04 = new int[0];
    /**
     * Every non-empty array lists its values in ascending order, and inserting or removing an
     * entry shifts the index of each later one. This array holds eleven consecutive values.
     */
    public static final int[] ATTRS_05 = {2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762};
    public static final int[] ATTRS_06 = new int[0];
    public static final int[] ATTRS_07 = {2130968772, 2130968793, 2130968794, 2130968795, 2130969724, 2130969770, 2130969772};
    public static final int[] ATTRS_08 = {2130968689, 2130968690};
    /**
     * Holds the first value of ATTRS_08 alone.
     */
    public static final int[] ATTRS_09 = {2130968689};
    public static final int[] ATTRS_10 = {2130969233, 2130969406};
    public static final int[] ATTRS_11 = {2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
    public static final int[] ATTRS_12 = {2130969260, 2130969267, 2130970044, 2130970046, 2130970047};
    public static final int[] ATTRS_13 = {2130968657, 2130968658, 2130968659, 2130968660, 2130968664};
    public static final int[] ATTRS_14 = {16843296, 16843916, 2130969038, 2130969765, 2130969766, 2130969767, 2130969768};
    public static final int[] ATTRS_15 = new int[0];
    public static final int[] ATTRS_16 = new int[0];
    public static final int[] ATTRS_17 = new int[0];
    public static final int[] ATTRS_18 = {2130969012, 2130969014, 2130969015, 2130969017, 2130969325};
    public static final int[] ATTRS_19 = {2130968742, 2130969696, 2130970065};
    public static final int[] ATTRS_20 = {2130969727, 2130969738};
    public static final int[] ATTRS_21 = {2130968986, 2130969819};
    public static final int[] ATTRS_22 = {2130969971, 2130969972, 2130969973, 2130969974, 2130970033, 2130970034, 2130970035};
    public static final int[] ATTRS_23 = {16843958, 16844144, 16844159, 2130969190, 2130969405};
    public static final int[] ATTRS_24 = {16842804, 16844159, 2130969405};
    /**
     * Positions 3 and 4 repeat the two values of ATTRS_20.
     */
    public static final int[] ATTRS_25 = {2130969437, 2130969439, 2130969590, 2130969727, 2130969738, 2130969830, 2130969997};
    public static final int[] ATTRS_26 = {2130968698};
    public static final int[] ATTRS_27 = {2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964};
    public static final int[] ATTRS_28 = new int[0];
    public static final int[] ATTRS_29 = new int[0];
    public static final int[] ATTRS_30 = new int[0];
    /**
     * The single value is also the last one of ATTRS_19.
     */
    public static final int[] ATTRS_31 = {2130970065};
    public static final int[] ATTRS_32 = {2130969951};
    public static final int[] ATTRS_33 = new int[0];
    public static final int[] ATTRS_34 = {16842804, 2130969066, 2130969067};
}
