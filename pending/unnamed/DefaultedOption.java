package unnamed;

public @interface DefaultedOption {
  /**
   * Only version has to be given; policy falls back to DEFAULT.
   */
  DefaultPolicy policy() default DefaultPolicy.DEFAULT;
  int version();
}
