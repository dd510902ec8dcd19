/*
 * Double-clicking in the module list accepts the dialog through onOK, but only when a module is
 * selected and the selected object is not already in existingModules.
 */
package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickHandler extends MouseAdapter {
	
	final ModuleListPanel owner;

    DoubleClickHandler(ModuleListPanel argOwner) {
        this.owner = argOwner;
    }

    @Override
    public void mouseClicked(MouseEvent argEvent) {
        if (SwingUtils.isDoubleClick(argEvent)) {
            if ((owner.owner.getSelectedModule() != null) && !owner.owner.existingModules.contains(owner.owner.moduleList.getSelectedObject())) {
                owner.owner.onOK();
            }
        }
    }
};
