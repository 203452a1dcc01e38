// Stand-in for camera-pipe's camera component config: this code only passes it on.
package unnamed;

public interface Config {
}
