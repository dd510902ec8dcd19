package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.device.IoBank;
import ui.data.grip.grip;
import ui.data.signal.SignalGroup;
import ui.project.projecti;
import ui.utils.swing.MessageDialogs;

/**
 * The action used when the user selects a controller from the Controller menu for
 * the Auto-Place button<br>
 * After displaying a confirmation dialog, the action runs the command to perform the auto-place
 * 
 */
class AutoPlaceAction extends AbstractAction
{
    private String controllerName;
    final MigTreePanel dialog;
        
    /**
     * Constructor for the action
     * @param controllerName The name of the controller for the auto-place action
     */
    public AutoPlaceAction(MigTreePanel dialog, String controllerName)
    {
        // The menu text is the prefix plus the name, for example "Auto-place All Controllers".
        super("Auto-place " + controllerName);
        this.dialog = dialog;
        this.controllerName = controllerName;
    }

    /**
     * Event handler that is called when the user clicks one of the Auto-Place menu items
     * @param event The ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        projecti.Design_getGripMgr(dialog.design.getPropertySetFilter().getCPtr());
        
        // The label is matched ignoring case and sent as "all". A group whose name equals that
        // label takes the same path.
        if (controllerName.compareToIgnoreCase("All Controllers") == 0)
            autoPlace("all");
        else
            autoPlace(controllerName);
    }

    /**
     * This method checks if the auto-place creates any conflicts
     * @return the value returned by the confirmation dialog<br>
     * If there are no conflicts then the value is set to 0 (Yes)
     */
    private int confirmAutoPlace()
    {
        // 0 means yes, so when nothing is placed yet the action proceeds without asking.
        int res = 0; // yes
        
        if (controllerName.compareToIgnoreCase("All Controllers") == 0)
        {
            // The dialog is shown only when some controller is already placed, because otherwise
            // there is nothing to overwrite.
            if (dialog.hasPlacedControllers())
                res = MessageDialogs.showOptionsDialog(null, "This action will change the placement for all memory controllers. Do you want to continue?",
                        "Auto-Assign Controllers", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }
        else
        {
            SignalGroup delGroup = dialog.findSignalGroupByName(controllerName);

            if (dialog.isControllerPlaced(delGroup))
                res = MessageDialogs.showOptionsDialog(null, "This action will change the placement for '" + controllerName + "'. Do you want to continue?",
                        "Auto-Assign Controllers", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }
        
        return res;
    }

    /**
     * Gets a list of IoBank objects representing the selected controllers
     * @return The list of selected controllers
     */
    private Vector selectControllers()
    {
        
        AutoPlaceBankDialog dlg = new AutoPlaceBankDialog(dialog, dialog.design);
        dlg.showDialog();
        
        Vector controllers = new Vector();
        if (dlg.isOK())
            controllers = dlg.getSelectedBanks();
        return controllers;
    }

    /**
     * This method runs the command to auto-place
     * @param what The name of the controllers to be placed
     */
    private void autoPlace(String what)
    {
        long gripMgr = projecti.Design_getGripMgr(dialog.design.getPropertySetFilter().getCPtr());
        Vector fakeVector = new Vector();
        
        // Banks are chosen first. If this dialog is not confirmed, nothing is placed and no state
        // changes.
        AutoPlaceBankDialog dlg = new AutoPlaceBankDialog(dialog, dialog.design);
        dlg.showDialog();
        if (dlg.isOK())
        {
            Vector controllers = dlg.getSelectedBanks();

            StringVector stringVector = new StringVector();
            // Each selected bank id becomes a decimal string, and an empty selection passes an
            // empty vector.
            for (Iterator it = controllers.iterator(); it.hasNext();)
            {
                IoBank userObject = (IoBank) it.next();
                stringVector.pushBack(Integer.toString(userObject.getId()));
            }

            // Confirmation comes after bank selection, and any result other than 0 skips
            // placement.
            int res = confirmAutoPlace();
            if (res == 0)
            {
                // An empty error string means success, and any other text is shown as the failure
                // message.
                String err = grip.GripMgr_autoPlace(gripMgr, what, stringVector.getCPtr());
                // The refresh comes before either message box, so the dialog already shows the new
                // placement.
                dialog.refresh();

                if (!err.isEmpty())
                    MessageDialogs.showTypedMessage(dialog, err, "Auto-Place Controller", JOptionPane.ERROR_MESSAGE);
                else
                {
                    String placementMessage = dialog.getPlacementMessage(what);
                    StringBuilder message = new StringBuilder();
                    message.append(placementMessage);

                    MessageDialogs.showTypedMessage(dialog, message.toString(), "Auto-Place Controller", JOptionPane.INFORMATION_MESSAGE);
                }
                // Both the success and the error outcome update the error panel and mark the
                // dialog modified.
                dialog.updateErrorPanel();
                dialog.modified = true;
            }
        }
    }
}
