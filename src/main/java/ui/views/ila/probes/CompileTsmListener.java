/*
 * Action for the TSM editor's compile button: it selects the owning panel's ILA core in the
 * window, then runs the compile-TSM command only if that command's handler reports it can run.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class CompileTsmListener implements ActionListener {

    final TsmEditorTab tab;

    CompileTsmListener(TsmEditorTab owner) {
        this.tab = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ArrayList selObjs = new ArrayList(1);
        selObjs.add(tab.owner.ilaCore);
        // The selection is set before findCommand so that the handler acts on this panel's core.
        tab.owner.window.getSelection().select(selObjs.iterator(), tab.owner);
        CommandHandler handler = tab.owner.window.findCommand(ActionCommand.COMPILE_TSM);
        if (handler.canRunCommand()) {
            handler.runCommand();
        }
    }
}
