/*
 * Static one-line wrappers around platform APIs: WindowInsets.Builder creation and inset setters,
 * the window's bar-contrast flags, TLS session tickets on an SSLSocket, and text-run cursor lookup
 * on a TextPaint. These platform calls exist from API level 29, so callers may use them only on
 * such devices. Each wrapper passes its arguments straight through and adds no checks or state.
 */
package text.segment;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;
import android.view.Window;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class WindowCompatHelper {
   public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setMandatorySystemGestureInsets(insets);
   }

   public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setStableInsets(insets);
   }

   public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemGestureInsets(insets);
   }

   public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemWindowInsets(insets);
   }

   public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setTappableElementInsets(insets);
   }

   /**
    * Passing false stops the system from adding its own contrast scrim behind a transparent
    * navigation bar; the status bar variant below does the same for the status bar.
    */
   public static void disableNavigationBarContrast(Window window) {
      window.setNavigationBarContrastEnforced(false);
   }

   public static void disableStatusBarContrast(Window window) {
      window.setStatusBarContrastEnforced(false);
   }

   /**
    * SSLSockets throws IllegalArgumentException for a socket not created by the platform provider.
    */
   public static void enableSessionTickets(SSLSocket socket) {
      SSLSockets.setUseSessionTickets(socket, true);
   }

   /**
    * Both builder factories return a new builder; the second starts from the given insets' values.
    */
   public static WindowInsets.Builder newWindowInsetsBuilder() {
      return new WindowInsets.Builder();
   }

   public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets) {
      return new WindowInsets.Builder(insets);
   }

   public static int nextTextRunCursor(TextPaint paint, CharSequence text, int contextEnd, int offset) {
      // The context spans 0 to contextEnd, and isRtl is false. Option 2 is Paint.CURSOR_BEFORE, so
      // this returns the cursor position preceding the offset.
      return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
   }

   public static int previousTextRunCursor(TextPaint paint, CharSequence text, int contextEnd, int offset) {
      // Option 0 is Paint.CURSOR_AFTER, so this returns the cursor position following the offset.
      return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
   }
}
