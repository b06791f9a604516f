/*
 * A base for reflection-backed members: subclasses supply a java.lang.reflect.Member, and this
 * class derives name, visibility, modifier flags, annotations, owning class and value parameters
 * from it. Equality and hash depend only on the wrapped Member, so two adapters for the same
 * member are equal.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public abstract class MemberAdapter extends AbstractMember implements ReflectMember {
    public abstract Member getMember();

    public final MemberName getClassId() {
        String name = getMember().getName();
        // A member without a name maps to SpecialMemberNames.NO_NAME.
        if (name != null) {
            return MemberName.fromString(name);
        }
        return SpecialMemberNames.NO_NAME;
    }

    /**
     * Builds one ValueParameter per type, pairing each with its annotations and, when known, its
     * parameter name. Returns null for the whole list if any name cannot be found.
     */
    public final ArrayList getValueParameters(Type[] types, Annotation[][] annotations, boolean isVararg) {
        ReflectType reflectArrayType;
        String nameByJavaParameterIndex;
        ArrayList arrayList = new ArrayList(types.length);
        ArrayList parameterNames = ClassSourceJavaFileManager.INSTANCE.getParameterNames(getMember());
        // When the name list is longer than the type list, names are aligned from its end. For
        // example, 3 names and 2 types give size 1, so type 0 takes name 1 and type 1 takes name
        // 2.
        int size = parameterNames != null ? parameterNames.size() - types.length : 0;
        int length = types.length;
        int i = 0;
        while (i < length) {
            Type type = types[i];
            // Types are classified in order: primitive class, then array (generic array or array
            // class), then wildcard, then any other type as a classifier.
            if ((type instanceof Class) && (((Class) type).isPrimitive())) {
                reflectArrayType = new PrimitiveType((Class) type);
            } else if ((type instanceof GenericArrayType) || ((type instanceof Class) && ((Class) type).isArray())) {
                reflectArrayType = new ArrayValueType(type);
            } else if (type instanceof WildcardType) {
                reflectArrayType = new WildcardValue((WildcardType) type);
            } else {
                reflectArrayType = new ClassifierType(type);
            }
            ReflectType reflectType = reflectArrayType;
            if (parameterNames != null) {
                nameByJavaParameterIndex = (String) ListUtils.getOrNull(i + size, parameterNames);
                if (nameByJavaParameterIndex == null) {
                    ParameterErrors.reportMissingName(i, size, getClassId(), reflectType, this);
                    return null;
                }
            } else {
                nameByJavaParameterIndex = null;
            }
            // Only the last parameter is marked vararg, and only when isVararg is set.
            arrayList.add(new ValueParameter(reflectType, annotations[i], nameByJavaParameterIndex, isVararg && i == types.length - 1));
            i++;
        }
        return arrayList;
    }

    public final MemberVisibility getVisibility() {
        int mod = getMember().getModifiers();
        if (Modifier.isPublic(mod)) {
            return PublicVisibility.INSTANCE;
        }
        if (Modifier.isPrivate(mod)) {
            return PrivateVisibility.INSTANCE;
        }
        // Protected members are split by static; a member that is neither public, private nor
        // protected is package-private.
        return Modifier.isProtected(mod) ? Modifier.isStatic(mod) ? ProtectedStaticMemberVisibility.INSTANCE : ProtectedVisibility.INSTANCE : PackagePrivateVisibility.INSTANCE;
    }

    public final boolean isAbstract() {
        // Works for any Member type, since modifiers are available on every Member.
        return Modifier.isAbstract(getMember().getModifiers());
    }

    public final boolean isFinal() {
        return Modifier.isFinal(getMember().getModifiers());
    }

    public final boolean isStatic() {
        return Modifier.isStatic(getMember().getModifiers());
    }

    @Override
    public final AnnotationInfo findAnnotation(AnnotationClassName annotationName) {
        // The cast requires the member to also be an AnnotatedElement, which Method, Constructor
        // and Field all are.
        Annotation[] declaredAnnotations = ((AnnotatedElement) getMember()).getDeclaredAnnotations();
        if (declaredAnnotations != null) {
            return AnnotationUtils.loadAnnotations(declaredAnnotations, annotationName);
        }
        return null;
    }

    @Override
    public final Collection getAnnotations() {
        Annotation[] declaredAnnotations = ((AnnotatedElement) getMember()).getDeclaredAnnotations();
        return declaredAnnotations != null ? AnnotationUtils.toCollection(declaredAnnotations) : EmptyIterable.EMPTY;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof MemberAdapter) && Identity.areEqual(getMember(), ((MemberAdapter) obj).getMember());
    }

    @Override
    public final int hashCode() {
        return getMember().hashCode();
    }

    @Override
    public final String toString() {
        return getClass().getName() + ": " + ((Object) getMember());
    }

    public final ClassPosition getOwnerClass() {
        Class declaringClass = getMember().getDeclaringClass();
        // Fails with NullPointerException if the member reports no declaring class.
        Objects.requireNonNull(declaringClass);
        return new ClassPosition(declaringClass);
    }
}
