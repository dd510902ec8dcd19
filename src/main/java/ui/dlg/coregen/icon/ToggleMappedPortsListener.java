/*
 * Routes a menu item's action to IconEditorModel.toggleMappedPorts, which flips whether
 * already-mapped physical ports are hidden and rebuilds the visible list.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleMappedPortsListener implements ActionListener
{
    final IconEditorModel panel;
    ToggleMappedPortsListener(IconEditorModel owner)
    {
        panel = owner;
    }
    public void actionPerformed(ActionEvent e)
    {
        panel.toggleMappedPorts();
    }
}
