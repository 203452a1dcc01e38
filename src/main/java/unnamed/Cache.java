package unnamed;

/** Thrown by ApkSigningBlockReader when the APK's ZIP structure or signing block is malformed. */
public final class Cache extends Exception {
   public final int code;

   public Cache(String message, int code) {
      super(message);
      this.code = code;
   }
}
