/*
 * Runs one settings-repository call chosen by entity: 0 and 3 reset settings and yield Unit, 4
 * fetches the install id, and any other value returns a settings snapshot.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class LoadSuspendLambda(
    private val entity: Int,
    private val session: CompanionSession
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(delegate: CoroutineScope): Any? {
        val repository: SettingsRepository = session.settingsRepository
        return when (entity) {
            0, 3 -> {
                repository.resetSettings()
                Unit
            }
            1, 2, 5 -> repository.getSettingsSnapshot()
            4 -> repository.fetchInstallId()
            else -> repository.getSettingsSnapshot()
        }
    }
}
