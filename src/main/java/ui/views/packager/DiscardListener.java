/*
 * Discards unsaved edits to an interface definition by closing and reloading it. After a
 * confirmation prompt, it marks the owner view as confirmed for closing. On a later pass of the
 * Swing event queue, it deletes and closes each open InterfaceDefinitionView whose bus or
 * abstraction definition file matches this one, then reopens the abstraction definition's file.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BusInterface;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;

class DiscardListener
    implements ActionListener
{
    final PortsTabPanel parentPanel;

    DiscardListener(final PortsTabPanel thisPanel)
    {
        super();
        parentPanel = thisPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Returns without prompting when HSystem reports a long task running.
        if (HSystem.checkLongTaskRunning(parentPanel))
            return;

        int result = MessageDialogs.showConfirmDialog(parentPanel.owner,
                "Are you sure you want to discard changes?",
                "Discard Changes",
                2,
                3);

        // Only a dialog result of 0 proceeds; any other result leaves the definition and views
        // unchanged.
        if ( result == 0)
        {
            // Set before the deferred work runs, so it is already true when the owner view is
            // closed in the loop below.
            parentPanel.owner.closeConfirmed = true;

                    // Deferred with invokeLater so the closing and reopening run after this
                    // button's event handling has finished, rather than removing the panel that
                    // holds the button in the middle of the event.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                                    // Paths are read before any definition is deleted, because the
                                    // owner view itself matches and is closed in the loop.
                                    final BusInterface busInterface = parentPanel.owner.getDefinition();
                                    final BusDefinition busDefinition = busInterface.getBusDefinition();
                                    final String absFilePath = busInterface.getAbstractionDefinition().getXmlFileName();

                                    // Close all views that represent this bus definition or abstraction definition
                                    for (BaseView view : parentPanel.owner.window.getViewManager().getAllViews())
                                    {
                                        if (view instanceof InterfaceDefinitionView)
                                        {
                                            final BusInterface definition = ((InterfaceDefinitionView) view).getDefinition();
                                            // The first test compares against the bus definition's
                                            // file name, the second against the abstraction file
                                            // name; a view matching either one is deleted and
                                            // closed.
                                            if (definition.getBusDefinition().getXmlFileName().equals(busDefinition.getXmlFileName()))
                                            {
                                                // Bus definition
                                                ((InterfaceDefinitionView) view).deleteDefinition();
                                                parentPanel.owner.window.getViewManager().closeView(view);
                                            }
                                            else if (definition.getAbstractionDefinition().getXmlFileName().equals(absFilePath))
                                            {
                                                // Abstraction definition
                                                ((InterfaceDefinitionView) view).deleteDefinition();
                                                parentPanel.owner.window.getViewManager().closeView(view);
                                            }
                                        }
                                    }

                            // Reopens from the path captured before the loop; this runs once, even
                            // if no view matched.
                            ProjectCommands.openIpxactFile(absFilePath);
                        }
                    });
                }
    }
}
