/*
 * Option table of the bitstream page; it calls fireApplyAndCancel on activation and, when an edit
 * ends, pushes values to the implementation page immediately before calling it again.
 */
package ui.dlg.ipsettings;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;

class OptionsTablePanel extends PropertyDialog {

    final BitstreamPage page;

    OptionsTablePanel(BitstreamPage page, PropertyChangeListener valueChangeListener, MouseListener tableContextMenuListener, HResource resource) {
        super(valueChangeListener, tableContextMenuListener, resource);
        this.page = page;
    }

    @Override
    public void onActivate() {
        page.fireApplyAndCancel();
        super.onActivate();
    }

    @Override
    public void stopCellEditing() {
        super.stopCellEditing();
        page.scheduleSync(false);
        page.fireApplyAndCancel();
    }

}
