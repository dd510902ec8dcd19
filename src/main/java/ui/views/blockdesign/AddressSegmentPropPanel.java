/*
 * Shows and edits an address segment: its name, full name, the slave interface found through the
 * design's address relations, and a Memory/Register usage choice. initComponents builds one grid.
 * applySelectable stores the segment, and refreshFields fills every control from it and from the
 * owning BlockDesignWindow. A change in the usage combo fires UsageChangeListener, which calls
 * applyUsage and issues a design command at once. A rename waits for the General tab's apply,
 * where applyNameChange validates the trimmed text and issues a rename command. Both paths use the
 * first block that countSlaveBifs returns for the segment's slave segment.
 */
package ui.views.blockdesign;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.DesignCommands2;
import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.model.AddrSegment;
import ui.data.model.AddressSpace;
import ui.data.model.BlockFinder;
import ui.data.model.BlockList;
import ui.data.model.ExternalInterface;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AddressSegmentPropPanel extends PropertyPanelBase {
    // Tab indices
    public static final int TAB_GENERAL = 0;
    public static final int TAB_OTHER = 1;
    
    public static final int TAB_DEFAULT = TAB_OTHER;
    
    private PropertyPanel generalPanel;
    
    private ResourceTextField nameField, fullNameField;    
    private InterfacePopupMenu slaveInterfaceCombo;
    private HComboBox usageCombo;
    
    private AddrSegment segment;
    
    public AddressSegmentPropPanel(ViewContext2 m_view, Component argParent) {
        super(m_view, argParent);                
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
    
    @Override
    protected void buildPanels() {
        initComponents();
    }
    
    private void initComponents() {
        generalPanel = new PropertyPanel();
        GridPanel gp = generalPanel.getGridPanel();
        
        int col = 0;
        int row = 0;        
        
        String name = "Name";
        // Built through the inherited createTextField rather than the grid, so the row is advanced
        // by hand on the next line; the full name then takes row 1 and the slave interface row 2.
        nameField = createTextField(gp, 0, row, row, "Name: ", "", null, 
                RSBAddrSegmentPropPanels_NAME, true, false);
        ++row;
        
        fullNameField = gp.createPropertyField(col, row++, "Full name: ", "", 
                RSBAddrSegmentPropPanels_FULL_NAME, false);
        
        gp.createLabel(col, row, "Slave Interface: ", RSBAddrSegmentPropPanels_SLAVE_INTERFACE, null, null);
        slaveInterfaceCombo = new InterfacePopupMenu(view, component);
        
        gp.addComponent(1, row++, slaveInterfaceCombo, false);
        
        // The labels go into the combo in this order, so index 0 is Memory and index 1 is
        // Register. refreshFields selects by index, and applyUsage lower-cases the selected label
        // to "memory" or "register".
        ArrayList usageLabels = new ArrayList();
        // Note order is important
        usageLabels.add("Memory");
        usageLabels.add("Register");
        
        usageCombo = gp.createComboBox(col, row++, "Usage:", 
                RSBAddrSegmentPropPanels_USAGE, usageLabels.iterator(), false, true);
        // Every action on the combo calls applyUsage straight away, outside the panel's apply and
        // cancel cycle.
        usageCombo.addActionListener(new UsageChangeListener(this));       
        
    }
    
    @Override
    protected void applySelectable(Selectable argSelectable) {
        // Any selectable other than an AddrSegment fails this cast; the segment must be stored
        // before refreshFields reads it.
        segment = (AddrSegment) argSelectable;        
        createPanels();
        refreshFields();
    }    
    
    private void refreshFields() {
        // The view is cast to BlockDesignWindow here and below, so this panel expects to sit
        // inside that window; a read-only window makes the name field uneditable.
        boolean writable = !((BlockDesignWindow) view).isReadOnly();
        
        nameField.setText(segment.getName());    
        nameField.setEditable(writable);
        
        fullNameField.setText(RsbDiagramTree.getRelativeName(segment));
        
        BlockFinder finder = ((BlockDesignWindow) view).getBlockDesign().getAddrRelations();
        BlockList blocks = new BlockList();
        // countSlaveBifs fills blocks with the interfaces tied to the segment's slave segment.
        // Only the first one is shown, and when none is found the popup is left as it was.
        finder.countSlaveBifs(segment.getSlaveSegment(), blocks);        
        if (blocks.size() > 0) {
            slaveInterfaceCombo.setSelectable((Selectable) blocks.toList().get(0));
        }        
        
        String usage = segment.getPropertyValue("USAGE", view.getDesign().getDesignSource().getContext());
        // The first block is checked only when a block was found and USAGE is set; the combo is
        // enabled only for external interfaces.
        if (usage != null && usage.length() > 0 && blocks.size() > 0 &&
                blocks.toList().get(0) instanceof ExternalInterface) {
            usageCombo.setEnabled(true);
            // Index follows the order of the usage labels
            usageCombo.setSelectedIndex(usage.equals("memory") ? 0 : 1);
        } else {
            usageCombo.setEnabled(false);
        }        
       
    }

    /**
     * Package-private so that UsageChangeListener can call it. It compares the stored USAGE with
     * the lower-cased combo label and issues setAddressUsage only when a stored value exists and
     * differs. For example, a stored "memory" with Register selected sends "register"; a null
     * USAGE does nothing.
     */
    final void applyUsage() {
        String oldUsage = segment.getPropertyValue("USAGE", view.getDesign().getDesignSource().getContext());
        String newUsage = usageCombo.getSelectedValue().toLowerCase(); 
        
        if (oldUsage != null && !oldUsage.equals(newUsage)) {
            BlockList addresses = new BlockList();
            // The slave interfaces are looked up again, this time through the design source, and
            // the first is cast to ExternalInterface. These are the conditions under which
            // refreshFields enables the combo.
            view.getDesign().getDesignSource().getAddrRelations().countSlaveBifs(segment.getSlaveSegment(), addresses);
            DesignCommands2.setAddressUsage(m_project,
                    view.getDesign().getDesignSource(), 
                    (ExternalInterface) addresses.toList().get(0), 
                    newUsage);
        }
    }
    
    @Override
    public int getPanelCount() {
        return 1;
    }

    @Override
    public JPanel getPanel(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            return generalPanel;
                    
        default:
            return super.getPanel(m_view);
        }
    }

    @Override
    public String getPanelName(int m_view) {
        String name = "Unknown";

        switch (m_view) {
        case TAB_GENERAL:
            name = "General";
            break;

        default:
            name = super.getPanelName(m_view);
            if (name == null) {
                name = "Unknown";
            }
            break;
        }

        return name;
    }

    @Override
    public HResource getPanelResource(int m_view) {
        String label = "";
        HResource resourceStr = null;
        switch (m_view) {
        case TAB_GENERAL:
            label = "General";
            resourceStr = RSBAddrSegmentPropPanels_GENERAL;
            break;
        default:
            resourceStr = super.getPanelResource(m_view);
            if (resourceStr == null) {
                label = "Unknown";
                resourceStr = RSBAddrSegmentPropPanels_UNKNOWN;
            }
            break;
        }       

        return resourceStr;
    }

    @Override
    public void onPanelApply(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            applyNameChange();
            break;
        }

        // The base apply runs for every index, after the rename step on the General tab.
        super.onPanelApply(m_view);
    }

    @Override
    public void onPanelCancel(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            // Cancel reloads every control from the stored segment, discarding the typed name.
            refreshFields();
            break; 
        }
    }
    
    @Override
    public boolean isPanelModified(int m_view) {
        boolean modified = false;

        switch (m_view) {
        case TAB_GENERAL:
            modified = isNameChanged();
            break;

        default:
            modified = super.isPanelModified(m_view);
            break;
        }

        return modified;
    }
    
    private boolean isNameChanged() {
        // The text is trimmed before comparing, so added spaces alone do not count as a change.
        return !segment.getName().equals(nameField.getText().trim());
    }
    
    /**
     * Checks run in order and stop at the first failure with an error dialog: text Strings.isValid
     * rejects, non-English (non-ASCII) text, text that fails isAlphaNumeric with its flag set,
     * then a name already used in the parent space.
     */
    private boolean validateName() {
		// Validate name
		String productName = PAEnvUtils.sharedInstance()
				.getProductName();
		String newName = nameField.getText();

		if (!Strings.isValid(newName)) {
			MessageDialogs.showMessage(view.getTopLevelFrame(), 
					"Please enter a valid address segment name",
					productName,
					JOptionPane.ERROR_MESSAGE);
			return false;
		} 
		if (!Strings.isStringEnglishLanguage(newName)) {
			SwingUtils.issueUseASCIIMessage(view.getTopLevelFrame(), 
					productName, 
					"for the address segment");
			return false;
		} 
		
		if (!Strings.isAlphaNumeric(newName, true)) {
			MessageDialogs
					.showMessage(
							view.getTopLevelFrame(),
							"Invalid name for address segment",
							productName, JOptionPane.ERROR_MESSAGE);
			return false;
		} 

		// The parent is cast to AddressSpace; any segment getSegmentByName finds under the new
		// name blocks the rename.
		AddrSegment addr = ((AddressSpace) segment.getParent()).getSegmentByName(newName);
		if (addr != null) {
			String msg = "An address named '" + newName
					+ "' already exists. Please enter another name.";
			MessageDialogs.showMessage(view.getTopLevelFrame(), msg,
					productName, JOptionPane.ERROR_MESSAGE);

			return false;
		} 

        return true;
    }
    
    private void applyNameChange() {
        String newName = nameField.getText().trim();
		// Validation runs only when the trimmed name differs, so an unchanged name never shows a
		// dialog. On failure nothing is renamed and the field keeps the typed text.
		if (!segment.getName().equals(newName) && validateName()) {
			DesignCommands2.renameAddrSegment(m_project, view
					.getDesign().getDesignSource(), segment, newName);
		}
    }
}
