/*
 * Value sink that takes primitive long values without boxing them.
 */
package unnamed;

public interface LongSink extends ValueSink {
  void accept(long value);
}
