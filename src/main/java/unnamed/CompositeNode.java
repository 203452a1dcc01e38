/*
 * Tree node with a required header, ordered children and an optional footer; accept visits the
 * node, then the header, then each child in list order, then the footer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

final public class CompositeNode extends ContainerBase {

  final public ArrayList children;
  public ContainerBase header;
  public ContainerBase footer;

  public CompositeNode(int pos, int len) {
    super(pos, len);
    this.children = new ArrayList();
    this.type = 173;
  }

  @Override
  public final void accept(LruMemoryCache v) {
    v.visit(this);
    // header must be set before accept runs, because unlike footer it is not null-checked.
    this.header.accept(v);
    Iterator iterator = this.children.iterator();

    while (iterator.hasNext()) {
      ContainerBase kid = (ContainerBase) iterator.next();
      kid.accept(v);
    }

    if (this.footer != null) {
      this.footer.accept(v);
    }

  }
}
