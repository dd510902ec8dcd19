/*
 * Asks the user how to handle one or more design factories whose file set has an invalid or
 * undefined top module: enter new top module names, ignore the problem, or pick a top module
 * automatically. The constructor records the current top module name of each factory's file set,
 * or null. The info text is built from those names, and the action area builds one TopModuleDialog
 * field per factory, kept parallel to the modules list. A shared TopModuleEnableListener enables
 * the fields only while the specify option is chosen. onOK refuses to close while a required name
 * is empty, and callers read the choice through the three is... methods and getModuleSelections.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.design.TopModuleDialog;
import ui.data.rtl.RtlModule;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/** A Dialog that has multiple options for handling invalid modules. */
public class InvalidTopModuleDialog extends MessageDialog {
	private ResourceRadioButton ignoreButton;

	/**
	 * Package-visible, like the two lists below, so TopModuleEnableListener can read the choice
	 * and toggle the fields and labels.
	 */
	ResourceRadioButton setTopButton;

	private ResourceRadioButton autoPickButton;

	private Project m_project;

	/**
	 * Holds DesignFactory entries; their order fixes the order of invalidTopNames, topModuleFields
	 * and the pairs returned by getModuleSelections.
	 */
	private ArrayList modules;

	private ArrayList invalidTopNames;

	ArrayList topModuleFields;
	ArrayList topModuleLabels;

	/**
	 * Construct an InvalidTopModuleDialog.
	 * @param parent the parent Component for this Dialog
	 * @param project the Project
	 * @param modules the ArrayList of DesignFactories
	 */
	public InvalidTopModuleDialog(Component parent, Project project,
			ArrayList modules) {

		// The title becomes plural when more than one factory is passed; two factories give
		// "Invalid Top Modules".
		super(parent, getDialogTitle(modules.size() > 1));
		m_project = project;
		this.modules = modules;
		invalidTopNames = new ArrayList(this.modules.size());
		topModuleFields = new ArrayList(this.modules.size());
		topModuleLabels = new ArrayList(this.modules.size());
		for (Iterator iter = this.modules.iterator(); iter.hasNext();) {
			DesignFactory factory = (DesignFactory) iter.next();
			DesignGroup fileSet = m_project.getDesignMgr()
					.getFileSetOf(factory);
			// A null entry keeps invalidTopNames aligned with modules by index when a factory has
			// no file set.
			if (fileSet != null) {
				RtlModule rtlModule = fileSet.getRtlModule();
				invalidTopNames.add(rtlModule.getTopModule());
			} else {
				invalidTopNames.add(null);
			}
		}

		init();
	}

	private static String getDialogTitle(boolean plural) {
		return "Invalid Top Module" + ((plural) ? "s" : "");
	}

	protected String getInfoText() {
		return null;
	}

	protected HResource getInfoResource() {
		return null;
	}

	protected Component createInfoContent() {
		// Several factories share one message that lists their names separated by commas, such as
		// "a, b"; the current top module names are not shown.
		if (modules.size() > 1) {
			StringBuilder moduleNames = new StringBuilder();
			for (Iterator iter = modules.iterator(); iter.hasNext();) {
				DesignFactory element = (DesignFactory) iter.next();
				String name = getModuleName(element);
				if (moduleNames.length() > 0)
					moduleNames.append(", ");
				moduleNames.append(name);
			}
			HResourceUtils.ms_tipUseCaption = "Top modules are currently invalid. What would you like to do?";
			return new HTextPanel("Top modules are currently invalid in "
					+ moduleNames.toString()
					+ ".\n What would you like to do?",
					PAResourceEtoH.FloatingTopDialog_TOP_MODULES_CURRENTLY_INVALID_IN);
		}

		String topModule = (String) invalidTopNames.get(0);
		String moduleName = getModuleName((DesignFactory) modules.get(0));
		// With one factory, a stored name that Strings.isValid accepts is quoted in the message;
		// otherwise the top module is reported as not defined.
		if (Strings.isValid(topModule)) {
			HResourceUtils.ms_tipUseCaption = "Top module is currently invalid. What would you like to do?";
			return new HTextPanel("Top module '" + topModule
					+ "' is currently invalid in " + moduleName
					+ ".\n What would you like to do?",
					PAResourceEtoH.FloatingTopDialog_TOP_MODULES_CURRENTLY_INVALID_IN);
		} else {
			HResourceUtils.ms_tipUseCaption = "Top module is not defined. What would you like to do?";
			return new HTextPanel("Top module is not defined in " + moduleName
					+ ".\n What would you like to do?",
					PAResourceEtoH.FloatingTopDialog_TOP_MODULE_NOT_DEFINED_IN);
		}
	}

	private String getModuleName(DesignFactory factory) {
		DesignGroup fileSet = m_project.getDesignMgr()
				.getFileSetOf(factory);
		if (fileSet != null) {
			// Design source sets are named by their type name and other sets by their own name; a
			// factory without a file set gives an empty string, so its label reads just ": ".
			if (fileSet.getFileSetType().isDesignSourceSet())
				return fileSet.getTypeName();
			else
				return fileSet.getName();
		}
		return "";
	}

	protected Component createActionContent() {
		GridPanel panel = getBorderedPanel("Options");

		int y = 0;

		ButtonGroup group = new ButtonGroup();

		TopModuleEnableListener enableListener = new TopModuleEnableListener(
				this);

		// A single factory gets one field under its radio button. Several factories get a
		// full-width radio button, then one indented, initially disabled label and one field for
		// each factory.
		if (modules.size() == 1) {
			setTopButton = new ResourceRadioButton("Specify a new top module:",
					group, false, PAResourceEtoH.FloatingTopDialog_SPECIFY_NEW_TOP_MODULE);
			setTopButton.addActionListener(enableListener);
			group.add(setTopButton);
			panel.addComponent(0, y, setTopButton, false);
			y = addTopModuleField(panel, y);
		} else {
			setTopButton = new ResourceRadioButton(
					"Specify new top modules for", group, false,
					PAResourceEtoH.FloatingTopDialog_SPECIFY_NEW_TOP_MODULES);
			setTopButton.addActionListener(enableListener);
			group.add(setTopButton);
			panel.addComponent(0, y++, 2, GridBagConstraints.WEST, 2, 1.0,
					setTopButton);

			for (Iterator iter = modules.iterator(); iter.hasNext();) {
				DesignFactory factory = (DesignFactory) iter.next();
				String label = getModuleName(factory) + ": ";
				JLabel topModuleLabel = panel.createLabel(0, y, label,
						(HResource) null, false);
				// The 45-pixel left inset indents each label beneath the radio button.
				topModuleLabel.setBorder(BorderFactory.createCompoundBorder(
						SwingUtils.createEmptyBorder(0, 45, 0, 0),
						topModuleLabel.getBorder()));
				topModuleLabel.setEnabled(false);
				topModuleLabels.add(topModuleLabel);
				y = addTopModuleField(panel, y);
			}
		}
		HResourceUtils.ms_tipUseCaption = "Keep current top module and disable automatic compile order.";
		ignoreButton = new ResourceRadioButton(
				"Ignore and continue with invalid top module", group, false,
				PAResourceEtoH.FloatingTopDialog_IGNORE_AND_CONTINUE_WITH_INVALID_TOP);
		ignoreButton.addActionListener(enableListener);
		group.add(ignoreButton);
		panel.addComponent(0, y++, 2, GridBagConstraints.WEST,
				GridBagConstraints.NONE, 1.0, ignoreButton);

		autoPickButton = new ResourceRadioButton(
				"Automatically pick new top module", group, true,
				PAResourceEtoH.FloatingTopDialog_AUTOMATICALLY_PICK_NEW_TOP_MODULE);
		autoPickButton.addActionListener(enableListener);
		group.add(autoPickButton);
		panel.addComponent(0, y, 2, GridBagConstraints.WEST,
				GridBagConstraints.NONE, 1.0, autoPickButton);

		return panel;
	}

	private int addTopModuleField(GridPanel panel, int y) {
		DesignGroup top = m_project.getDesignMgr()
				.getFileSetOf((DesignFactory) modules.get(topModuleFields.size()));
		RtlModule rtlModule;

		DesignGroup fileSet = top;
		// The field gets a file set and a new RtlModule only when the set supports a top module;
		// otherwise both are null.
		if (top != null && top.getFileSetType().supportsTopModule())
			fileSet = top;
		else
			fileSet = null;

		if (top != null && top.getFileSetType().supportsTopModule())
			rtlModule = new RtlModule();
		else
			rtlModule = null;

		String tipOrCaption0 = "Select the top module of your design";

		TopModuleDialog fileSetTopModuleDialog = new TopModuleDialog(
				m_project, this, fileSet, rtlModule, "",
				PAResourceEtoH.FloatingTopDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
		fileSetTopModuleDialog.getCaptionLabel().setMnemonic('M');
		// Fields start disabled and are enabled by TopModuleEnableListener when the specify option
		// is chosen.
		fileSetTopModuleDialog.setEnabled(false);
		panel.addComponent(1, y++, fileSetTopModuleDialog, true);
		topModuleFields.add(fileSetTopModuleDialog);
		return y;
	}

	/** If ignore has been selected. */
	public boolean isIgnoreSelected() {
		return ignoreButton.isSelected();
	}

	/** true if a new top module should be selected. */
	public boolean isSetTop() {
		return setTopButton.isSelected();
	}

	/** If automatic picking of module has been selected. */
	public boolean isAutoPickSelected() {
		return autoPickButton.isSelected();
	}

	/**
	 * Pairs each factory with the name typed in the field at the same index, one pair per factory,
	 * whichever option is selected.
	 */
	public ArrayList getModuleSelections() {
		ArrayList moduleSelections = new ArrayList();
		for (int i = 0; i < modules.size(); i++) {
			moduleSelections.add(new Pair((DesignFactory) modules
					.get(i), ((TopModuleDialog) topModuleFields
					.get(i)).getTopModuleName()));
		}
		return moduleSelections;
	}

	public Dimension getPreferredSize() {
		// Adds a little extra width.
		return new Dimension(super.getPreferredSize().width + 30,
				super.getPreferredSize().height);
	}

	public void onOK() {
		// Names are checked only when the specify option is chosen; returning before super.onOK
		// keeps the dialog open after the error message.
		if (setTopButton.isSelected()) {
			if (topModuleFields.size() == 1) {
				if (!Strings.isValid(
						((TopModuleDialog) topModuleFields.get(0))
								.getTopModuleName())) {
					MessageDialogs.showTypedMessage(this,
							"Please specify a new top module.",
							getDialogTitle(modules.size() > 1), JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else if (topModuleFields.size() > 1) {
				// A single empty field among several is enough to reject the choice.
				boolean atLeastOneEmpty = false;
				for (Iterator i = topModuleFields.iterator(); i.hasNext();) {
					TopModuleDialog field = (TopModuleDialog) i.next();
					if (!Strings.isValid(field.getTopModuleName())) {
						atLeastOneEmpty = true;
						break;
					}
				}
				if (atLeastOneEmpty) {
					MessageDialogs.showTypedMessage(this,
							"Please specify a new top module for each Fileset.",
							getDialogTitle(modules.size() > 1), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		super.onOK();
	}

	protected void addReplyPanelButtons(JPanel replyPanel) {
		super.addReplyPanelButtons(replyPanel);
		// Of the reply buttons, only OK is left visible.
		if (m_okButton != null)
			m_okButton.setVisible(true);
		if (m_cancelButton != null)
			m_cancelButton.setVisible(false);
		if (m_applyButton != null)
			m_applyButton.setVisible(false);
		if (m_closeButton != null)
			m_closeButton.setVisible(false);

		// Assumes the base reply panel uses a FlowLayout; the buttons are then centred.
		FlowLayout layout = (FlowLayout) replyPanel.getLayout();
		layout.setAlignment(FlowLayout.CENTER);
		replyPanel.setLayout(layout);
	}

}
