/*
 * Changes its behaviour by kind. Kind 0 always accepts and is always enabled, and its match wraps
 * the input text in a Result. Every other kind defers accepts and isEnabled to the base class and
 * matches nothing. The delegate target is built once, in the constructor, from the kind, and
 * getTarget returns it. onText does nothing for any kind.
 */
package unnamed;

public final class TypedDelegate extends BaseMatcher {
    public final int kind;
    public final Target delegate;

    public TypedDelegate(int k) {
        Target listTarget;
        this.kind = k;
        // Kind 1 gets a ListTarget and every other kind gets a CharTarget(1).
        switch (k) {
            case 1:
                listTarget = new ListTarget();
                break;
            default:
                listTarget = new CharTarget(1);
                break;
        }
        this.delegate = listTarget;
    }

    private void skipText(CharSequence sequence) {}

    @Override
    public final void onText(CharSequence charSequence) {
        switch (kind) {
            case 1:
                break;
        }
    }

    @Override
    public boolean accepts(Target target) {
        switch (kind) {
            case 0:
                return true;
            default:
                break;
        }
        return super.accepts(target);
    }

    @Override
    public final Target getTarget() {
        int k = kind;
        Target charTarget;
        switch (k) {
            case 0:
                charTarget = (CharTarget) delegate;
                break;
            default:
                charTarget = (ListTarget) delegate;
                break;
        }
        return charTarget;
    }

    @Override
    public boolean isEnabled() {
        switch (kind) {
            case 0:
                return true;
            default:
                break;
        }
        return super.isEnabled();
    }

    @Override
    public final Result match(Input charInput) {
        // Only kind 0 produces a Result, and every other kind returns null.
        switch (kind) {
            case 0:
                break;
            default:
                return null;
        }
        return Result.of(charInput.text);
    }
}
