/*
 * Supplies a session settings object and a use-case settings object.
 */
package unnamed;

public interface ConfigProvider {
   SessionSettings getSessionConfig();

   UseCaseSettings getUseCaseConfig();
}
