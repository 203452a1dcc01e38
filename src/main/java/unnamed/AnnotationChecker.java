/*
 * Answers whether an element carries an annotation of a given class, and memoises every answer per
 * element and class pair in a static concurrent cache. On a miss it wraps the element's declared
 * and full annotation arrays in an AnnotationCollector, unless the element already is one, and
 * looks the class up there. It then caches either the annotation or NULL_MARKER, so negative
 * answers are remembered too.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.AnnotatedElement;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AnnotationChecker {
    public static final HashSet JDK_ANNOTATIONS = SetFactory.newHashSet(new Class[]{Target.class, Retention.class,
            Inherited.class, Documented.class, SuppressWarnings.class, Override.class, Deprecated.class});
    /**
     * Cached in place of an absent annotation, because a plain null from the cache means the pair
     * has not been looked up yet.
     */
    public static final NullAnnotation NULL_MARKER = new NullAnnotation();
    public static final ReflectionLogger CACHE = new ReflectionLogger(new ConcurrentHashMap());

    static {
        new ConcurrentHashMap<>();
        new ReferenceQueue<>();
        new ReferenceQueue<>();
    }

    public static boolean isAnnotationPresent(AnnotatedElement container, Class annotationClass) {
        Annotation annotation_result = null;
        // A null element or a null class yields false without touching the cache.
        if (container != null && annotationClass != null) {
            CacheKey key = new CacheKey(container, annotationClass);
            ReflectionLogger cache = AnnotationChecker.CACHE;
            Annotation annotation_cached_obj = (Annotation) cache.get(key);

            boolean annotation_cached = annotation_cached_obj != null;
            if (annotation_cached) {
                if (annotation_cached_obj != AnnotationChecker.NULL_MARKER) {
                    annotation_result = annotation_cached_obj;
                }
            } else {
                AnnotationCollector hierarchy;
                if (container instanceof AnnotationCollector) {
                    hierarchy = (AnnotationCollector) container;
                } else {
                    hierarchy = new AnnotationCollector();
                    Annotation[] declared = container.getDeclaredAnnotations();
                    hierarchy.declared = new AnnotationSet();
                    hierarchy.addDeclared(declared);
                    Annotation[] all = container.getAnnotations();

                    // getAnnotations returns the declared annotations plus inherited ones, so
                    // equal lengths mean nothing is inherited and both views can share one set.
                    if (declared.length == all.length) {
                        hierarchy.all = hierarchy.declared;
                    } else {
                        hierarchy.all = new AnnotationSet();
                        hierarchy.addAll(all);
                    }
                }
                annotation_result = hierarchy.getAnnotation(annotationClass);
                Annotation null_marker = AnnotationChecker.NULL_MARKER;
                cache.put(key, annotation_result != null ? annotation_result : null_marker);
            }
        }

        return annotation_result != null;
    }
}
