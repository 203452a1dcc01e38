package unnamed;

/** A reward granted by the server: a message to show and, when known, points and bonus. */
public final class RewardResult {
    public final String message;
    public final Integer points;
    public final Integer bonus;

    public RewardResult(String message, Integer points, Integer bonus) {
        this.message = message;
        this.points = points;
        this.bonus = bonus;
    }
}
