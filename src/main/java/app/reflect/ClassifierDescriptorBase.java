/*
 * Classifier contract covering declaration, marker and substitution roles, plus a companion flag
 * and declared type parameters.
 */
package app.reflect;

import java.util.List;

public interface ClassifierDescriptorBase extends DeclarationDescriptorBase, DeclarationMarker, TypeContainerBase {

    boolean isCompanion();

    List declaredTypeParameters();

}
