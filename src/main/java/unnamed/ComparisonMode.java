/*
 * Enumerates two comparison modes, AT_LEAST and EXACT, with no behavior.
 */
package unnamed;

public enum ComparisonMode {
   AT_LEAST,
   EXACT;
}
