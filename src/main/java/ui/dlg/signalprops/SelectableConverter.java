/*
 * Converts a name into a signal object from the design's signal tree. A bus with that name is
 * preferred, a single signal is tried next, and a null name or a name with no match gives null.
 */
package ui.dlg.signalprops;

import com.jidesoft.converter.ConverterContext;

import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;

class SelectableConverter extends ClassConverter {

    final SignalPropertyController owner;

    SelectableConverter(SignalPropertyController aOwner, Class aType) {
        super(aType);
        owner = aOwner;
    }

    @Override
    public Object fromString(String s, ConverterContext context) {
        SignalResolver signalResolver = view.getDesign().getSigTree();
        SignalBus bus = (s != null) ? signalResolver.getSigBusByName(s) : null;
        return (bus != null) ? bus : ((s != null) ? signalResolver.getSignalByName(s) : null);
    }
}
