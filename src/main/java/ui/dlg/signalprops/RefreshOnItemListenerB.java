package ui.dlg.signalprops;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// updates the owner's properties when an item state changes
    class RefreshOnItemListenerB implements ItemListener {
        /**
         * The panel whose updating flag gates the refresh. The listener holds no other state.
         */
        final SignalPropertiesPanel owner;

        RefreshOnItemListenerB(final SignalPropertiesPanel owner) {
            this.owner = owner;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            if (!owner.updating)// prevents an updateProperties() while the panel is updating
            {
              owner.updateProperties();
            }
        }
    }
