package app.settings;

import androidx.lifecycle.ViewModel;

import hi.AtomicStateRef;
import hi.ConfigStateFlow;

import java.util.List;

/**
 * The item list and the text each start empty. Writes go through the AtomicStateRef fields, and
 * the ConfigStateFlow fields wrap those same refs for readers.
 */
public final class SettingViewModel extends ViewModel {

    public final AtomicStateRef itemsFlow;

    public final ConfigStateFlow items;

    public final AtomicStateRef textFlow;

    public final ConfigStateFlow text;

    public app.focus2.FocusSectionManager focusManager;

    public List cachedItems;

    public final gi.MessageReceiver eventChannel;

    public final hi.FlowSource events;

    public SettingViewModel() {
        app.log.LoggerFactory.createLogger("ViyoSettingModel");
        app.collections.EmptyList emptyList = app.collections.EmptyList.INSTANCE;
        AtomicStateRef atomicStateRef = hi.StateFlows.create(emptyList);
        this.itemsFlow = atomicStateRef;
        this.items = new ConfigStateFlow(atomicStateRef);
        AtomicStateRef atomicStateRef2 = hi.StateFlows.create("");
        this.textFlow = atomicStateRef2;
        this.text = new ConfigStateFlow(atomicStateRef2);
        // cachedItems starts as the same empty-list instance that seeds itemsFlow.
        this.cachedItems = emptyList;
        gi.MessageReceiver channel = ze.Channels.create(0, 7, null);
        this.eventChannel = channel;
        // events is read from the same channel stored in eventChannel.
        this.events = hi.StateFlows.asFlow(channel);
    }
}
