/*
 * Fixed curve preset that copies its four constructor values into a CurveSettings and resets mode
 * to 0 with a six-point gain curve.
 */
package unnamed;

public final class GainCurveParams extends CurveParamsSource {
    public final int sharpness;
    public final int contrast;
    public final int exposure;
    public final int saturation;

    public GainCurveParams(int exposure, int contrast, int saturation, int sharpness) {
        super();
        this.exposure = exposure;
        this.contrast = contrast;
        this.saturation = saturation;
        this.sharpness = sharpness;
    }

    @Override
    public final void applyTo(CurveSettings settings) {
        settings.contrast = this.contrast;
        settings.exposureTarget = this.exposure;
        // Exposure is written both as the target and as the current value.
        settings.exposure = this.exposure;
        settings.saturation = this.saturation;
        settings.sharpness = this.sharpness;
        settings.mode = 0;
        // A fresh array is made on each call, so settings objects never share or alter each
        // other's curve.
        settings.gainCurve = new float[]{1.45f, 1.28f, 1.14f, 1.0f, 1.0f, 1.0f};
    }
}
