package unnamed;

/**
 * 字符串表示缓存。
 * <p>
 * ASCII 字符字符串缓存，此处存储的是由 ASCII 范围内的 {@code char} 创建的字符串。
 */
public abstract class CharStrings {

    /// ASCII 字符缓存大小 (0x80 = 128)
    public static final String[] ASCII = new String[0x80];

    /// 在初始化时缓存有限数量的基本字符。
    static {
        // Index i holds the one-character string for char i, for example ASCII[65] is "A".
        for (int i = 0; i < ASCII.length; i++) {
            ASCII[i] = String.valueOf((char) i);
        }
    }
}
