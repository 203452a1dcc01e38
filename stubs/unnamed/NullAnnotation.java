// Stand-in for Hutool's internal "no annotation" cache marker (library code, not rebuilt): an Annotation that stands
// for "looked up, none found".
package unnamed;

import java.lang.annotation.Annotation;

public class NullAnnotation implements Annotation {
    @Override
    public Class<? extends Annotation> annotationType() {
        return Annotation.class;
    }
}
