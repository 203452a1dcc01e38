/*
 * Bundles several unrelated one-argument operations behind one Function. The integer kind, fixed
 * at construction, chooses the operation, and apply casts the stored payload to the type that
 * operation needs. apply is a single switch: kinds 0 to 5 have their own branches, and any other
 * kind falls through to WithCacheFactory.a. A payload that does not fit its kind fails with
 * ClassCastException only when apply runs, not at construction.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.mozilla.javascript.lc.type.impl.factory.WithCacheFactory;

public final class DispatchFunction2 implements Function<Object, Object> {
    /**
     * Selects the branch that apply takes and never changes after construction.
     */
    public final int kind;
    public final Object payload;

    public DispatchFunction2(final Object target, int kind) {
        this.kind = kind;
        this.payload = target;
    }

    /**
     * Always sets kind 5, so apply forwards its argument to targetValue; the first parameter is
     * not stored.
     */
    public DispatchFunction2(final ReportContext target, Function targetValue) {
        this.kind = 5;
        this.payload = targetValue;
    }

    @Override
    public final Object apply(final Object argument) {
        final Object target = this.payload;
        final Object leftArgument = argument;

        switch (this.kind) {
            case 0: {
                // Maps each type variable along the parameterized supertype chain to its concrete argument.
                Type currentType = (Type) target;
                Type lastType = (Type) leftArgument;
                final Map<TypeVariable<?>, Type> visited = new HashMap<>();

                // Each pass unwraps the current type into its parameterized form and then
                // continues from that form's raw class, so the walk ends once
                // TypeResolver.resolveParameterized returns null; if the first type already yields
                // null, the result is an empty map.
                while (currentType != null) {
                    ParameterizedType type = TypeResolver.resolveParameterized(currentType);
                    if (type == null) {
                        break;
                    }

                    Type[] args = type.getActualTypeArguments();
                    Class c = (Class) type.getRawType();
                    currentType = c;

                    TypeVariable[] typeParameters = c.getTypeParameters();
                    // Arguments are paired by position with the raw class's declared parameters,
                    // and an argument that is itself a type variable is skipped, so for
                    // ArrayList<String> the entry E to String is recorded while ArrayList<T> adds
                    // nothing.
                    for (int i = 0; i < typeParameters.length; i++) {
                        final Type variableType = args[i];
                        if (!(variableType instanceof TypeVariable)) {
                            visited.put(typeParameters[i], variableType);
                        }
                    }
                }
                return visited;
            }
            case 2: {
                return CrashlyticsReportPersistence.b((CrashlyticsReport.Session.Event) this.payload,
                        (CrashlyticsReport.ProfilingManagerInfo) argument);

            }
            // Kinds 3 and 4 behave the same: both cast the payload to Transformer and return its
            // transform of the argument.
            case 3: {
                final Transformer currentTransformer = (Transformer) target;
                return currentTransformer.transform(leftArgument);
            }
            case 4: {
                Transformer transformerFunc = (Transformer) target;
                return transformerFunc.transform(leftArgument);
            }
            case 5: {
                Function function = (Function) target;
                return function.apply(leftArgument);
            }
            case 1: {
                final ClassWrapper resultIgnoredVar = (ClassWrapper) target;

                final Class key = (Class) leftArgument;
                try {
                    return new BeanInfoHolder(resultIgnoredVar.type);
                } catch (final Exception exception) {
                    // Unchecked exceptions pass through unchanged, while checked ones are wrapped
                    // so that apply, which declares none, can still propagate them.
                    if (exception instanceof RuntimeException) {
                        throw (RuntimeException) exception;
                    }
                    throw new RuntimeException(exception);
                }
            }
            // Every kind other than 0 to 5 lands here, with the argument cast to TypeVariable.
            default: {
                return WithCacheFactory.a((WithCacheFactory) target, (TypeVariable) leftArgument);
            }
        }
    }
}
