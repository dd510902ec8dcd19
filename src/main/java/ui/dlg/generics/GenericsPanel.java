/*
 * Wraps the name/value list panel so that callers outside it, such as the double-click handler,
 * can trigger its edit action.
 */
package ui.dlg.generics;

import java.awt.Dialog;

import ui.data.rtl.NameValueIter;
import ui.dlg.designs.NameValueListPanel;
import ui.frmwork.resource.HResource;

/**
 * <p>Generics panel which displays the given generics<p>
 *
 */
class GenericsPanel extends NameValueListPanel {

    public GenericsPanel(Dialog dialog, String topDesign, NameValueIter designIter, HResource resource) {
        super(dialog, topDesign, designIter, resource);
    }

    public void openEditor() {
        onEdit();
    }

}
