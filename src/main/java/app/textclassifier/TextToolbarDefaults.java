/*
 * Defines a static composition local whose default comes from a SpeechLazyProvider built with 25,
 * and a ComposableFactory built with 8.
 */
package app.textclassifier;

import app.speech.SpeechLazyProvider;

import app.settings.ui.ComposableFactory;

import runtime.StaticLocal;

public abstract class TextToolbarDefaults {
   public static final StaticLocal TOOLBAR_SHAPE;
   public static final ComposableFactory TOOLBAR_PADDING;

   static {
      SpeechLazyProvider factory = new SpeechLazyProvider(25);
      TOOLBAR_SHAPE = new StaticLocal(factory);
      TOOLBAR_PADDING = new ComposableFactory(8);
   }
}
