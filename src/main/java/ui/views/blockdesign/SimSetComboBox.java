package ui.views.blockdesign;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;

@SuppressWarnings("serial")
class SimSetComboBox extends HComboBox
{
	private static final String CREATE_SIM_SET_ITEM = "Create Simulation Set...";
	final SaveBlockDesignDialog dialog ;

	/**
	 * Lists the design and simulation sets of the project, followed by an item to create a new simulation set.
	 *
	 * @param saveBlockDesignDialog 
	 * @param resource 
	 */
	public SimSetComboBox(SaveBlockDesignDialog saveBlockDesignDialog,HResource resource) {
		super(resource);
		this.dialog = saveBlockDesignDialog;
		// Without a project the box keeps no model and no create item.
		if (dialog.m_project == null)
			return;

		DefaultComboBoxModel m = new DefaultComboBoxModel();
		String maxSimSetName = ""; 
		for(DesignGroup dg: dialog.m_project.getDesignMgr().getDesignGroups()) {
			FileSet fileSet = dg.getFileSetType();
			// Only design and simulation source sets are listed; other file sets are skipped.
			if (fileSet.isDesignSources() || fileSet.isSimulationSources()) {
				m.addElement(dg);
				if(dg.getName().length() > maxSimSetName.length()) {
					maxSimSetName = dg.getName();
				}
			}
		}

		setModel(m);

		DesignGroup g = dialog.m_project.getDesignMgr().getActiveGroup();
		if (g != null)
			setSelectedItem(g);

		setRenderer(new SeparatorRenderer(this, getRenderer(),saveBlockDesignDialog));
		// Setup Create Simulation Set item
		addItem(CREATE_SIM_SET_ITEM);
		addActionListener(new SimulationSetListener(this,saveBlockDesignDialog));	
	}

	final void promptNewSimSet() {
		// While a long task runs the prompt is skipped and the selection goes back to the current
		// sim set.
		if (HSystem.checkLongTaskRunning(dialog)) {
			// Cannot issue Create Simset while a background job is running
			DesignGroup g = dialog.m_project.getActiveSimSetDesign();
			if (g != null)
				setSelectedItem(g);
			return;
		}

		// Deferred so the input dialog opens after the combo's action event ends.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final String inputValue = (String) MessageDialogs.showInputDialog(dialog, 
																					"Enter Simulation Set Name", 
																					ResourceStrings2.SaveBlockDesignAsDialog_ENTER_SIMULATION_SET_NAME, 
																					"Create Simulation Set", 
																					JOptionPane.PLAIN_MESSAGE, 
																					null, null, 
																					dialog.m_project.getDesignMgr().nextSimName());
		        if (inputValue != null && inputValue.trim().length() != 0) {
		        	String simSetName = inputValue.trim();

		            // Ensure that simulation set doesn't already exist
		            DesignGroup dg = dialog.m_project.getDesignMgr().getFileSet(simSetName);
		            // A name already in use is not added; a located or active group is selected,
		            // otherwise the active group.
		            if (dg != null) {
		                String message = "File Set: '" + simSetName + "' is already defined";
		                MessageDialogs.showMessage(dialog, message, "Simulation Set Already Defined", JOptionPane.WARNING_MESSAGE);
		                if (dg.hasLocation() || dg.equals(dialog.m_project.getDesignMgr().getActiveGroup()))
		                    setSelectedItem(dg);
		                else
		                	setSelectedItem(dialog.m_project.getDesignMgr().getActiveGroup());
		                return;
		            }

		            // Verify that it is a valid simulation set name
		            if (!NameValidator.isValidName(simSetName, null)) {
		                String message = "'" + simSetName + "' is not a valid simulation set name";
		                MessageDialogs.showMessage(dialog, message, "Invalid Simulation Set Name", JOptionPane.WARNING_MESSAGE);
		                setSelectedItem(dialog.m_project.getDesignMgr().getActiveGroup());
		                return;
		            }

		            // Add simulation set to list used to generate simset combobox
		            int insPos = getItemCount() - 2;
		            if (getItemAt(insPos) instanceof String)
		                removeItemAt(insPos);
		            insertItemAt(simSetName, getItemCount() - 1);
		            setSelectedItem(simSetName);
		        } else {
		            // User depressed escape key or clicked cancel
		            setSelectedIndex(0);
		        }
			}
		});
	}

	// Change to a special name for definable file set that represents design file set
	/* (non-Javadoc)
	 * @see ui.utils.swing.combobox.HComboBox#getCaption(java.lang.Object)
	 */
	@Override
	public String getCaption(Object object) {
		// The design sources set always shows the fixed caption "Design Sources".
		if (object instanceof DesignGroup && ((DesignGroup) object).getFileSetType().isDesignSources())
			return "Design Sources";
		else
			return super.getCaption(object);
	}

	/* (non-Javadoc)
	 * @see ui.utils.swing.combobox.HComboBox#getIconForObject(java.lang.Object)
	 */
	@Override
	protected HIcon getIconForObject(Object object) {
		if (object instanceof DesignGroup) {
			DesignGroup group = (DesignGroup) object;
			return dialog.planAheadTab.getActiveProjectTab().getHIconForObject(group);
		} else
			return HIcon.CLOSED_FOLDER;
	}
}
