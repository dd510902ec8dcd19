/*
 * Source editor used inside the TSM editor tab. Text dropped onto it goes through a
 * TextImportHandler, and its context menu gains an Insert Probe item that opens the owning panel's
 * insert-probe popup.
 */
package ui.views.ila.probes;

import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.views.BaseTab;
import ui.views.editor.SourceEditor;

class TsmEditorView extends SourceEditor {

    final TsmEditorPanel owner;

    public TsmEditorView(TsmEditorPanel owner, BaseTab context, boolean editable, HResource file) {
        super(context, editable, file);
        this.owner = owner;
    }

    protected TransferHandler createDefaultTransferHandler() {
        return new TextImportHandler(this);
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        JPopupMenu popup = super.getComponentPopupMenu();

        String title = "Insert Probe";
        MenuItem item = new MenuItem(title + "...", HIcon.ADD,PaResourceKeysTtoZ.TsmEditorPanel_INSERT_PROBE);
        item.addActionListener(new PopupInsertProbeListener(this));
        // Index 0 puts the item at the top of the menu returned by the superclass.
        popup.add(item, 0);
        return popup;
    }
}
