// Stand-in for Hutool's CombinationAnnotationElement (library code, not rebuilt): only the members the library
// copies use: collects an element's annotations and, through them, their non-JDK meta-annotations.
package unnamed;

import java.lang.annotation.Annotation;

public class AnnotationCollector {
    public AnnotationSet declared;
    public AnnotationSet all;

    public void addDeclared(Annotation[] annotations) {
        collect(declared, annotations);
    }

    public void addAll(Annotation[] annotations) {
        collect(all, annotations);
    }

    public Annotation getAnnotation(Class type) {
        return (Annotation) all.get(type);
    }

    private static void collect(AnnotationSet target, Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            Class type = annotation.annotationType();
            if (AnnotationChecker.JDK_ANNOTATIONS.contains(type) || target.containsKey(type)) {
                continue;
            }
            target.put(type, annotation);
            collect(target, type.getAnnotations());
        }
    }
}
