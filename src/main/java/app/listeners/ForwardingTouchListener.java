/*
 * Lets a drag that starts on a menu button carry on into the popup list that the button opens.
 * onTouch posts tap and long-press tasks on ACTION_DOWN. If the pointer then leaves the host by
 * the slop or more, it cancels those tasks, stops the parent from intercepting, tries to show the
 * popup and, on success, cancels the host's own touch handling. While forwarding, each event is
 * translated from host to list coordinates and handed to the list until the list refuses one or an
 * up or cancel arrives; the popup is then closed. mode picks between the action-item case and the
 * overflow-button case.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.ActionMenuItemView;

import app.menu.DropDownList;
import app.menu.OverflowMenuButton;
import app.menu.OverflowPresenter;
import app.menu.PresenterPopupCallback;
import app.menu.ValueHolder;

public final class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View host;
    public ValueHolder tapTask;
    public ValueHolder longPressTask;
    /**
     * Scaled touch slop in pixels, used as the margin around the host's bounds before forwarding
     * starts.
     */
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    /**
     * Id of the first pointer down, and -1 after detach. Move events look it up by index, and it
     * is handed to the list while forwarding.
     */
    public int activePointerId;
    public final int[] locationBuffer;
    /**
     * True while events are redirected to the popup list; onTouch's return value depends on both
     * its old and new values.
     */
    public boolean forwarding;
    /**
     * 0 for an action item view and 1 for the overflow button; getPopup, tryShowPopup and the stop
     * logic branch on it.
     */
    public int mode;
    /**
     * View whose popup is consulted; the overflow constructor lets it differ from host.
     */
    public View sourceView;

    public ForwardingTouchListener(ActionMenuItemView actionMenuItemView) {
        this.mode = 0;
        this.locationBuffer = new int[2];
        this.sourceView = actionMenuItemView;
        this.host = actionMenuItemView;
        actionMenuItemView.setLongClickable(true);
        // Attach-state registration lets detachment reset forwarding and drop the pending tap
        // task.
        actionMenuItemView.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(actionMenuItemView.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Midpoint of the tap and long-press timeouts; for example, 100 ms and 400 ms give 250 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public ForwardingTouchListener(OverflowMenuButton sourceView, OverflowMenuButton host) {
        this.mode = 1;
        this.locationBuffer = new int[2];
        this.sourceView = sourceView;
        this.host = host;
        host.setLongClickable(true);
        host.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * Removes both delayed tasks from the host's queue; the null checks cover tasks not yet
     * created because no ACTION_DOWN has arrived.
     */
    public final void clearPendingTasks() {
        ValueHolder value = this.longPressTask;
        View host = this.host;
        if (value != null) {
            host.removeCallbacks(value);
        }
        ValueHolder value2 = this.tapTask;
        if (value2 != null) {
            host.removeCallbacks(value2);
        }
    }

    /**
     * Mode 0 follows the item's popup callback to the presenter's action-button popup, while other
     * modes use the overflow popup. It returns null as soon as a link in that chain is missing.
     */
    public final PopupHost getPopup() {
        int currentMode = this.mode;
        Object source = this.sourceView;
        switch (currentMode) {
            case 0:
                MenuItemHolder popupCallback = ((ActionMenuItemView) source).mPopupCallback;
                if (popupCallback != null) {
                    PopupPositionProvider positionProvider = ((PresenterPopupCallback) popupCallback).presenter.actionButtonPopup;
                    if (positionProvider != null) {
                        return positionProvider.getPopup();
                    }
                    break;
                }
                break;
            default:
                OverflowMenuButton button = (OverflowMenuButton) source;
                PopupPositionProvider positionProvider2 = button.presenter.overflowPopup;
                return positionProvider2 == null ? null : positionProvider2.getPopup();
        }
        return null;
    }

    /**
     * For an action item, it invokes the item and reports success only if a popup is now showing.
     * For the overflow button, it asks the presenter to show the menu and always reports true.
     */
    public final boolean tryShowPopup() {
        boolean popupVisible;
        int currentMode = this.mode;
        View view = this.sourceView;
        switch (currentMode) {
            case 0:
                ActionMenuItemView itemView = (ActionMenuItemView) view;
                MenuPopupDelegate itemInvoker = itemView == null ? null : itemView.mItemInvoker;
                if (itemInvoker != null && itemInvoker.invokeItem(itemView.mItemData)) {
                    ShowablePopup popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        popupVisible = true;
                        break;
                    }
                }
                popupVisible = false;
                break;
            default:
                ((OverflowMenuButton) view).presenter.showOverflowMenu();
                return true;
        }
        return popupVisible;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean wasForwarding = this.forwarding;
        View hostView = this.host;
        boolean keepForwarding;
        handled: {
            if (wasForwarding) {
                ShowablePopup popup = getPopup();
                if (popup != null && popup.isShowing()) {
                    DropDownList li = (DropDownList) popup.getListView();
                    if (li != null && li.isShown()) {
                        // A history-free copy is shifted by the host's screen location, then back
                        // by the list's, so the list gets points in its own frame; for example,
                        // host at y 100, list at y 300 and touch y 20 gives y -180.
                        MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                        int[] location = this.locationBuffer;
                        hostView.getLocationOnScreen(location);
                        obtainNoHistory.offsetLocation(location[0], location[1]);
                        li.getLocationOnScreen(location);
                        obtainNoHistory.offsetLocation(-location[0], -location[1]);
                        boolean consumed = li.onForwardedEvent(obtainNoHistory, this.activePointerId);
                        obtainNoHistory.recycle();
                        int actionMasked = motionEvent.getActionMasked();
                        // Action 1 is UP and 3 is CANCEL, so forwarding continues only if the list
                        // took the event and the gesture has not ended.
                        if (consumed && (actionMasked != 1 && actionMasked != 3)) {
                            keepForwarding = true;
                            break handled;
                        }
                    }
                }
                // Forwarding ended: close the popup unless an open is still pending.
                boolean stopped;
                // When stopped is false, keepForwarding stays true, so events keep going to the
                // popup that is about to open.
                switch (this.mode) {
                    case 1:
                        OverflowPresenter presenter = ((OverflowMenuButton) this.sourceView).presenter;
                        if (presenter.pendingOpen != null) {
                            stopped = false;
                            break;
                        }
                        presenter.hideOverflowMenu();
                        stopped = true;
                        break;
                    default:
                        ShowablePopup shownPopup = getPopup();
                        if (shownPopup != null && shownPopup.isShowing()) {
                            shownPopup.dismiss();
                        }
                        stopped = true;
                        break;
                }
                keepForwarding = !stopped;
            } else {
                started: {
                    // A disabled host never starts forwarding and leaves keepForwarding false.
                    if (hostView.isEnabled()) {
                        int actionMasked2 = motionEvent.getActionMasked();
                        if (actionMasked2 != 0) {
                            if (actionMasked2 != 1) {
                                if (actionMasked2 == 2) {
                                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                                    if (findPointerIndex >= 0) {
                                        float x = motionEvent.getX(findPointerIndex);
                                        float y = motionEvent.getY(findPointerIndex);
                                        float slop = this.touchSlop;
                                        // Bounds test in host-local coordinates: with width 200
                                        // and slop 16, x counts as inside from -16 up to, but not
                                        // including, 216.
                                        if (!((x >= (-slop)) && (y >= (-slop)) && x < ((float) (hostView.getRight() - hostView.getLeft())) + slop && y < ((float) (hostView.getBottom() - hostView.getTop())) + slop)) {
                                            clearPendingTasks();
                                            // Keeps ancestors from intercepting the rest of the
                                            // gesture once the popup is being opened.
                                            hostView.getParent().requestDisallowInterceptTouchEvent(true);
                                            if (tryShowPopup()) {
                                                keepForwarding = true;
                                                break started;
                                            }
                                        }
                                    }
                                } else if (actionMasked2 == 3) {
                                    // A cancel before forwarding starts clears both pending tasks.
                                    clearPendingTasks();
                                }
                            } else {
                                // An up before forwarding starts clears both pending tasks.
                                clearPendingTasks();
                            }
                        } else {
                            // On ACTION_DOWN it remembers the first pointer and posts both tasks,
                            // each created once and reused for later gestures.
                            this.activePointerId = motionEvent.getPointerId(0);
                            if (this.tapTask == null) {
                                this.tapTask = new ValueHolder(this, 0);
                            }
                            hostView.postDelayed(this.tapTask, this.tapTimeout);
                            if (this.longPressTask == null) {
                                this.longPressTask = new ValueHolder(this, 1);
                            }
                            hostView.postDelayed(this.longPressTask, this.longPressTimeout);
                        }
                    }
                    keepForwarding = false;
                }
                if (keepForwarding) {
                    // Cancel the host's own touch handling once forwarding starts.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL, which makes the host end the gesture it was
                    // tracking.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    hostView.onTouchEvent(obtain);
                    obtain.recycle();
                }
            }
        }
        this.forwarding = keepForwarding;
        // Returns true while forwarding and also for the event that ends forwarding, so that final
        // event is still consumed.
        return keepForwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detachment clears forwarding and the pointer id, and removes the tap task.
        this.forwarding = false;
        this.activePointerId = -1;
        ValueHolder value = this.tapTask;
        if (value != null) {
            this.host.removeCallbacks(value);
        }
    }

    /**
     * This constructor sets no mode, which leaves mode at 0 and sourceView null.
     */
    public ForwardingTouchListener(View view) {
        this.locationBuffer = new int[2];
        this.host = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }
}
