package ui.views;

import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;

import ui.frmwork.CommandHandler;

/**
 * Action that keeps only a weak reference to its command handler and runs it
 * while the handler's tab is still alive.
 */
public class WeakCommandAction extends AbstractAction {
    public WeakCommandAction(CommandHandler commandHandler) {
        // Weak, so a component's action map does not keep the handler alive. Once it is collected,
        // the action does nothing.
        commandRef = new WeakReference(commandHandler);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs only if the handler is still reachable, its tab exists and is not dead, and it
        // allows running. Otherwise the event is ignored.
        CommandHandler commandHandler = (CommandHandler)commandRef.get();
        if (commandHandler != null) {
            BaseTab baseTab = commandHandler.getBaseTab();
            if (baseTab != null && !baseTab.isDead()) {
                if (commandHandler.canRunCommand()) {
                    commandHandler.runCommand();
                }
            }
        }
    }
  
    private WeakReference commandRef;
}
