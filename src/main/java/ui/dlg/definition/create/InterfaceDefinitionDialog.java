package ui.dlg.definition.create;

import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentUtilities;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.componenttasks.AbstractionDefinitionSetters;
import ui.dlg.componenttasks.BusDefinitionSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.BackgroundTask;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.CoregenLookup;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.ipmgmt.tasks.RefreshAllIPReposTask;
import ui.views.ipmgmt.tasks.RefreshIPRepoTask;

/**
 * Dialog for creating an interface definition.
 * <P>
 * Specialization of CreateDefinitionDialog for interface definitions.
 */
public class InterfaceDefinitionDialog extends CreateDefinitionDialog {

	
	private static final String DIALOG_TITLE = "Create Interface Definition";
	
	/** The created definition - initially null, on success will be non-null */
	private BusInterface createdDefinition = null;
	
	/**
	 * True if the dialog is being used to create an interface definition from selected ports, or else false
	 */
	private boolean fromPorts;

	/**
	 * Constructor.
	 * 
	 * @param view View in which to show dialog
	 */
	public InterfaceDefinitionDialog(ViewContext2 view)
	{
		this(view,false);
	}

	/**
	 * Constructor.
	 * 
	 * @param view View in which to show dialog
	 * @param fromports true to use dialog version labellled for 'from ports' or else use 'from scratch' version
	 */
	public InterfaceDefinitionDialog(ViewContext2 view,boolean fromports)
	{
		super(view,fromports);
		fromPorts = fromports;
		
		init();
	}

	@Override
	protected String getDialogTitle()
	{
		return DIALOG_TITLE;
	}

	@Override
	protected String getInfoText()
	{
		return fromPorts?"Choose the mode for the selected ports and enter the VLNV to identify the new interface. 'Name' is required.":
				"Select either 'Create new interface definition' or 'Extend from' and enter the VLNV to identify the new interface. 'Name' is required.";
	}
	
	@Override
	protected HResource getInfoResource()
	{
		return fromPorts?PaResourceKeys.InterfaceNameDialog_CHOOSE_MODE_FOR_SELECTED_PORTS:PaResourceKeys.InterfaceNameDialog_SELECT_EITHER_CREATE_NEW_INTERFACE;
	}

	@Override
	protected HComboBox getTypeCombo()
	{
		return new ExtendingInterfaceComboBox(this, "Extending Interface Choices", CoregenLookup.pairInterfacesWithDefs(view).iterator(),
				PaResourceKeys.InterfaceNameDialog_EXTENDING_INTERFACE_CHOICES);
	}

	private BusDefinition createBusDefinition(AbstractInfoDialog parent, String vendor, String name, String library, String version, final Boolean force,
			final StringVector errors)
	{
		BackgroundTask task = new CreateBusDefinitionTask(this, vendor, name, library, version, force);

		task.run();

		if (!task.getErrorMessage().isEmpty())
		{
			errors.pushBack(task.getErrorMessage());
		}

		return (BusDefinition) task.getResult();
	}

	private AbstractionDefinition createAbstractionDefinition(AbstractInfoDialog parent, String vendor, String name, String library, String version,
			final Boolean force, final StringVector errors)
	{
		BackgroundTask task = new CreateAbstractionDefinitionTask(this, vendor, name, library, version,
				force);

		task.run();

		if (!task.getErrorMessage().isEmpty())
		{
			errors.pushBack(task.getErrorMessage());
		}

		return (AbstractionDefinition) task.getResult();
	}


	@Override
	public void onOK()
	{
		if (!validateInput())
		{
			return;
		}

		// Check the component name for making sure it does not contain
		// all the non recommended characters.
		String compName = getDefinitionName();
		if (!IPComponentUtilities.isValidName(compName))
		{
			String message = "The name \"" + compName
					+ " \" is not a valid name. It should not contain any whitespace, special characters or start with a numeric value. \n";
			MessageDialogs.showMessageDialog(this, message, "Error Creating Interface Definition", JOptionPane.ERROR_MESSAGE);

			return;
		}
		AbstractionDefinition abstractionDefinition = null;
		BusDefinition busDefinition = null;
		StringVector errors = new StringVector();
		
		try
		{
			// Events are held back while both definitions are created; the finally block always
			// allows them again, even after an exception.
			EventGate.prevent();

			// The arguments go in the order vendor, name, library, version, matching the task
			// constructors. The abstraction gets the interface
			// name with an "_rtl" suffix, e.g. "axi" gives "axi_rtl".
			abstractionDefinition = createAbstractionDefinition(this, getVendor(), String.format("%s_rtl", getDefinitionName()),
					getLibrary(), getVersion(), true, errors);
			// The bus definition is only created after the abstraction definition is created
			// successfully.
			if (abstractionDefinition != null)
			{
				busDefinition = createBusDefinition(this, getVendor(), getDefinitionName(), getLibrary(), getVersion(), true, errors);
			}
			if (abstractionDefinition != null && busDefinition != null)
			{
				this.createdDefinition = new BusInterface(busDefinition, abstractionDefinition);
			}
		}
		catch (Exception ex)
		{
			String message = "Error creating new definition: " + ex.getLocalizedMessage();
			MessageDialogs.showMessageDialog(this,message, "Error Creating Interface Definition", JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally
		{
			EventGate.allow();
		}

		// Any creation failure drops to the error branch, which lists the collected task errors
		// one per line.
		if (abstractionDefinition != null && busDefinition != null && createdDefinition != null)
		{
			// Get the lib dir path specified by the ui
			String libraryPath = locationChooser.getCheckedPathWithFlags(true, true);

			assert abstractionDefinition != null;
			// Each definition is saved as "<libraryPath>/<name>.xml", using the canonical form of
			// that path.
			AbstractionDefinitionSetters.setXmlFileName(abstractionDefinition,
					HFileUtils.getCanonicalPath(String.format("%s/%s.xml", libraryPath, abstractionDefinition.getName())));

			assert busDefinition != null;
			BusDefinitionSetters.setXmlFileName(busDefinition,
					HFileUtils.getCanonicalPath(String.format("%s/%s.xml", libraryPath, busDefinition.getName())));

			// Set the abstraction busTypeVlnv to this document's vlnv
			AbstractionDefinitionSetters.setBusTypeVlnv(abstractionDefinition, busDefinition.getVLNV().getKey());

			if (extendFromButton.isSelected())
			{
				AbstractionDefinition extAbsDef = extendSelector.getDefinition();
				if (extAbsDef != null)
				{
					BusDefinition extDef = CoregenLookup.findInterfaceDef(view, extAbsDef.getBusTypeVlnv());
					if (extDef != null)
					{
						BusDefinitionSetters.setExtendsVlnv(busDefinition, extDef.getVLNV().getKey());
					}
					
					// Compare extended ports
					PackagerActions.compareTargets(abstractionDefinition, extAbsDef);
				}
			}

			PackagerActions.checkTargetSaved(abstractionDefinition);
			PackagerActions.checkDocumentSaved(busDefinition);


			if(slaveButton.isSelected())
			{				
				createdDefinition.applySlaveMode();
			}

			// Unless the project is read-only, add the repository and refresh it
			if (!view.getProject().isReadOnly())
			{
				// Add the library path as an IP repository of the project.
				if (IPRepositoryUtils.addIPRepository(view.getProject(), libraryPath))
				{
					RefreshAllIPReposTask memoryMap = new RefreshAllIPReposTask(view, false);
					TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), memoryMap, true);
					taskDialog.startLongTask();
					taskDialog.waitForCompletion();
				}
				else
				{
					RefreshIPRepoTask refreshRepoTask = new RefreshIPRepoTask(view, view.getProject().getRepositoryConfig()
							.findRepoContainingDir(libraryPath).getRepositoryPath());

					TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), refreshRepoTask);
					taskDialog.startLongTask();
					taskDialog.waitForCompletion();
				}
			}
		}
		else
		{
			StringBuilder msg = new StringBuilder();
			
			msg.append("Unable to create interface definition.");
			
			if(errors.size() > 0)
			{
				msg.append("\n");
				Iterator<String> iter = errors.iterator();

				while (iter.hasNext())
				{
					String error = iter.next();
					msg.append(error);

					if (iter.hasNext())
					{
						msg.append("\n");
					}
				}
			}
			
			MessageDialogs.showMessageDialog(this, msg.toString(), "Error Creating Interface Definition", JOptionPane.ERROR_MESSAGE);

			return;
		}

		// This is reached only on success, so createdDefinition is non-null once the dialog closes
		// through OK.
		super.onOK();
	}

	/**
	 * Gets the created definition. Returns null if the dialog hasn't been successfully completed yet
	 *
	 * @return non-null if onOK was successfully executed, otherwise null
	 */
	public BusInterface getCreatedDefinition()
	{
		return createdDefinition;
	}

}
