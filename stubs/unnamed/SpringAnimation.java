// Stand-in for dynamicanimation's SpringForce (its stepping method is package-private there): only the members this code calls.
package unnamed;

public class SpringAnimation {
    /** SpringForce.STIFFNESS_MEDIUM and DAMPING_RATIO_MEDIUM_BOUNCY. */
    public double stiffness = 1500.0;
    /**
     * The stiffness and dampingRatio fields are assigned directly with no range check, unlike
     * SpringForce, whose setStiffness throws for a stiffness not above zero and whose
     * setDampingRatio throws for a negative ratio; a zero stiffness here makes step divide by a
     * zero damped frequency when the ratio is below one.
     */
    public double dampingRatio = 0.5;
    public double finalPosition = Double.MAX_VALUE;
    /** DynamicAnimation's default value threshold for pixel properties, and the matching velocity threshold. */
    public float displacementThreshold = 0.75f;
    public float velocityThreshold = 0.75f * 62.5f;

    private final SpringState state = new SpringState();

    /** Advances the spring from (value, velocity) by the elapsed time in ms. */
    public SpringState step(float value, float velocity, long elapsedMs) {
        if (finalPosition == Double.MAX_VALUE) {
            throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
        }
        double naturalFreq = Math.sqrt(stiffness);
        double deltaT = elapsedMs / 1000d;
        double lastDisplacement = value - finalPosition;
        double displacement;
        double currentVelocity;
        if (dampingRatio > 1) {
            double root = naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            double gammaPlus = -dampingRatio * naturalFreq + root;
            double gammaMinus = -dampingRatio * naturalFreq - root;
            double coeffA = lastDisplacement - (gammaMinus * lastDisplacement - velocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * lastDisplacement - velocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.pow(Math.E, gammaMinus * deltaT) + coeffB * Math.pow(Math.E, gammaPlus * deltaT);
            currentVelocity = coeffA * gammaMinus * Math.pow(Math.E, gammaMinus * deltaT)
                    + coeffB * gammaPlus * Math.pow(Math.E, gammaPlus * deltaT);
        } else if (dampingRatio == 1) {
            double coeffA = lastDisplacement;
            double coeffB = velocity + naturalFreq * lastDisplacement;
            displacement = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -naturalFreq * deltaT);
            currentVelocity = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -naturalFreq * deltaT) * -naturalFreq
                    + coeffB * Math.pow(Math.E, -naturalFreq * deltaT);
        } else {
            double dampedFreq = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            double cosCoeff = lastDisplacement;
            double sinCoeff = (1 / dampedFreq) * (dampingRatio * naturalFreq * lastDisplacement + velocity);
            displacement = Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT)
                    * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            currentVelocity = displacement * -naturalFreq * dampingRatio
                    + Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT)
                    * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT) + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        state.position = (float) (displacement + finalPosition);
        state.velocity = (float) currentVelocity;
        return state;
    }
}
