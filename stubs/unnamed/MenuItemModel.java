// Stand-in for appcompat's MenuItemImpl: no members are called here.
package unnamed;

public class MenuItemModel {
}
