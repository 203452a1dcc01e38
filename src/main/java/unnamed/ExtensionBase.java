/*
 * Abstract subclass of BaseSource2 that adds no members.
 */
package unnamed;

public abstract class ExtensionBase extends BaseSource2 {}
