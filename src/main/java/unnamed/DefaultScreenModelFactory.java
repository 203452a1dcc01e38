/*
 * Ignores the requested class and extras and returns a new DefaultScreenModel on every call.
 */
package unnamed;

public final class DefaultScreenModelFactory implements ModelFactory {
   @Override
   public final ScreenModel create(ModelClassRef modelClass, CreationParams extras) {
      return new DefaultScreenModel();
   }
}
