/*
 * Property panel for a signal interface with two tabs: General, holding a name field and a port
 * count field, and I/O Ports, a signal table panel that loadIoPorts passes the interface's flat
 * signals to. buildPanels creates both tab components. setSelectable then stores the interface,
 * calls createPanels and loads the name, count and port table, so it must be given a
 * SignalInterface. Applying the General tab renames the interface through PortCommands after
 * checking the new name, and cancelling it reloads everything from the stored interface.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.signal.SignalInterface;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.cmd.PortCommands;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.signaltree.SignalTablePanel;

public class SignalInterfacePropDialog extends PropertyPanelBase {

    /**
     * Tab indices run consecutively from 0, so TAB_COUNT is 2; any other index falls through to
     * the base class in the getters below.
     */
    private static final int  GENERAL_TAB  = 0;
    private static final int  IO_PORTS_TAB = GENERAL_TAB + 1;

    private static final int  TAB_COUNT    = IO_PORTS_TAB + 1;

    private ViewContext2 view;

    private SignalInterface    signal;

    private PropertyPanel      generalPanel;
    private ResourceTextField  nameField;
    private ResourceTextField  portCountField;

    private SignalTablePanel   ioPanel;

    public SignalInterfacePropDialog(ViewContext2 view, Component parent) {
        super(view, parent);
        this.view = view;
    }

    /* (non-Javadoc)
     * @see ui.dlg.common.PropertyPanelBase#setSelectable(ui.data.Selectable)
     */
    @Override
    public void setSelectable(Selectable selectable) {
        // The cast throws ClassCastException for any selectable that is not a SignalInterface.
        signal = (SignalInterface)selectable;
        createPanels();
        loadValues();
        loadIoPorts();
    }

    @Override
    protected void buildPanels() {
        createPanels2();
        createIoPanel();
    }


    /*
     * Creates the General panel with the name and the number of ports.
     */
    private void createPanels2() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int row = 0;

        // row is incremented after the name field, so the port count field goes on the next grid
        // row, row 1.
        nameField = createTextField(grid, 0, 0, row++, "Name: ", "", null, ResourceStrings2.SignalInterfacePropPanels_NAME, true, false);

        portCountField = grid.createPropertyField(0, row, "Number of ports: ", "", ResourceStrings2.SignalInterfacePropPanels_NUMBER_OF_PORTS, false);

    }

    private void loadValues() {
        nameField.setText(signal.getName());
        portCountField.setFormattedInteger(Integer.valueOf(signal.getFlatSignalCount()), true);
    }

    private void createIoPanel() {
        // The signal table needs a ViewContext, so a view of any other kind fails here with
        // IllegalStateException while the panels are built.
        if (!(view instanceof ViewContext)) {
            throw new IllegalStateException("need a FloorplanTab in SignalInterfacePropPanels");
        }
        ioPanel = new SignalTablePanel((ViewContext)view);
        ioPanel.setParentComponent(component);
    }

    private void loadIoPorts() {
        ioPanel.removeObjects(signal.flatSignalIterator());
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int page) {
        switch (page) {
            case GENERAL_TAB: return generalPanel;
            case IO_PORTS_TAB: return ioPanel;
            default: return super.getPanel(page);
        }
    }

    @Override
    public String getPanelName(int page) {
        switch (page) {
            case GENERAL_TAB: return "General";
            case IO_PORTS_TAB: return "I/O Ports";
            default: return super.getPanelName(page);
        }
    }

    @Override
    public HResource getPanelResource(int page) {
        HResource retval = null;
        String adjust = "";

        switch (page) {
            case GENERAL_TAB:
            {
                adjust = "General";
                retval = ResourceStrings2.SignalInterfacePropPanels_GENERAL;
                break;
            }

            case IO_PORTS_TAB:
            {
                adjust = "I/O Ports";
                retval = ResourceStrings2.SignalInterfacePropPanels_IO_PORTS;
                break;
            }

            default:
            {
                retval = super.getPanelResource(page);
            }
        }

        return retval;
    }

    @Override
    public boolean isPanelModified(int page) {
        switch (page) {
            // The General tab counts as modified when the name field's text differs from the
            // interface's current name by exact, case-sensitive comparison; the I/O Ports tab
            // defers to the base class.
            case GENERAL_TAB: return isNameChanged();
            default: return super.isPanelModified(page);
        }
    }

    @Override
    public void onPanelSelected(int page) {
        if (page == GENERAL_TAB) {
            resetGeneralPage();
        }
        super.onPanelSelected(page);
    }

    private void resetGeneralPage() {

    }

    private boolean isNameChanged() {
        boolean retval = false;
        if (!nameField.getText().equals(signal.getName())) {
            retval = true;
        }

        return retval;
    }

    @Override
    public void onPanelApply(int page) {
        switch (page) {
            case GENERAL_TAB :
                renameInterface();
                break;
        }
        // The base apply runs after the rename attempt, even when a warning has refused the new
        // name.
        super.onPanelApply(page);
    }

    @Override
    public void onPanelCancel(int page) {
        switch (page) {
            case GENERAL_TAB:
                // Cancelling General runs setSelectable again on the same interface, which resets
                // the name field to the stored name.
                setSelectable(signal);
                break;

        }
        super.onPanelCancel(page);
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    private void renameInterface() {
        String newName = nameField.getText();

        // An empty name is refused with a warning and nothing is renamed; a name made only of
        // spaces has a nonzero length and goes on to the duplicate check.
        if (newName.length() == 0) {
            String message = "Please specify a name for the Interface";
            String title = "Rename Interface";
            MessageDialogs.showTypedMessage(component, message, title, JOptionPane.WARNING_MESSAGE);
            return;
        }

        // A name that the signal tree already resolves to an interface is refused with a warning;
        // only a name with no match reaches renamePortInterface.
        if (view.getNetlist().getSigTree().getSigIfcByName(newName) != null) {
            String message = "An interface named '" + newName + "' already exists. Please choose another name";
            String title = "Rename Interface";
            MessageDialogs.showTypedMessage(component, message, title, JOptionPane.WARNING_MESSAGE);
            return;
        } else {

            PortCommands cmd = new PortCommands();
            cmd.renamePortInterface(m_project, view.getDesign(), signal, newName);
        }
    }

}
