/*
 * Handles clicks on setting items, and shares the same class shape with an HTTP/2 ping task. Kinds
 * 0 (dpad) and 1 (tap) log through a second task of kind 2 or 3, whose invoke builds the log text.
 * They then run the item's onClickFun when it is not null. The final kind sends a ping on a
 * connection and closes that connection if the write fails.
 */
package app.settings;

import java.io.IOException;

public final class ClickSettingTask implements xe.VoidAction {
    public final int kind;

    public final int keyIndex;

    public final int index;

    public final Object setting;

    public ClickSettingTask(int i, int i2, app.settings.model2.SettingItemJson settingItem, int i3) {
        this.kind = i3;
        this.keyIndex = i;
        this.index = i2;
        this.setting = settingItem;
    }

    /**
     * Used for the ping kind: setting holds the Http2Connection and the two ints are passed to
     * sendPing.
     */
    public ClickSettingTask(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.setting = obj;
        this.keyIndex = i;
        this.index = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                app.settings.model2.SettingItemJson settingItem = (app.settings.model2.SettingItemJson) this.setting;
                // The log text is not built here but by the kind 2 task handed to the logger,
                // which carries the same two ints and item.
                app.log.Logger2.verbose(app.config2.CastDispatchers.INSTANCE, new ClickSettingTask(this.keyIndex, this.index, settingItem, 2));
                xe.VoidAction voidAction = settingItem.onClickFun;
                if (voidAction != null) {
                    voidAction.invoke();
                }
                return ie.Unit.INSTANCE;
            case 1:
                app.settings.model2.SettingItemJson settingItem2 = (app.settings.model2.SettingItemJson) this.setting;
                app.log.Logger2.verbose(app.config2.CastDispatchers.INSTANCE, new ClickSettingTask(this.keyIndex, this.index, settingItem2, 3));
                xe.VoidAction voidAction2 = settingItem2.onClickFun;
                if (voidAction2 != null) {
                    voidAction2.invoke();
                }
                return ie.Unit.INSTANCE;
            case 2:
                app.settings.model2.SettingItemJson settingItem3 = (app.settings.model2.SettingItemJson) this.setting;
                // The key is the sum of both ints, so keyIndex 10 and index 3 give "setting_13".
                return "dpad click setting key setting_" + (this.keyIndex + this.index) + ", onClickFun: " + settingItem3.onClickFun;
            case 3:
                app.settings.model2.SettingItemJson settingItem4 = (app.settings.model2.SettingItemJson) this.setting;
                return "tap click setting key setting_" + (this.keyIndex + this.index) + " onClickFun: " + settingItem4.onClick;
            default:
                fk.Http2Connection connection = (fk.Http2Connection) this.setting;
                int i = this.keyIndex;
                int i2 = this.index;
                try {
                    // An IOException from the write closes the connection, passing PROTOCOL_ERROR
                    // as both error codes and the exception as the cause.
                    connection.writer.sendPing(i, i2, true);
                } catch (IOException e) {
                    fk.ErrorCode errorCode = fk.ErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                }
                return ie.Unit.INSTANCE;
        }
    }
}
