package unnamed;

import android.widget.CompoundButton;
import kotlin.jvm.functions.Function2;

// Forwards a toggle of the checkbox to the StateSetter callback held by InvokerHolder
// when the new checked state differs from the captured one.
public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    public final NovelSourceInfo state;        // captured state whose enabled snapshot we compare against
    public final InvokerHolder invoker;        // holds the StateSetter callback

    public CheckedChangeListener2(NovelSourceInfo reloadConfig, InvokerHolder invoker) {
        this.state = reloadConfig;
        this.invoker = invoker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts as a null check: a null buttonView throws NullPointerException here.
        buttonView.getClass();
        boolean enabled = this.state.enabled;
        // Setting the box to the state it already has does not call the setter again.
        if (isChecked != enabled) {
            // invoker.callback must be a Function2 (source, checked) or this cast throws.
            Function2 setter = (Function2) this.invoker.callback;
            setter.invoke(this.state, isChecked);
        }
    }
}
