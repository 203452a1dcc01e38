/*
 * Immutable value of three boolean flags, with equals, hashCode and toString each covering all
 * three flags in declaration order.
 */
package unnamed;

public final class ApplyPlan {
  public final boolean configureWebView;
  public final boolean reload;
  public final boolean refreshToggles;

  public ApplyPlan(boolean configureWebView, boolean reload, boolean refreshToggles) {
    this.configureWebView = configureWebView;
    this.reload = reload;
    this.refreshToggles = refreshToggles;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ApplyPlan) {
        ApplyPlan plan = (ApplyPlan) other;
        if (this.configureWebView == plan.configureWebView && this.reload == plan.reload && this.refreshToggles == plan.refreshToggles) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Starts from configureWebView's hash times 31, folds in reload through CodeUtils.hashBoolean
    // (passing 31), then adds refreshToggles' hash, so plans that are equal under equals always
    // hash the same.
    int h = CodeUtils.hashBoolean(Boolean.hashCode(this.configureWebView) * 31, 31, this.reload);
    return Boolean.hashCode(this.refreshToggles) + h;
  }

  @Override
  public final String toString() {
    return "ApplyPlan(configureWebView=" + this.configureWebView + ", reload=" + this.reload + ", refreshToggles=" + this.refreshToggles + ')';
  }
}
