/*
 * Narrows a member scope to its classifiers. Descriptor queries are cut down to classifier kinds,
 * and their results are kept only if they are ClassifierDescriptorWithTypeParameters. A lookup by
 * name yields only class descriptors or type aliases. Function, variable and classifier name sets
 * pass through from the delegate unfiltered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl;

public final class FilteredClasses extends MemberScopeImpl {
    public final MemberScope delegate;

    public FilteredClasses(MemberScope delegate) {
        super();
        // getClass() acts as the null check, failing with a NullPointerException before the
        // delegate is stored.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public Set getFunctionNames() {
        return this.delegate.getFunctionNames();
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter info, Function1 filter) {
        info.getClass();
        // Restrict the filter to classifier kinds only
        int classifiersMask = DescriptorKindFilter.Companion.getCLASSIFIERS_MASK();
        // ANDs the caller's kind mask with the classifier mask. For example, a filter asking for
        // functions and classifiers keeps only the classifier bits, while a functions-only filter
        // yields 0.
        int restrictedMask = info.getKindMask() & classifiersMask;
        DescriptorKindFilter up;
        // A zero mask means no classifier kinds were requested, so the delegate is never queried
        // and an empty list is returned. Otherwise the caller's excludes carry over into the
        // narrowed filter.
        if (restrictedMask == 0) {
            up = null;
        } else {
            up = new DescriptorKindFilter(restrictedMask, info.getExcludes());
        }
        if (up == null) {
            return EmptyList.INSTANCE;

        }
        // The name filter passes through untouched. The loop below still drops anything that is
        // not a ClassifierDescriptorWithTypeParameters, even if the delegate returned it under the
        // classifier mask.
        Collection descriptorsFiltered = this.delegate.getContributedDescriptors(up, filter);
        Collection result = new ArrayList();
        for (Object element : (Iterable) descriptorsFiltered) {
            if (element instanceof ClassifierDescriptorWithTypeParameters) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public Set getVariableNames() {
        return this.delegate.getVariableNames();
    }

    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        name.getClass();
        location.getClass();
        ClassifierDescriptor contributedClassifier = this.delegate.getContributedClassifier(name, location);
        if (contributedClassifier != null) {
            ClassDescriptor classDescriptor = contributedClassifier instanceof ClassDescriptor ? (ClassDescriptor) contributedClassifier : null;
            if (classDescriptor != null) {
                return classDescriptor;
            }
            if (contributedClassifier instanceof TypeAliasDescriptor) {
                return (TypeAliasDescriptor) contributedClassifier;
            }
            return null;
        }
        return null;
    }

    @Override
    public Set getClassifierNames() {
        return this.delegate.getClassifierNames();
    }

    public final String toString() {
        return "Classes from " + this.delegate;
    }
}
