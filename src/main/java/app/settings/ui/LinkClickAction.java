/*
 * Click callback whose kind picks its work: kind 0 logs and then runs onClick, kind 1 only builds
 * the log text, and any other kind logs through ClickActionHandler and then runs onClick.
 */
package app.settings.ui;

import app.config2.CastDispatchers;
import app.log.Logger2;
import app.settings.ClickActionHandler;
import app.settings.model2.SettingItemJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkClickAction implements Function0 {
    public final int kind;
    public final SettingItemJson item;
    public final Function0 onClick;

    public LinkClickAction(Function0 voidAction, SettingItemJson settingItemJson, int i) {
        this.kind = i;
        this.onClick = voidAction;
        this.item = settingItemJson;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The log message is passed as a kind-1 instance, which builds the string when it
                // is invoked.
                Logger2.Companion.verbose(CastDispatchers.INSTANCE.getLogger(), new LinkClickAction(this.item, this.onClick));
                Function0 voidAction = this.onClick;
                // A null onClick is skipped, and the click still returns Unit.
                if (voidAction != null) {
                    voidAction.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                String str = this.item.getId();
                Function0 voidAction2 = this.onClick;
                boolean z = voidAction2 == null;
                StringBuilder sb = new StringBuilder();
                sb.append("LinkButton is clicked for ");
                sb.append(str);
                sb.append(", ");
                sb.append(voidAction2);
                sb.append(", isNull: ");
                sb.append(z);
                sb.append(" ");
                // Example: item id "a" with a null onClick gives "LinkButton is clicked for a,
                // null, isNull: true ".
                return sb.toString();
            default:
                Logger2.Companion.verbose(CastDispatchers.INSTANCE.getLogger(), new ClickActionHandler(this.item, 2));
                Function0 voidAction3 = this.onClick;
                if (voidAction3 != null) {
                    voidAction3.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the kind-1 message form that case 0 hands to the logger.
     */
    public LinkClickAction(SettingItemJson settingItemJson, Function0 voidAction) {
        this.kind = 1;
        this.item = settingItemJson;
        this.onClick = voidAction;
    }
}
