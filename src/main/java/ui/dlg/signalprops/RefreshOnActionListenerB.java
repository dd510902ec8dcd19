package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// updates the owner's properties on an action
    class RefreshOnActionListenerB implements ActionListener {
        /**
         * The owner's updating flag is read on each event. While it stays true, actions are
         * ignored.
         */
        final SignalPropertiesPanel owner;

        RefreshOnActionListenerB(final SignalPropertiesPanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (!owner.updating)// prevents an updateProperties() while the panel is updating
            {
                owner.updateProperties();
            }
        }
    }
