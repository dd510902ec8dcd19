/*
 * Runnable that opens the save-project-as dialog over the tab's top-level frame.
 */
package ui;

import ui.dlg.export.SaveProjectAsDialog;

class ShowDialogTask implements Runnable {
    final PABaseTab tab;

    ShowDialogTask(PABaseTab tab) {
        this.tab = tab;
    }

    public void run() {
        new SaveProjectAsDialog(tab.getTopLevelFrame(), tab).showDialog();
    }
}
