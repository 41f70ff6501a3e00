/*
 * Lazy provider whose invoke builds or returns a different object depending on the kind chosen at
 * construction. Most kinds wrap one DTO serializer in a new SerializerFactory with flag 0. Kind 1
 * picks a platform implementation by probing the runtime, kind 2 always fails, kind 15 returns
 * Unit, and kind 16 builds a SerializerPair. Each call builds a fresh object, except for kind 15,
 * which returns the Unit singleton.
 */
package app.asr.model;

import com.google.android.gms.internal.measurement.q6_2;

import app.core4.NioPlatform;
import app.core4.Platform;
import app.firebase.installations.SerializerFactory;
import app.firebase.installations.SerializerPair;
import app.firebase.installations.ValueSerializer;
import app.markdown.BannerDTOSerializer;
import app.markdown.CategoryDtoSerializer;
import app.markdown.CommentDtoSerializer;
import app.markdown.ProductDTOSerializer;
import app.workflow2.WorkflowFilesSerializer;

import config.ConfigKey;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {

   /**
    * Selects the branch taken by invoke; it is fixed for the life of the instance.
    */
   public final int kind;

   public ServiceFactory(int value) {
      this.kind = value;
   }

   @Override
   public final Object invoke() {
      // Several kinds produce equivalent factories: 3, 6, 7, 8, 11 and 14 all wrap
      // ProductDTOSerializer, and 5, 12 and 13 all wrap CategoryDtoSerializer.
      switch(this.kind) {
         case 0:
            return new SerializerFactory(ValueSerializer.INSTANCE, 0);
         case 1:
            Object platform;
            try {
               // Only the class lookup matters: if java.nio.file.Files is loadable, NioPlatform is
               // used; otherwise the ClassNotFoundException selects Platform(10).
               Class.forName("java.nio.file.Files");
               platform = new NioPlatform();
            } catch (ClassNotFoundException e) {
               platform = new Platform(10);
            }

            return platform;
         case 2:
            // The error is reported before throwing, so a call with kind 2 is logged as well as
            // failing.
            ConfigKey.reportError("Unexpected call to default provider");
            throw new q6_2(0);
         case 3:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 4:
            return new SerializerFactory(BannerDTOSerializer.instance, 0);
         case 5:
            return new SerializerFactory(CategoryDtoSerializer.INSTANCE, 0);
         case 6:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 7:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 8:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 9:
            return new SerializerFactory(CommentDtoSerializer.INSTANCE, 0);
         case 10:
            return new SerializerFactory(ValueSerializer.INSTANCE, 0);
         case 11:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 12:
            return new SerializerFactory(CategoryDtoSerializer.INSTANCE, 0);
         case 13:
            return new SerializerFactory(CategoryDtoSerializer.INSTANCE, 0);
         case 14:
            return new SerializerFactory(ProductDTOSerializer.instance, 0);
         case 15:
            return kotlin.Unit.INSTANCE;
         case 16:
            ValueSerializer serializer;
            // The same ValueSerializer instance is passed as both members of the pair, with flag 1
            // instead of the 0 used elsewhere.
            return new SerializerPair(serializer = ValueSerializer.INSTANCE, serializer, 1);
         default:
            // Every kind not matched above, including negatives and values from 17 up, falls
            // through to the workflow files serializer.
            return new SerializerFactory(WorkflowFilesSerializer.INSTANCE, 0);
      }
   }
}
