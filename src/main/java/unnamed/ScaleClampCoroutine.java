/*
 * Suspend lambda that writes a line-spacing value into DataStore MutablePreferences under
 * ReaderSettingsStore.lineSpacingKey. create makes a copy that keeps the value and holds the
 * preferences in collector. invoke builds that copy and runs its body at once.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class ScaleClampCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float lineSpacing;
    public Object collector;

    public ScaleClampCoroutine(float lineSpacing, Continuation continuation) {
        super(2, continuation);
        this.lineSpacing = lineSpacing;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScaleClampCoroutine coroutine = new ScaleClampCoroutine(this.lineSpacing, continuation);
        // invokeSuspend reads the preferences to edit from collector, so create must run before
        // the body.
        coroutine.collector = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Any first argument that is not MutablePreferences throws ClassCastException here.
        ScaleClampCoroutine coroutine = (ScaleClampCoroutine) create((MutablePreferences) obj, (Continuation) continuation);
        kotlin.Unit unit = cn4.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Stores the line spacing, clamped to the range 1.3 to 2.0.
    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences editor = (MutablePreferences) this.collector;
        ResultUtils.throwOnFailure(obj);
        Preferences.Key metricKey = ReaderSettingsStore.lineSpacingKey;
        // Example: 2.4 is stored as 2.0, 1.0 as 1.3, and 1.5 unchanged.
        float clamped = ClampUtil.clamp(this.lineSpacing, 1.3f, 2.0f);
        editor.set(metricKey, new Float(clamped));
        return cn4.a;
    }
}
