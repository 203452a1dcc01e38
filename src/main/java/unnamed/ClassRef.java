/*
 * Runtime-retained annotation that names a class; nullSafe defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassRef {
  Class value();

  boolean nullSafe() default true;
}
