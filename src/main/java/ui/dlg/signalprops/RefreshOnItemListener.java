package ui.dlg.signalprops;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// updates the owner's properties when an item state changes
class RefreshOnItemListener implements ItemListener {
    final SignalPropertiesPanel owner;

    RefreshOnItemListener(final SignalPropertiesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        if (!owner.updating)// prevents an updateProperties() while the panel is updating
        {
          // Both SELECTED and DESELECTED changes trigger a refresh, because the event state is not
          // checked.
          owner.updateProperties();
        }
    }
}
