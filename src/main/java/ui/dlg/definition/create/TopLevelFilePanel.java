package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.io.File;

import ui.data.common.collections.StringVector;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.FileEncryptionChecker;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.packaging.tasks.ChoiceHelper;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Panel containing choosers and fields related to selecting a top level HDL source file for parsing.
 */
class TopLevelFilePanel extends PanelBase
{
	/** File path chooser. */
	FileChooserField fileChooser;
	
	/** Entity name field. */
	ResourceTextField entityNameField;

	/**
	 * Read by setDefinition to append notes to the dialog's info panel, so the dialog must create
	 * that panel before it builds this panel.
	 */
	private final ImportPortsDialog parentDialog;
	
	/**
	 * Constructor.
	 * 
	 * @param parent ImportPortsDialog parent dialog
	 */
	TopLevelFilePanel(ImportPortsDialog parent)
	{
		super();
		parentDialog = parent;
		// Runs from the constructor, so the chooser and entity field exist before setDefinition
		// can be called.
		init();	
	}

	public void init()
	{
		this.setLayout(new BorderLayout());
		
		GridPanel gridPanel = new GridPanel();
		int row = 0;

		gridPanel.createLabel(0, row, "Top-Level source file:", PaResourceKeys.ImportPortsDialog_TOP_LEVEL_SOURCE_FILE, false);
		
		String label = "Choose Top-Level Source File";
		fileChooser = new FileChooserField(this, label, "", "Source Files", false, PaResourceKeys.ImportPortsDialog_CHOOSE_TOP_LEVEL_SOURCE_FILE,
				HFileView.createAllSourcesFileFilters(true, false));
		gridPanel.addComponent(1, row++, fileChooser, true);

		entityNameField = gridPanel.createTextField(0, row, "Top entity name:", "", PaResourceKeys.ImportPortsDialog_TOP_ENTITY_NAME, true,
				true);

		this.add(gridPanel);
		
	}


	@Override
	public void onDataLoaded(IPComponentDefinition definition)
	{
		assert definition != null;

		// No type is skipped, so this picks the first file group in language preference order; if
		// none exists the panel is left unchanged.
		FileGroup fg = findModel(definition, null);
		if(fg != null)
		{
			//netlist-based IP is expected to come with an HDL wrapper
			if(fg.getName().equalsIgnoreCase(FileGroupTypes.synthNetlist().getViewName()))
			{
				parentDialog.infoPanel.setText(parentDialog.infoPanel.getText() + "\nWhen using the Delivery Netlist Flow, you must provide an HDL wrapper file or have simulation files for your netlist.");
				
				//get a default path based on the last file in the model's file group
				String [] fileNames = ProjectFiles.getFileNameArray(fg);
				String firstHDL = null;

				// The default path comes from the last file in the group; relative names are
				// resolved against the definition's root directory.
				if (fileNames.length > 0)
				{
					File file = new File(fileNames[fileNames.length - 1]);
					if (file.isAbsolute())
					{
						firstHDL = file.toString();
					}
					else
					{
						firstHDL =  new File(definition.getRootDirectory(), fileNames[fileNames.length - 1]).toString();
					}
				}
				
				// The netlist file itself can't be parsed, so the first preferred group that is
				// not the netlist group is tried as the HDL wrapper.
				if(firstHDL != null && !ChoiceHelper.isSupportedFile(firstHDL))
				{
					//search for an HDL wrapper
					fg = findModel(definition, FileGroupTypes.synthNetlist());
					if(fg != null)
					{
						String[] filesHDLwrapper = ProjectFiles.getFileNameArray(fg);
						if (filesHDLwrapper.length > 0)
						{
							File fHDLwrapper = new File(filesHDLwrapper[filesHDLwrapper.length - 1]);
							if (fHDLwrapper.isAbsolute())
							{
								firstHDL = fHDLwrapper.toString();
							}
							else
							{
								firstHDL = new File(definition.getRootDirectory(), filesHDLwrapper[filesHDLwrapper.length - 1]).toString();
							}
						}
						else
						{
							// The wrapper group has no files, so no default path is offered
							// instead of keeping the unparseable netlist path.
							firstHDL = null;
						}

					}
				}

				
				fileChooser.setPath(firstHDL != null ? firstHDL : "");
				// fg may be null here when no wrapper group exists, and then the entity name is
				// left blank.
				String defaultentityname = fg != null ? fg.getModelName() : "";
				entityNameField.setText(defaultentityname);
			}
			else //not a netlist IP: use the model's source file directly
			{
				String firstSourcefile = null;

				String [] filenames = ProjectFiles.getFileNameArray(fg);
				if (filenames.length > 0)
				{
					File file = new File(filenames[filenames.length - 1]);
					if (file.isAbsolute())
					{
						firstSourcefile = file.toString();
					}
					else
					{
						firstSourcefile =  new File(definition.getRootDirectory(), filenames[filenames.length - 1]).toString();
					}
				}
				
				fileChooser.setPath(firstSourcefile != null ? firstSourcefile : "");
		
				if(firstSourcefile != null)
				{
					File firstsourcefilename = new File(firstSourcefile);
					// Only a warning is shown here; onAction() skips parsing for encrypted files.
					if(FileEncryptionChecker.hasExpectedHeader(firstsourcefilename))
					{
						parentDialog.infoPanel.setText(parentDialog.infoPanel.getText() + "\nTop-level source file is encrypted.  Parsing encrypted files is not supported.");
					}
				}
				String defaultentityname = fg.getModelName();     
				entityNameField.setText(defaultentityname);
			}

		}
	}
	
	
	/**
	 * Get the model for a requested type of HDL.
	 * 
	 * Returns the first model which exists in the search order of language preference as described by
	 * Languages.getChoiceList(). If multiple HDL models exist in the source group, the first in the
	 * preference order will be chosen.
	 * 
	 * If hdlType is specified, models of that type are skipped. If no matching model exists, will return null.
	 * 
	 * @param definition The IP definition to search in
	 * @param hdlType HDL type to skip, or null
	 * @return a FileGroup containing the matching model, or null
	 */
	private FileGroup findModel(IPComponentDefinition definition, FileGroupType hdlType){
		FileGroup fg = null;
		java.util.ArrayList<FileGroupType> hdlList = Languages.getChoiceList();
		//for each HDL type in language preference order
		for (FileGroupType ft : hdlList){
			//get the HDL source group named fileType if it exists
			FileGroup fgt = definition.getFileGroup(ft.getViewName());
			if (fgt != null){
				// The view name and the group name are compared ignoring case, matching the
				// netlist check in setDefinition.
				if(hdlType == null || (hdlType != null && !hdlType.getViewName().equalsIgnoreCase(fgt.getName()))){
					fg = fgt;
					break;
				}
			}
		}
		return fg;
	}

	
	public boolean isInputValid()
	{
		// Get input
		String filePath = getFilePath();
		// An empty entity name fails validation even when the path is valid.
		return Strings.isValid(filePath) && HFileUtils.isValidPath(filePath) && !getEntityName().isEmpty();

	}

	/**
	 * Gets the file path.
	 * 
	 * @return file path
	 */
	private String getFilePath()
	{
		return fileChooser.getFileName();
	}

	/**
	 * Gets the entity name.
	 * 
	 * @return entity name
	 */
	private String getEntityName()
	{
		return entityNameField.getText();
	}
	
	@Override
	public void onAction(PackagerContext context)
	{
		String filePath = getFilePath();
		String entityName = getEntityName();
		
		StringVector errors = new StringVector();
		{
			boolean overwrite = false;
			File file = new File(filePath);
			// Encrypted files are skipped without any message, and any errors collected during the
			// import are never shown.
			if(!FileEncryptionChecker.hasExpectedHeader(file))
			{
				PackagerActions.checkComponentWritable(getPageData());
				ProjectCommands.addPortsFromHdl(getPageData(), filePath, entityName, errors, overwrite);
			}
		}
	}

}
