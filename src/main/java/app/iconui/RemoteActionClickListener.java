/*
 * Fires a RemoteAction's PendingIntent when its menu item is clicked. A failed send is logged
 * under the TextClassification tag, and the listener returns true in every case.
 */
package app.iconui;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import app.compat.n1_2;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction action) {
        this.action = action;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        PendingIntent pendingIntent = this.action.getActionIntent();
        // A cancelled intent is only logged; from API 34 on the options bundle is sent.
        if (Build.VERSION.SDK_INT < 34) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
            }
        } else {
            try {
                // From API 34 on, a basic ActivityOptions is passed through n1_2.g, and the
                // resulting bundle is sent with the intent.
                ActivityOptions options = ActivityOptions.makeBasic();
                pendingIntent.send(n1_2.g(options).toBundle());
            } catch (PendingIntent.CanceledException e) {
                Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
            }
        }
        // This returns true even when the send was cancelled, so the menu counts the click as
        // consumed.
        return true;
    }
}
