/*
 * Lets the user name a new I/O port interface and choose which of the currently selected port
 * interfaces, port buses and ports move into it. The constructor splits the view selection into
 * three lists. createActionContent then builds a name field plus one checkbox for each non-empty
 * list. onOK validates the name before launching AssignTask, which reads the name field, the lists
 * and the checkbox states back from this dialog; those members are package-private so it can reach
 * them.
 */
package ui.dlg.signalprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.device.DiffPairType;
import ui.data.signal.SignalResolver;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class CreatePortInterfaceDialog extends AbstractInfoDialog {
    private static final String TITLE = "Create I/O Port Interface";

    private GridPanel contentPanel;

    /**
     * Prefilled with a fresh interface name from the signal tree; AssignTask reads its text as the
     * name of the interface to create.
     */
    ResourceTextField nameField;

    ArrayList busSelection;
    ArrayList portSelection;

    /**
     * Each checkbox stays null unless its matching selection list is non-empty, which is why the
     * isXSelected methods check for null first.
     */
    private ResourceCheckBox busCheckBox;
    private ResourceCheckBox portCheckBox;

    ArrayList interfaceSelection;

    private ResourceCheckBox interfaceCheckBox;

    ViewContext2 view;

    public CreatePortInterfaceDialog(ViewContext2 view) {
        super(view.getTopLevelFrame(), TITLE);
        this.view = view;

        // The panel and the three selection lists are set up before init(), because
        // createActionContent adds rows to contentPanel and uses the list sizes to decide which
        // checkboxes to create.
        contentPanel = new GridPanel();
        initSelection();

        init();
    }

    @Override
    public void onOK() {
        // A validation failure shows a message and returns here, so the dialog stays open. The
        // task runs before super.onOK because it reads this dialog's name field and checkboxes.
        if (!validateInput()) return;
    
        runAssignTask();
    
        super.onOK();
    }

    @Override
    public void showDialog() {
    	// Focus and select-all are queued on the event thread so that they run once the dialog is
    	// being displayed, letting the user overwrite the suggested name straight away.
    	SwingUtilities.invokeLater(() -> { nameField.requestFocus(); nameField.selectAll(); });
    	super.showDialog();
    }

    private void initSelection() {
        // Only these four object types are taken from the view selection. The three lists are
        // sized to the match count and handed to classify to be filled.
        ResourceItem[] types = {
            ObjectType.PORT,
            ObjectType.PORT_INTERFACE,
            ObjectType.PORT_BUS,
            ObjectType.PORTS
        };
        Collection sel = view.getSelection().findObjectsOfTypes(types);
        busSelection = new ArrayList(sel.size());
        portSelection = new ArrayList(sel.size());
        interfaceSelection = new ArrayList(sel.size());
    
        SignalInterface.classify(sel, interfaceSelection, busSelection, portSelection);
    }

    @Override
    protected String getInfoText() {
        return "Create a new I/O Port interface for project '" + view.getProject().getName() + "'.";
    }

    @Override
    protected HResource getInfoResource() {
        String text = "Create a new I/O Port interface for the project.";
        return ResourceStrings.CreatePortInterfaceDialog_CREATE_NEW_IO_PORT_INTERFACE;
    }

    @Override
    protected Component createActionContent() {
        // ypos counts grid rows: the name row is row 0 and each checkbox takes the next row, so
        // the rows stay contiguous whichever categories are present.
        int ypos = 0;
    
        JPanel namePanel = new HPanel(new BorderLayout());
        JLabel label;
        namePanel.add(label = new HLabel("Name: ", ResourceStrings.CreatePortInterfaceDialog_NAME), BorderLayout.WEST);
    
        SignalResolver rm = view.getNetlist().getSigTree();
        nameField = new ResourceTextField(rm.newInterfaceName(), ResourceStrings.CreatePortInterfaceDialog_NAME);
        nameField.setEditable(true);
        label.setLabelFor(nameField);
        namePanel.add(nameField);
        contentPanel.addComponent(0, ypos++, namePanel, true);
    
        // With one interface selected, the label names it; otherwise it gives the count, so 3
        // selected interfaces yield "Assign 3 selected I/O port interfaces to the new interface."
        if (interfaceSelection.size() > 0) {
            String text;
            String tipText;
            String verb = "Assign";
            String userObjects = "I/O port interface";
            String suffix = "to the new interface";
            String ioPorts = "selected I/O port interfaces to the new interface";
            if (interfaceSelection.size() == 1) {
                text = verb + " " + " " + userObjects + " '" + ((SignalInterface) interfaceSelection.get(0)).getName() + "' " + suffix;
                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN + " " + ResourceStrings.CreatePortInterfaceDialog_IO_PORT_INTERFACE +
                    " '" + ((SignalInterface) interfaceSelection.get(0)).getName() + "' " +
                    ResourceStrings.CreatePortInterfaceDialog_TO_NEW_INTERFACE;

            } else {
                text = verb + " " + interfaceSelection.size() + " " + ioPorts + ".";
                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN + " " + interfaceSelection.size() + " " +
                        ResourceStrings.CreatePortInterfaceDialog_SELECTED_IO_PORTS_TO_NEW_INTERFACE;
            }
            interfaceCheckBox = contentPanel.createCheckBox(0, ypos++, text, true, (HResource) null,
                            true, true);
            interfaceCheckBox.setToolTipText(tipText);
        }
    
        // The bus row follows the interface row: a single bus is named via getName, and several
        // are counted, so 2 buses yield "Assign 2 selected I/O port buses to the new interface."
        if (busSelection.size() > 0) {
            String text;
            String tipText;
            String verb = "Assign";
            String userObjects = "I/O port bus";
            String suffix = "to the new interface";
            String ioPorts = "selected I/O port buses to the new interface";
            if (busSelection.size() == 1) {
                text = verb + " " + "I/O port bus" + " '" +
                    ((SignalBus) busSelection.get(0)).getName() + "' " +
                    "to the new interface";

                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN + " " + ResourceStrings.CreatePortInterfaceDialog_IO_PORT_BUS +
                    " '" + ((SignalBus) busSelection.get(0)).getName() + "' " +
                    ResourceStrings.CreatePortInterfaceDialog_TO_NEW_INTERFACE;

            } else {
                text = verb + " " + busSelection.size() + " " + "selected I/O port buses to the new interface" + "." ;

                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN + " " + busSelection.size() + " " +
                    ResourceStrings.CreatePortInterfaceDialog_SELECTED_IO_PORT_BUSES_TO_NEW_INTERFACE;
            }
            busCheckBox = contentPanel.createCheckBox(0, ypos++, text, true, (HResource) null,
                               true, true);
            busCheckBox.setToolTipText(tipText);
        }
    
        if (portSelection.size() > 0) {
            String text;
            String tipText;
            String verb = "Assign";
            String userObjects = "I/O port";
            String suffix = "to the new interface";
            String ioPorts = "selected I/O ports to the new interface";
            // count the ports whose polarity is not negative
            int rPortCnt = 0;
            // Selecting both halves of one differential pair plus one single-ended port gives
            // rPortCnt 2, not 3, because only the NEG half is skipped.
            for (Iterator i = portSelection.iterator();i.hasNext();) {
                Signal sig = (Signal) i.next();
                if (rm.getDiffPairType(sig)!= DiffPairType.NEG) rPortCnt++;
            }
            // The label uses rPortCnt, not portSelection.size(). If only negative halves are
            // selected, rPortCnt is 0 and the else branch shows "Assign 0 selected I/O ports to
            // the new interface."
            if (rPortCnt == 1) {
                text = verb + " " + " " + userObjects + " '" + ((Signal) portSelection.get(0)).getName() + "' " + suffix;
                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN + " " + ResourceStrings.CreatePortInterfaceDialog_IO_PORT +
                    " '" + ((Signal) portSelection.get(0)).getName() + "' " +
                    ResourceStrings.CreatePortInterfaceDialog_TO_NEW_INTERFACE;
            } else {
              text = verb + " " + rPortCnt + " " + ioPorts + ".";
                tipText = ResourceStrings.CreatePortInterfaceDialog_ASSIGN+ " " + rPortCnt + " " +
                    ResourceStrings.CreatePortInterfaceDialog_SELECTED_IO_PORTS_TO_NEW_INTERFACE;
            }
            portCheckBox = contentPanel.createCheckBox(0, ypos++, text, true, (HResource) null,
                                  true, true);
            portCheckBox.setToolTipText(tipText);
        }
    
        // The width is at least 350 scaled by SwingUtils.scaleSize, and wider if the rows need
        // more; the height stays at the preferred height.
        Dimension preferredSize = contentPanel.getPreferredSize();
        int width = Math.max(SwingUtils.scaleSize(350.0F), preferredSize.width);
        contentPanel.setPreferredSize(new Dimension(width, preferredSize.height));
    
        return contentPanel;
    }

    private void runAssignTask() {
        // The task is given this dialog and reads its state from it; startLongTask runs it under a
        // TaskDialog owned by the view's top-level frame.
        Task task = new AssignTask(this);
        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), task);
        taskDialog.startLongTask();
    }

    /**
     * True only when the port checkbox was created and is ticked. AssignTask uses this and the two
     * methods below both to decide whether to open a command group and to choose its reparenting
     * steps.
     */
    final boolean isPortSelected() {
        return (portCheckBox != null && portCheckBox.isSelected());
    }

    final boolean isBusSelected() {
        return (busCheckBox != null && busCheckBox.isSelected());
    }

    final boolean isInterfaceSelected() {
        return (interfaceCheckBox != null && interfaceCheckBox.isSelected());
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure: a valid string, then ASCII-only text,
        // then no existing interface with that name in the signal tree, then isAlphaNumeric with
        // true. Each failure shows its own message.
        String name = nameField.getText();
    
        if (!Strings.isValid(name)) {
            int type = JOptionPane.ERROR_MESSAGE;
            MessageDialogs.showMessage(this, "Please enter a name for the new interface", TITLE, type);
            return false;
        }
    
        if (!Strings.isStringEnglishLanguage(name)) {
            SwingUtils.issueUseASCIIMessage(this, TITLE, "for the new interface");
            return false;
        }
    
        // A duplicate name gets a warning rather than an error, and returning false keeps the
        // dialog open so the user can choose another name.
        if (view.getNetlist().getSigTree().getSigIfcByName(name) != null) {
            int type = JOptionPane.WARNING_MESSAGE;
            String msg = "There is already an interface named '" + name + "'. " +
                            "Please choose another name.";
            MessageDialogs.showMessage(this, msg, TITLE, type);
            return false;
        }
    
        if (!Strings.isAlphaNumeric(name, true)) {
            int type = JOptionPane.WARNING_MESSAGE;
            MessageDialogs.showMessage(this, "Illegal interface name: " + name,
                "Illegal interface name", type);
            return false;
        }
    
        return true;
    }

}
