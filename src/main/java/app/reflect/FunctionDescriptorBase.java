/*
 * Function contract built on ApiEndpointResolver, with a suspend flag, a classifier and the owning
 * class.
 */
package app.reflect;

public interface FunctionDescriptorBase extends ApiEndpointResolver {

   ClassifierDescriptorBase getClassifier();

   boolean isSuspend();

   ClassDescriptorBase getOwnerClass();

}
