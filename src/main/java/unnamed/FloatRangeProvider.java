/*
 * Gives a float minimum and maximum, and builds start and end animations from OrbParams.
 */
package unnamed;

public interface FloatRangeProvider {
    float getMinValue();

    float getMaxValue();

    Deferred2 createStartAnimation(OrbParams orb);

    Deferred2 createEndAnimation(OrbParams orb);
}
