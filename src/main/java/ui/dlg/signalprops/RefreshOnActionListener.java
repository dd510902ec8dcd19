package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// updates the owner's properties on an action
class RefreshOnActionListener implements ActionListener {
    final SignalPropertiesPanel owner;

    RefreshOnActionListener(final SignalPropertiesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (!owner.updating)// prevents an updateProperties() while the panel is updating
        {
            // Every action triggers a full property refresh on the owner, whatever its source.
            owner.updateProperties();
        }
    }
}
