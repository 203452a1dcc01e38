/*
 * Supplies one int score on demand through score().
 */
package unnamed;

public interface ScoreSource {
   int score();
}
