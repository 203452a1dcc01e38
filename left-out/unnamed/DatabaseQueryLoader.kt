// Left out of the build: a fragment of Room's invalidation check (IMMEDIATE transaction, empty set on SQLException); nothing calls it
// and its QueryRepository/QueryRequest/QuerySource/Inited are found nowhere; room-runtime 2.7 keeps that code private.
package unnamed

import android.database.SQLException

class DatabaseQueryLoader(
    private val repository: QueryRepository
) {
    /**
     * @description 读取通用 Query 数据
     * @param request 查询请求
     * @return 查询结果
     */
    suspend fun loadRequest(request: QueryRequest): Any? {
        return repository.load(request)
    }

    /**
     * @description 读取集合型 Query 数据，异常时返回空集合
     * @param source 查询来源
     * @return 查询结果集合
     */
    suspend fun loadSet(source: QuerySource): Set<*> {
        // A skipped source returns an empty set without touching the repository.
        if (source.shouldSkip()) {
            return emptySet<Any>()
        }
        return try {
            source.runWith(Inited.IMMEDIATE) { request ->
                repository.load(request)
            } as Set<*>
        } catch (ignored: SQLException) {
            emptySet<Any>()
        }
    }
}
