/*
 * Message list for the save-log dialog: a plain HList that keeps a reference back to its dialog.
 */
package ui.dlg.bank;

import java.awt.event.MouseEvent;

import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class DetailsList extends HList {
    final SaveLogDialog dialog;

    DetailsList(SaveLogDialog saveLogDialog, ListModel listModel, HResource hResource) {
        super(listModel, hResource);
        this.dialog = saveLogDialog;
    }

    /**
     * Returning null means no row shows a tooltip.
     */
    public String getToolTipText(MouseEvent mouseEvent) {
        return null;
    }
}
