// Stand-in for Markwon ext-tables' TableTheme: no members are read here.
package unnamed;

public final class TableStyle {
}
