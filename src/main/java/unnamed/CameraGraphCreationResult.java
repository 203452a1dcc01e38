/*
 * Value holder pairing a camera graph configuration with its stream configuration map, compared
 * and hashed by both fields.
 */
package unnamed;

import java.util.Map;

/**
 * 封装 Camera Graph 创建后的结果数据。
 */
public final class CameraGraphCreationResult {

    /// Camera Graph 的基础配置。
    public final CameraGraphConfig config;

    /// Camera Graph 数据源的流配置映射表。
    public final Map streamConfigMap;

    /**
     * 构造函数。
     *
     * @param config           Camera Graph 的基础配置。
     * @param streamConfigMap Camera Graph 数据源的流配置映射表。
     */
    public CameraGraphCreationResult(final CameraGraphConfig config, final Map streamConfigMap) {
        this.config = config;
        this.streamConfigMap = streamConfigMap;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity short-circuits, and a null or other-typed argument fails instanceof and yields
        // false; a null field on this object throws NullPointerException.
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraGraphCreationResult)) {
            return false;
        }
        final CameraGraphCreationResult cameraGraphCreationResult = (CameraGraphCreationResult) o;
        return this.config.equals(cameraGraphCreationResult.config) && this.streamConfigMap.equals(cameraGraphCreationResult.streamConfigMap);
    }

    @Override
    public final int hashCode() {
        // Computes 31 × config hash plus map hash, so objects equal under equals hash alike; a
        // config hash of 1 and a map hash of 5 give 36.
        return this.streamConfigMap.hashCode() + (this.config.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CameraGraphCreationResult(config=" + this.config + ", streamConfigMap=" + this.streamConfigMap + ")";
    }
}
