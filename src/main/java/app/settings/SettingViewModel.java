/*
 * View model for the settings screen. It holds the item list and text as state flows, a list
 * cache, an optional focus manager and a stream of one-shot events.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

/**
 * The item list and the text each start empty. Writes go through the MutableStateFlow fields, and
 * the StateFlow fields wrap those same flows for readers.
 */
public final class SettingViewModel extends ViewModel {

    public final MutableStateFlow itemsFlow;

    public final StateFlow items;

    public final MutableStateFlow textFlow;

    public final StateFlow text;

    /**
     * Stays null until it is assigned from outside, since the constructor never sets it.
     */
    public app.focus2.FocusSectionManager focusManager;

    /**
     * Starts as the same empty list that seeds itemsFlow.
     */
    public List cachedItems;

    public final Channel eventChannel;

    public final Flow events;

    public SettingViewModel() {
        app.log.LoggerKt.createLogger("ViyoSettingModel");
        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        MutableStateFlow atomicStateRef = StateFlowKt.MutableStateFlow(emptyList);
        this.itemsFlow = atomicStateRef;
        this.items = FlowKt.asStateFlow(atomicStateRef);
        MutableStateFlow atomicStateRef2 = StateFlowKt.MutableStateFlow("");
        this.textFlow = atomicStateRef2;
        this.text = FlowKt.asStateFlow(atomicStateRef2);
        this.cachedItems = emptyList;
        // Capacity 0 with SUSPEND makes a rendezvous channel, where a send suspends until a
        // collector takes the value. receiveAsFlow delivers each event to only one collector.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        this.events = FlowKt.receiveAsFlow(channel);
    }
}
