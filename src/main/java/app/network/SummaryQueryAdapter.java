/*
 * Loads the user profile through HttpConfig.getProfile and converts the envelope's ProfileDTO into
 * a Profile. All flags report true and progress is ProgressAlways; the payload must be Unit.
 */
package app.network;

import app.base.AbstractWrapper;
import kotlin.coroutines.Continuation;
import app.config3.EventSender;
import app.config3.ProgressAlways;
import app.config3.ProgressBarState;
import kotlin.Unit;
import app.markdown.ProfileDTO;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;
import shop.model.Profile;

public final class SummaryQueryAdapter extends AbstractWrapper {
    /**
     * Typed as ApiDataSource but cast to HttpConfig in invokeWithTag, so it has to be an
     * HttpConfig instance.
     */
    public final ApiDataSource source;

    public SummaryQueryAdapter(ApiDataSource source, EventSender state) {
        super(state);
        this.source = source;
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public ProgressBarState getState() {
        return ProgressAlways.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        if(envelope != null) {
            ProfileDTO profile = (ProfileDTO) envelope.primary;
            if(profile != null) {
                String name = profile.name;
                String phone = profile.phone;
                String email = profile.email;
                // Each null field is replaced by an empty string, so Profile never receives null;
                // a DTO with only email set gives an empty name and phone.
                return new Profile(name == null ? "" : name, phone == null ? "" : phone,
                        email != null ? email : "");
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        Unit request = (Unit) payload;
        return ((HttpConfig) this.source).getProfile(clientId, callback);
    }
}
