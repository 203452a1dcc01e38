/*
 * Ties a LifecycleTarget to a ComponentManager: start registers this binding as an observer and
 * stop unregisters it. onDestroy ignores the owner argument and calls reset(null) on the
 * controller.
 */
package unnamed;

public final class LifecycleBinding implements LifecycleCallback {

  public final LifecycleTarget controller;
  public final ComponentManager target;

  public LifecycleBinding(
      final ComponentManager target,
      final LifecycleTarget controller) {
    this.target = target;
    this.controller = controller;
  }

  @Override
  public final void start() {
    target.addObserver(this);
  }

  @Override
  public final void stop() {
    target.removeObserver(this);
  }

  @Override
  public final void onDestroy(final NullableValue owner) {
    controller.reset(null);
  }
}
