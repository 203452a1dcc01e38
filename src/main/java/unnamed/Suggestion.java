/*
 * Value holder for one suggestion string, equal and hashed by that string alone; its text form is
 * SuggestBot(suggestion=...).
 */
package unnamed;

public final class Suggestion {
    /**
     * Must be non-null, because equals and hashCode call methods on it directly.
     */
    public final String suggestion;

    public Suggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Suggestion) {
                Suggestion bot = (Suggestion)object;
                if (this.suggestion.equals(bot.suggestion)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.suggestion.hashCode();
    }

    @Override
    public final String toString() {
        return Checks.concat("SuggestBot(suggestion=", this.suggestion, ")");
    }
}
