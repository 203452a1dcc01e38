// Stand-in for dynamicanimation's DynamicAnimation.MassState: a value and its velocity after one step.
package unnamed;

public class SpringState {
    public float position;
    public float velocity;
}
