/*
 * Contract for a class declaration. It joins the container and classifier roles with queries on
 * kind, modality, and the expect, actual, inline, sealed and fun flags, plus constructors, scopes,
 * receiver, module, sealed subclasses and value-class form.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import app.scopes.TypeInfo;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import java.util.Collection;
import java.util.List;

public interface ClassDescriptorBase extends ContainerDescriptor, ClassifierDescriptorBase {

    boolean isExpect();

    TypeInfo getStaticScope();

    List constructors();

    boolean isActual();

    ReceiverParameterDescriptor getThisReceiverParameter();

    ModuleDescriptor getModule();

    TypeInfo getThisType();

    /**
     * Narrows the result of original() so that callers keep the class-level accessors.
     */
    ClassDescriptorBase original();

    /**
     * Redeclared from a supertype to pin the library's DescriptorVisibility type.
     */
    @Override
    DescriptorVisibility getVisibility();

    /**
     * Unlike the other scope and type getters, this takes a TypeSubstitution, so the member scope
     * is requested with that substitution applied.
     */
    TypeInfo getMemberScope(TypeSubstitution substitution);

    ClassKind kind();

    boolean isInline();

    boolean isSealed();

    boolean isFun();

    TypeInfo getDefaultType();

    ValueClassRepresentation getValueClassRepresentation();

    @Override
    AiResponse getModality();

    Collection sealedSubclasses();

    @Override
    SourceElement getSource();

    @Override
    List declaredTypeParameters();
}
