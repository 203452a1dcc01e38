package unnamed;

/**
 * 检测器类型枚举
 */
public enum DetectorType implements ScoreSource {

    /// 未知
    TYPE_UNKNOWN(0),

    /// 薄型检测器
    TYPE_THIN(1),

    /// 厚型检测器
    TYPE_THICK(2),

    TYPE_GMV(3);

    /// 枚举值
    public final int code;

    /**
     * 构造函数
     *
     * @param code 枚举值
     */
    DetectorType(int code) {
        this.code = code;
    }

    @Override
    public final int score() {
        // The score is the enum's code, from 0 to 3, in declaration order.
        return code;
    }
}
