/*
 * Holds one composition local whose default comes lazily from a SpeechLazyProvider built with 26.
 */
package app.textclassifier;

import app.speech.SpeechLazyProvider;

import runtime.DynamicLocal;

public abstract class MagnifierDefaults {
   public static final DynamicLocal MagnifierShape;

   static {
      SpeechLazyProvider factory = new SpeechLazyProvider(26);
      MagnifierShape = new DynamicLocal(factory);
   }
}
