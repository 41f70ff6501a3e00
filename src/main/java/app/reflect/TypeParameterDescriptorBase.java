/*
 * Type parameter contract combining the declaration role with the library marker. It offers
 * variance, reified and captured flags, upper bounds, a position index, a type reference and a
 * narrowed original().
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import app.storage.TypeReference;
import app.types.SourceName;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import java.util.List;

public interface TypeParameterDescriptorBase extends DeclarationDescriptorBase, TypeParameterMarker {

   boolean isReified();

   Variance getVariance();

   TypeReference getTypeReference();

   List getUpperBounds();

   TypeParameterDescriptorBase original();

   @Override
   SourceName getSourceName();

   int getIndex();

   boolean isCaptured();

}
