/*
 * Action listener tied to a SignalPropertiesPanel; its handler checks the owner's updating flag
 * but does no work in either case.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener that does nothing on an action
    class NoOpActionListener implements ActionListener {
        final SignalPropertiesPanel owner;

        NoOpActionListener(final SignalPropertiesPanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (!owner.updating){}
        }
    }
