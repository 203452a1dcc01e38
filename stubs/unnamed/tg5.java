// Stand-in for an obfuscated ML Kit/Firebase telemetry class (named as the copied code names it).
package unnamed;

public final class tg5 {
}
