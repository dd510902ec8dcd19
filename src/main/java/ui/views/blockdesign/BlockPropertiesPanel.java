package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.model.Block;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RsbResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * Property pages for one Block: a general page with its name and parent name, and an IP page only
 * when the block has a core gen module with IP data.
 */
public class BlockPropertiesPanel extends ui.dlg.common.PropertyPanelBase {
	public static final int TAB_GENERAL		 		= 0;
	private static final int TAB_UNUSED_PRIVATE 	= 1;
	public static final int TAB_IP                  = 2;
	public static final int TAB_UNUSED              = 3;

	private ui.dlg.common.PropertyPanel generalPanel;
	private ui.utils.swing.textfield.ResourceTextField nameField;
	private ui.utils.swing.textfield.ResourceTextField parentNameField;

	private ui.dlg.addsource.IpGeneralPanel ipPanel;

	//  This block.
	private Block block;

	public BlockPropertiesPanel(ui.views.ViewContext context, Component component) {
		super(context, component);
	}

	protected boolean supportsEditing() {
		return true;
	}

	//  Define pages.
	protected void definePages() {
		buildGeneralPanel();
		buildIpPanel();

		initPanel(TAB_UNUSED_PRIVATE);
	}

	private void buildGeneralPanel() {
		generalPanel = new ui.dlg.common.PropertyPanel();

		GridPanel gridPanel = generalPanel.getGridPanel();

		//  Create all fields and buttons.
		int column = 0;
		int row = 0;
		nameField = createTextField(gridPanel, 0, column, row, "Name: ", "", null, ui.resource.RsbResource.RSBBlockPropPanels_NAME, true, false);
		row++;
		parentNameField = gridPanel.createPropertyField(column, row, "Parent name: ", "", ui.resource.RsbResource.RSBBlockPropPanels_PARENT_NAME, false);
	}

	private void buildIpPanel() {
		ipPanel = new ui.dlg.addsource.IpGeneralPanel(view);
	}

	//  Mark the panel changed when the general page has edits.
	protected void updatePageState(int index) {
		// Only the general page can mark the panel changed here; other pages never call notifyModified
		// through this method.
		if (index == TAB_GENERAL && hasChanges(index)) {
			super.notifyModified();
		}
	}

	protected void loadObject(Selectable object) {
		//  Cache the actual block.
		block = (Block)object;

		//  Make all UI-pages.
		createPanels();

		//  Refresh all pages.
		refreshFields();

		//  Update IP panel.
		updateIpPanel();

		//  Pass the block to the base panel.
		setSelectable(block);
	}

	private void refreshFields() {
		// The name can be edited only when the block is not locked in the block design and the
		// window is not read-only. The cast requires mainWindowContext to be a BlockDesignWindow.
		boolean isEditable = !block.isLocked() && !((BlockDesignWindow)view).isReadOnly();
		nameField.setText(block.getName());
		nameField.setEditable(isEditable);

		//  Display the name of the parent, or Top when there is none.
		if (block.getParent() != null)
			parentNameField.setText(ui.data.model.RsbDiagramTree.getRelativeName((ui.data.model.BaseItem)block.getParent().getParent()));
		else
			parentNameField.setText("Top");

		nameField.setEditable(isEditable);
	}

	private void updateIpPanel() {
		ui.data.coregen.CoreGenModule module = ((BlockDesignWindow)view).getBlockDesign().requestIpInstForBlk(block);
		// Without a module or IP data, the IP panel is left as it was.
		if (module != null && module.getIPData() != null)
			ipPanel.updateFromIp(new ui.data.coregen.IpDataSummary(module.getIPData()));
	}

	/**
	 * Returns TAB_UNUSED (3) when the block has IP data, so pages 0 to 2 are shown, the IP page
	 * included. Otherwise it returns TAB_IP (2), so only pages 0 and 1 are counted and the IP page
	 * is left out. With no block loaded the count is always 2.
	 */
	public int getPanelCount() {
	    if (block != null) {
            ui.data.coregen.CoreGenModule module = ((BlockDesignWindow)view).getBlockDesign().requestIpInstForBlk(block);
	        if (module != null && module.getIPData() != null)
	            return TAB_UNUSED;
	    }

	    return TAB_IP;
	}

	//  Pages by index.
	public JPanel getPanel(int index) {
		switch (index) {
			case TAB_GENERAL:		return generalPanel;
			case TAB_IP:            return ipPanel;
		}

		// Indexes not handled here, including TAB_UNUSED_PRIVATE, are left to the base panel.
		return super.getPanel(index);
	}
	public String getPanelName(int index) {
		switch (index) {
			case TAB_GENERAL:		return "General";
			case TAB_IP:            return ipPanel.getName();
		}

		return super.getPanelName(index);
	}
	public HResource getPanelResource(int index) {
		HResource res = null;
		String debug = "";

		switch (index) {
			case TAB_GENERAL:		debug = "General";       			   res = RsbResource.RSBBlockPropPanels_GENERAL;    	break;
			case TAB_IP:            debug = "IP";                          res = RsbResource.RSBBlockPropPanels_IP;            break;
		}

		// A null resource means this class does not handle the index, so the base panel decides.
		return (res == null ? super.getPanelResource(index) : res);
	}

	public void clear() {
		// The block is dropped before the base clear, so getPageCount reports 2 pages from here
		// on.
		block = null;
		super.clear();
	}

	//  Apply is pressed.
	public void onPanelApply(int index) {
		switch (index) {
			case TAB_GENERAL:
				//  If the rename is not applied, call cancel.
				if (!applyRename()) {
					onPanelCancel(TAB_GENERAL);
					return;
				}
				break;
		}

		//  Base method.
		super.onPanelApply(index);
	}

	//  Cancel is pressed.
	public void onPanelCancel(int index) {
		switch (index) {
			case TAB_GENERAL:
				refreshFields();
				break;
		}

		//  Base method.
		super.onPanelCancel(index);
	}

	//  Check if anything has changed.
	public boolean hasChanges(int index) {
		switch (index) {
			case TAB_GENERAL:		return isNameChanged();
		}

		return super.isPanelModified(index);
	}

	/**
	 * The comparison is exact and case-sensitive, so a case-only edit counts as a change. A block
	 * must be loaded.
	 */
	private boolean isNameChanged() {
		return !block.getName().equals(nameField.getText());
	}

	/**
	 * True only when the text differs from the current name and passes every check. Only then is
	 * the rename issued through DesignCommands2.
	 */
	private boolean applyRename() {
		if (!block.getName().equals(nameField.getText())) {
			if (validateBlockName()) {
				ui.cmd.DesignCommands2.renameCell(m_project, view.getDesign().getDesignSource(), block, nameField.getText());
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The checks run in this order: valid string, ASCII only, NameValidator rules, isAlphaNumeric,
	 * then no other block under the same parent with this name. The first failure shows an error
	 * dialog and returns false.
	 */
	private boolean validateBlockName() {
		String productName = PAEnvUtils.sharedInstance().getProductName();
        boolean result = true;
        String name = nameField.getText();

		if (!Strings.isValid(name)) {
			ui.utils.swing.MessageDialogs.showTypedMessage(view.getTopLevelFrame(), "Please enter a valid block name", productName, JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!Strings.isStringEnglishLanguage(name)) {
			SwingUtils.issueUseASCIIMessage(view.getTopLevelFrame(), productName, "for the block");
			return false;
		}

		//  Check the name rules.
        String message = ui.data.model.Design.validateName(name);
        // A null or empty message means the name passed NameValidator.
        if (message != null && message.length() > 0) {
			ui.utils.swing.MessageDialogs.showTypedMessage(view.getTopLevelFrame(), message, productName, JOptionPane.ERROR_MESSAGE);
			return false;
		}

        // Only names that pass this check reach the duplicate lookup. Any other name gets the
        // generic invalid-name error.
        if (Strings.isAlphaNumeric(name, true)) {

			//  Check if this name is already used in the parent.
			Block otherBlockWithSameName = (block.getParent() != null) ? block.getParent().getBlockByName(name) : null;

			//  Did we get a block back?
			if (otherBlockWithSameName != null) {

				//  Check that the names are not case different.
				if (!otherBlockWithSameName.getName().equals(name) &&
					otherBlockWithSameName.getName().toLowerCase().equals(name.toLowerCase())) {
					// Reached when the block found matches the new name only after lowercasing,
					// e.g. existing "Adder" and new "adder".
					String text = "An existing block named '" + otherBlockWithSameName.getName() + "' " + "differs"  + " from new name '" + name + "'" + " only by case. Please enter another name.";
					ui.utils.swing.MessageDialogs.showTypedMessage(view.getTopLevelFrame(), text, productName, JOptionPane.ERROR_MESSAGE);
					return false;
				}

				//  We have a naming conflict.
				else {
					// Any other block found under that name is a plain duplicate.
					String text = "A block named '" + name + "' already exists. Please enter another name.";
					ui.utils.swing.MessageDialogs.showTypedMessage(view.getTopLevelFrame(), text, productName, JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		} else {
			String text = "Invalid name for block";
			ui.utils.swing.MessageDialogs.showTypedMessage(view.getTopLevelFrame(), text, productName, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return result;
	}
}
