package app.reflect;

import app.markers.TypeParameterMarker;
import app.storage.TypeReference;
import app.types.SourceName;
import app.types.Variance;
import java.util.List;

public interface TypeParameterDescriptorBase extends DeclarationDescriptorBase, TypeParameterMarker {

   boolean isReified();

   Variance getVariance();

   TypeReference getTypeReference();

   List getUpperBounds();

   /**
    * Narrows original so a type parameter's original is again a type parameter.
    */
   TypeParameterDescriptorBase original();

   @Override
   SourceName getSourceName();

   int getIndex();

   boolean isCaptured();

}
