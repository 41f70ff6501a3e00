/*
 * Holds suspended state for ConfigManager.fetchTerms, with fields for a terms request and two
 * strings. Resuming stores the result, sets the sign bit of state and calls fetchTerms again with
 * a null request, a null string and this object.
 */
package app.config3;

import common.models.TermsRequest;

public final class SlotContinuation extends oe.c_2 {
    public TermsRequest drain;
    public Object result;
    public final ConfigManager manager;
    public int state;
    public String timeoutMessage;
    public String detail;

    public SlotContinuation(ConfigManager authRepository, oe.c_2 continuation) {
        super(continuation);
        this.manager = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.manager.fetchTerms((TermsRequest) null, (String) null, this);
    }
}
