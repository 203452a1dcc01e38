package unnamed;

public final class ScaleClampCoroutine extends y84 implements nm1 {
    public final float lineSpacing;
    public Object collector;

    public ScaleClampCoroutine(float lineSpacing, fl0 continuation) {
        super(2, continuation);
        this.lineSpacing = lineSpacing;
    }

    @Override
    public final fl0 create(Object obj, fl0 continuation) {
        ScaleClampCoroutine coroutine = new ScaleClampCoroutine(this.lineSpacing, continuation);
        coroutine.collector = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ScaleClampCoroutine coroutine = (ScaleClampCoroutine) create((SettingsEditor) obj, (fl0) continuation);
        cn4 unit = cn4.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Stores the line spacing, clamped to the range 1.3 to 2.0.
    @Override
    public final Object invokeSuspend(Object obj) {
        SettingsEditor editor = (SettingsEditor) this.collector;
        ResultUtils.throwOnFailure(obj);
        MetricKey metricKey = ReaderSettingsStore.lineSpacingKey;
        float clamped = ClampUtil.clamp(this.lineSpacing, 1.3f, 2.0f);
        editor.set(metricKey, new Float(clamped));
        return cn4.a;
    }
}
