/*
 * Holds a fixed set of viewing-condition parameters and builds the one shared STANDARD instance in
 * its static initializer, using ColorMath's luminance, white point and conversion matrix. The
 * static block derives each value from earlier ones: the white point is mapped through the matrix,
 * then come a clamped degree, per-channel discount factors, a luminance level, a background ratio
 * and induction, and finally a weighted achromatic response. Instances only store the values
 * passed to the constructor; nothing is recomputed afterwards.
 */
package unnamed;

public final class ColorAppearanceModel {
    // Model for the default viewing conditions.
    public static final ColorAppearanceModel STANDARD;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float aw;
    public final float fLRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float surroundFactor;

    static {
        float adapting = (float) (ColorMath.luminance() * 63.66197723675813 / 100.0);
        float[] whitePoint = ColorMath.whitePoint;
        float whiteX = whitePoint[0];
        float[][] matrix = ColorMath.conversionMatrix;
        float[] redRow = matrix[0];
        // Each of the three row blocks is the dot product of one matrix row with the white point,
        // which gives redWhite, greenWhite and blueWhite in turn.
        float redX = redRow[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = redRow[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        float redWhite = redRow[2] * whiteZ + redXY;
        float[] greenRow = matrix[1];
        float greenX = greenRow[0] * whiteX;
        float greenXY = greenRow[1] * whiteY + greenX;
        float greenWhite = greenRow[2] * whiteZ + greenXY;
        float[] blueRow = matrix[2];
        float blueX = whiteX * blueRow[0];
        float blueXY = whiteY * blueRow[1] + blueX;
        float blueWhite = whiteZ * blueRow[2] + blueXY;
        float degree = (1.0F - (float) Math.exp((-adapting - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // The clamp keeps degree within 0 to 1; the comparison is done in double, but only the
        // float is changed.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each channel factor blends 100 / that channel's white response with 1 by the degree:
        // degree 1 gives exactly 100 / white, and degree 0 gives 1.
        float redD = 100.0F / redWhite * degree + 1.0F - degree;
        float greenD = 100.0F / greenWhite * degree + 1.0F - degree;
        float blueD = 100.0F / blueWhite * degree + 1.0F - degree;
        float[] discounting = {redD, greenD, blueD};
        // k is 1 / (5·adapting + 1), so k4 falls toward 0 as adapting grows and luminanceLevel
        // tends to the cube-root term; at adapting 0, k is 1 and luminanceLevel comes out 0.
        float k = 1.0F / (5.0F * adapting + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float luminanceLevel = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adapting * 5.0) + k4 * adapting;
        float backgroundRatio = ColorMath.luminance() / whitePoint[1];
        double backgroundRatioValue = backgroundRatio;
        float exponentBase = (float) Math.sqrt(backgroundRatioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(backgroundRatioValue, 0.2);
        // Each channel is scaled by its discount factor, luminanceLevel and white response, then
        // raised to 0.42; rgbA then maps each value x to 400x / (x + 27.13), which stays below 400
        // for non-negative x.
        float[] rgbFactors = {(float) Math.pow(discounting[0] * luminanceLevel * redWhite / 100.0, 0.42),
                (float) Math.pow(discounting[1] * luminanceLevel * greenWhite / 100.0, 0.42), (float) Math.pow(discounting[2] * luminanceLevel * blueWhite / 100.0, 0.42)};
        float redFactor = rgbFactors[0];
        float greenFactor = rgbFactors[1];
        float blueFactor = rgbFactors[2];
        float[] rgbA = {redFactor * 400.0F / (redFactor + 27.13F), greenFactor * 400.0F / (greenFactor + 27.13F), 400.0F * blueFactor / (blueFactor + 27.13F)};
        float weightedRedGreen = rgbA[0] * 2.0F + rgbA[1];
        // Red is weighted 2, green 1 and blue 0.05 before the sum is scaled by induction.
        float achromatic = (rgbA[2] * 0.05F + weightedRedGreen) * induction;
        // Arguments go by position: backgroundRatio to adaptingLuminance, achromatic to
        // achromaticResponse, induction to both nbb and ncb, 0.69 to surroundFactor, 1.0 to nc,
        // luminanceLevel to aw, its fourth root to n, and exponentBase to fLRoot.
        STANDARD = new ColorAppearanceModel(backgroundRatio, achromatic, induction, induction, 0.69F, 1.0F, discounting, luminanceLevel, (float) Math.pow(luminanceLevel, 0.25), exponentBase);
    }

    public ColorAppearanceModel(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.adaptingLuminance = f;
        this.achromaticResponse = f2;
        this.nbb = f3;
        this.ncb = f4;
        this.surroundFactor = f5;
        this.nc = f6;
        // The array reference itself is kept, so later writes to the caller's array show through
        // rgbD.
        this.rgbD = fArr;
        this.aw = f7;
        this.n = f8;
        this.fLRoot = f9;
    }
}
