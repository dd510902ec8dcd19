/*
 * Runnable that, when run, opens a SimpleOutputProductDialog for the given items, passing true for
 * both of its flags.
 */
package ui.actions;

import java.util.ArrayList;

import ui.dlg.addsource.SimpleOutputProductDialog;

class ShowNetsDialogTask implements Runnable {
    final ArrayList items;
    final NetlistMenu owner;

    ShowNetsDialogTask(NetlistMenu owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        new SimpleOutputProductDialog(owner.wp, items, true, true).showDialog();
    }
}
