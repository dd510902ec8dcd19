/*
 * Creates a new project from the wizard's pages as a background task, then reports the outcome in
 * endTask. runTask either instantiates a project template directly and returns, or creates the
 * project and sets it up by design kind. Pin planning imports ports from an XDC or CSV file. RTL
 * sets IP repositories and adds sources or a template example. Gate-level adds sources, a top file
 * and constraints. A CommandFailedException is stored in creationFailure instead of propagating.
 * endTask then either shows an error and cancels the wizard, or runs the chosen import, applies
 * the default target language and closes the wizard.
 */
package ui.dlg.newproject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.cmd.DesignLoader;
import ui.cmd.PlaceCommands;
import ui.cmd.PortCommands;
import ui.cmd.ProjectCommands;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.PAEnvUtils;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.RepositoryScope;
import ui.data.design.DesignKind;
import ui.data.design.DesignTask;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.data.rtl.RtlModule;
import ui.dlg.export.IseImportLauncher;
import ui.dlg.export.SynthImportLauncher;
import ui.dlg.export.SynthTool;
import ui.dlg.addsource.AddSourcesTask;
import ui.frmwork.CommandFailedException;
import ui.frmwork.PairStrStrIterator;
import ui.frmwork.StringPair;
import ui.frmwork.StrPairVector;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.portinference.ImportPortsLauncher;

class CreateProjectTask extends DesignTask
{
	/**
	 * Set by the catch in runTask, or by the result of importIpFiles in the RTL source path;
	 * endTask treats any non-null value as failure.
	 */
	public CommandFailedException creationFailure;

	/**
	 * Gives access to the wizard, its pages and the follow-up steps such as finishRtlSetup,
	 * applyTopFile and confirmTopModule.
	 */
	final ProjectCreationTasks controller;

	CreateProjectTask(ProjectCreationTasks controller)
	{
		this.controller = controller;
	}

	@Override
	public String getTaskTitle()
	{
		return "Create Project";
	}
	
	@Override
	public String getTaskInitialMessage()
	{
		return "Creating project...";
	}
	
	@Override
	public boolean isIndeterminate()
	{
		return true;
	}
	
	@Override
	public boolean canCancelTask()
	{
		return false;
	}
	
	@Override
	public String getUserPreference()
	{
		return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
	}
	
	@Override
	public boolean showProgressBarImmediately()
	{
		return true;
	}

	@Override
	public void runTask()
	{
		try
		{
			// Device, board and connections stay null in labtools standalone mode or for an
			// imported project, and are passed to createProjectWithOptions that way.
			DeviceInfo2 deviceInfo = null;
			BoardPart board = null;
			BoardConnectionPairVector attachConn = null;

			if (!HSystem.isLabtoolsStandaloneMode() && !controller.wizard.projectNamePage.isImportedSelected())
			{
				deviceInfo = controller.wizard.projectNamePage.getDevice();
				board = controller.wizard.projectNamePage.getBoard();
				attachConn = controller.wizard.projectNamePage.getProjectPart();
			}
			
	        // A project-level template short-circuits creation: the template command builds the
	        // project itself, so m_project is not assigned here and no design-kind setup below
	        // runs.
	        if (controller.wizard.projectNamePage.isTemplateSelected() && controller.wizard.templatePage.getSelectedTemplate() != null)
			{
				if (controller.wizard.templatePage.getSelectedTemplate().isProjectTemplate())
				{
					// Changed user parameters are flattened into one vector of alternating first
					// and second entries, e.g. pairs (A,1) and (B,2) become [A, 1, B, 2].
					StrPairVector ovMap = new StrPairVector();
					controller.wizard.templatePage.getSelectedTemplate().getChangedUserParamList(ovMap);

					StringVector options = new StringVector();
					PairStrStrIterator iter = ovMap.createIterator();
					while (iter.hasNext())
					{
						StringPair p = iter.next();
						options.pushBack(p.getFirst());
						options.pushBack(p.getSecond());
					}

					// create project and instantiate template right away
					// (without design creation and return)
					ui.frmwork.ProjectCommands.instantiateProject(
							controller.wizard.templatePage.getSelectedTemplate(),
							controller.wizard.flowPage.getProjectName(),
							controller.wizard.flowPage.getProjectPath(true),
							options);
					// Returning here leaves creationFailure null, so endTask follows its success
					// branch.
					return;
				}
			}

			controller.wizard.m_project = ProjectCommands.createProjectWithOptions(
							controller.wizard.flowPage.getProjectName(),
							controller.wizard.flowPage.getProjectPath(true), 
							deviceInfo, board, false, attachConn);

			// A null result without an exception is turned into a CommandFailedException, so the
			// catch below records it as creationFailure.
			if (controller.wizard.m_project == null)
				throw new CommandFailedException(null);

			// Labtools standalone mode skips the design kinds entirely and only adds the sources
			// chosen on the labtools page.
			if (HSystem.isLabtoolsStandaloneMode())
			{
				controller.wizard.labtoolsPage.sourcesPanel
						.createAddSourcesTask(controller.wizard.m_project).runTask();
			}
			else
			{
				final DesignKind designKind = controller.wizard.projectNamePage
						.getDesignType();

				ProjectCommands.setDesignMode(controller.wizard.m_project,
						designKind);

				switch (designKind)
				{
					case PIN_PLANNING:
					{
						DesignLoader.openIoPlanningResults(controller.wizard.m_project);

						// Message listening starts here; endTask's pin-planning branch removes the
						// listener and shows the collected messages.
						addMsgListener(true);

						// Import I/O ports into new design
						Collection designs = controller.wizard.m_project.getDesignSessionsOfType(ProjectDisplayType.IO_RESULTS);

						// With no I/O results session there is no design to import into, so the
						// task ends early with no failure recorded.
						if (designs.isEmpty())
							return;
						
						final Design design = (Design) designs.iterator().next();

						final TaskStatus status = new TaskStatus("Import Ports");
						
						// XDC is checked first, so it wins if both are selected; with neither
						// selected, no ports are imported here.
						if (controller.wizard.constraintsPage.isXdcSelected())
						{
							String xdcFileName = controller.wizard.constraintsPage.getXdcFileName();
							status.changeStatus("Importing ports from " + xdcFileName);
							PlaceCommands commands = new PlaceCommands();
							commands.importXdc(design.getFloorplan(), xdcFileName);
							
							// After the floorplan import, the same file is run through
							// importPortsFromFile, which needs the active tab to be a ViewContext,
							// and the design is then refreshed.
							importPortsFromFile(xdcFileName);
							DesignCommands.refreshDesign(controller.wizard.m_project, design);
						}
						else if (controller.wizard.constraintsPage.isCsvSelected())
						{
							PortCommands commands = new PortCommands();
							String csvFileName = controller.wizard.constraintsPage.getCsvFileName();
							status.changeStatus("Importing ports from " + csvFileName);
							commands.importPortsFromCsv(design.getFloorplan(), csvFileName);
							importPortsFromFile(csvFileName);
							DesignCommands.refreshDesign(controller.wizard.m_project, design);
						}
						break;
					}
                    case RTL:
                    {
                        /*
                         * 1. get list of user repositories
                         * 2. set property values appropriately
                         * 3. update the IP catalog if there are user repositories
                         */

                        ArrayList<String> userRepos = IPRepositoryUtils.getDefaultIPRepos();
                        // The default repositories feed both the repo paths and the catalog update
                        // through svUserRepos, and are read a second time for the scope update.
                        StringVector svUserRepos = new StringVector(userRepos);
                        DesignCommands.setIPRepoPaths(controller.wizard.m_project, svUserRepos);
                        IPRepositoryConfiguration iPRepositoryConfig = controller.wizard.m_project.getRepositoryConfig();
                        // With a null repository configuration only the scope update is skipped;
                        // the catalog update below still depends only on the repository count.
                        if (iPRepositoryConfig != null)
                            iPRepositoryConfig.updateRepoScope(new StringVector(IPRepositoryUtils.getDefaultIPRepos()),
                                    RepositoryScope.USER.getID());
                        
                        /*
                         * Dont call updateIPCatalog if the number of user IP repositories == 0.
                         */
                        if (svUserRepos.size() > 0)
                        {
                            DesignCommands.updateIPCatalog(controller.wizard.m_project, svUserRepos, false);
                        }
                        
	                    // RTL template path: parameters are flattened as above and the target
	                    // language is forced to VHDL. The example is then instantiated with an
	                    // empty design name, or after creating a design named for the template's
	                    // first design.
	                    if (controller.wizard.projectNamePage.isTemplateSelected() && controller.wizard.templatePage.getSelectedTemplate() != null)
	                    {
							StrPairVector ovMap = new StrPairVector();
							controller.wizard.templatePage.getSelectedTemplate().getChangedUserParamList(ovMap);

							StringVector options = new StringVector();
							PairStrStrIterator iter = ovMap.createIterator();
							while (iter.hasNext())
							{
								StringPair p = iter.next();
								options.pushBack(p.getFirst());
								options.pushBack(p.getSecond());
							}
							
							ProjectCommands.setTargetLang(controller.wizard.m_project, "VHDL");
							
							if (controller.wizard.templatePage.getSelectedTemplate().getDesigns().isEmpty())
							{
								// no designs: instantiate the template without a design name
								ui.frmwork.ProjectCommands.instantiateTemplateExample(controller.wizard.templatePage.getSelectedTemplate(), "", options);
							}
							else
							{		
								// The new design named dstName is created with the project's
								// active design passed in, and the same name is then handed to
								// instantiateTemplateExample.
								String dstName = controller.wizard.templatePage.getSelectedTemplate().getDesigns().firstOrEmpty();
								DesignCommands2.createDesignWithFlag(
									controller.wizard.m_project,
									dstName, 
									"",
									controller.wizard.m_project.getActiveDesign().getDesign(),
									true);
									
								// instantiate template off the newly created design
								ui.frmwork.ProjectCommands.instantiateTemplateExample(controller.wizard.templatePage.getSelectedTemplate(), dstName, options);
							}
	                    }
	                    else
	                    {
							// Sources are added only when neither skip-sources nor imported is
							// selected. The assignment from importIpFiles replaces
							// creationFailure, so a non-null result marks failure even without an
							// exception.
							if (!controller.wizard.projectNamePage.isSkipSourcesSelected()
									&& !controller.wizard.projectNamePage.isImportedSelected())
							{
								AddSourcesTask src_task = controller.wizard.sourcesPage.getSourcesPanel().createAddSourcesTask(controller.wizard.m_project);
	
								src_task.runTask();
								// The sub-task's runTask and endTask are called directly, so the
								// sources are in the project before the IP files are imported.
								src_task.endTask(TaskStatus.DONE);
	
								this.creationFailure = controller.importIpFiles();
							}
	
							// The ports page language goes to the active design's RTL module only
							// when three conditions hold: the name page offers a language option,
							// the ports page choice is none, and a language is set.
							if (controller.wizard.projectNamePage.hasLanguageOption()
									&& controller.wizard.portsPage.isNone()
									&& controller.wizard.portsPage.getSourceLanguage() != null)
							{
								RtlModule module = controller.wizard.m_project
										.getActiveDesign().getDesign().getRtlModule();
								module.setLanguage(controller.wizard.portsPage.getSourceLanguage());
								DesignCommands.setOptions(controller.wizard.m_project, module, false);
							}
		                }
                        
						// Runs after both the template path and the source path.
						controller.finishRtlSetup();
						break;
					}
					case GATE:
					{
						// Gate-level sources come from the project-type page's panel. The top file
						// is applied and constraint files are created only after those sources are
						// added.
						if (!controller.wizard.projectNamePage.isSkipSourcesSelected())
						{
							AddSourcesTask src_task = controller.wizard.projectTypePage.sourcesPanel
									.createAddSourcesTask(controller.wizard.m_project);

							src_task.runTask();

							controller.applyTopFile();                
							controller.createConstraintFiles();
						}
						break;
					}
					default:
						break;
				}
			}
		}
		catch (CommandFailedException e)
		{
			// Stored, not rethrown, so endTask can report it and cancel the wizard; any steps
			// after the failing command are not run.
			this.creationFailure = e;
		}
	}
	
	/**
	 * Runs the port-import launcher against the active main-window tab, which must be a
	 * ViewContext, otherwise an IllegalStateException is thrown. A null file name reaches the
	 * launcher as a null File. A RuntimeException from the refresh after the import is swallowed,
	 * so it neither reaches the caller nor skips later steps.
	 */
	private void importPortsFromFile(final String fileName)
	{
		PABaseTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getActiveTab();
		
		if (!(tab instanceof ViewContext))
			throw new IllegalStateException("cannot call inferDiffPairs without a FloorplanTab");

		File f = null;
		if (fileName != null)
			f = new File(fileName);
		
		ImportPortsLauncher cmd = new ImportPortsLauncher((ViewContext)tab, f);
		if (cmd.canRunCommand())
		{
			cmd.runCommand();
			try
			{
				DesignCommands.refreshDesign(((ViewContext)tab).getProject(), ((ViewContext)tab).getDesign());
			}
			catch (RuntimeException e)
			{
				// Do nothing
			}
		}
	}
	
	/**
	 * Applies the preferred target language, with Project.getDefaultTargetLang() as the preference
	 * default, only for non-template projects outside labtools mode. The language changes only
	 * when the project is not already on that target and SourceFile.containsTargetLang accepts it.
	 * For example, a VHDL preference on a project that is not a VHDL target switches it to VHDL.
	 * Any other preference value leaves the project unchanged.
	 */
	private void setDefaultTargetLanguage()
	{
		if ((controller.wizard.m_project == null) || HSystem.isLabtoolsStandaloneMode())
			return;
			
		if (!controller.wizard.projectNamePage.isTemplateSelected() || 
			controller.wizard.templatePage.getSelectedTemplate() == null)
		{
			final String defaultTargetLang = controller.wizard.m_prefs
					.getPreference("DEFAULT_TARGET_LANGUAGE",
							Project.getDefaultTargetLang());
	
			if (defaultTargetLang.equals("VHDL")
					&& !controller.wizard.m_project.isVhdlTarget()
					&& SourceFile.containsTargetLang("VHDL"))
			{
				ProjectCommands.setTargetLang(controller.wizard.m_project, "VHDL");
			}
			else if (defaultTargetLang.equals("Verilog")
					&& !controller.wizard.m_project.isVerilogTarget()
					&& SourceFile.containsTargetLang("Verilog"))
			{
				ProjectCommands.setTargetLang(controller.wizard.m_project, "Verilog");
			}
		}
	}
	
	/**
	 * Handles the error message(s) generated in @c CreateProjectTask 
	 */
	@Override
	public void endTask(int result)
	{
		// With a stored failure the wizard is cancelled after the dialog. A message that
		// Strings.isValid rejects gets a generic text naming the product; otherwise the message is
		// shown with its newlines replaced using a space.
		if (this.creationFailure != null)
		{
			if (!Strings.isValid(this.creationFailure.getMessage()))
				MessageDialogs
						.showMessageDialog(
								controller.wizard.getMainWindow(),
								"Failed to create project.  Please verify the project name, location, product family and project sources.  Also, try restarting "
										+ PAEnvUtils.sharedInstance().getProductName()
										+ ".",
								"New Project",
								JOptionPane.ERROR_MESSAGE);
			else
				MessageDialogs
						.showMessageDialog(
								controller.wizard.getMainWindow(),
								"Error encountered during project creation: "
										+ Strings
												.stripNewLines(
														this.creationFailure
																.getMessage(),
														" "),
								"Project Error", JOptionPane.ERROR_MESSAGE);
			controller.wizard.onCancel();
		}
		else
		{
			if (!HSystem.isLabtoolsStandaloneMode())
			{
				// Pin planning removes the listener added in runTask and shows the collected
				// messages. It then runs the port import again for the selected XDC or CSV file,
				// or with a null file when neither is selected.
				if (controller.wizard.projectNamePage.getDesignType() == DesignKind.PIN_PLANNING)
				{
					removeMsgListener();
					showMessages(controller.wizard.getMainWindow().getPlanAheadTab());
					
					String fileName = null;
					if (controller.wizard.constraintsPage.isXdcSelected())
						fileName = controller.wizard.constraintsPage.getXdcFileName();
					else if (controller.wizard.constraintsPage.isCsvSelected())
						fileName = controller.wizard.constraintsPage.getCsvFileName();
					importPortsFromFile(fileName);
				}
				else if (controller.wizard.projectNamePage.isImportedSelected())
				{
					// Import synthesis results
					if (controller.wizard.finishPage.isSynplifySelected())
					{
						SynthImportLauncher.launchSynthImport(SynthTool.Synplicity,
								controller.wizard.m_project, 
								controller.wizard.finishPage.getProjectFilePath(),
								controller.wizard.finishPage.isCopySelected());
					}
					else if (controller.wizard.finishPage.isXstSelected())
					{
						SynthImportLauncher.launchSynthImport(SynthTool.XST,
								controller.wizard.m_project, 
								controller.wizard.finishPage.getProjectFilePath(),
								controller.wizard.finishPage.isCopySelected());
					}
					else
					{
						// For an imported project where neither synthesis option is selected on
						// the finish page, the project file goes to the implementation importer.
						IseImportLauncher.startImport(controller.wizard.m_project, controller.wizard.finishPage.getProjectFilePath(),
								controller.wizard.finishPage.isCopySelected());
					}
				}
				else if (controller.wizard.portsPage.isXstSelected() || controller.wizard.portsPage.isSynplifySelected())
				{
					// Starts from the XST file and copy flag; when Synplify is selected, the tool,
					// the file and the copy flag all switch to the Synplify values.
					String netlistFileName = controller.wizard.portsPage.getXstFile();
					boolean vendorSpecificNetlist = controller.wizard.portsPage.isXstCopySelected();
					SynthTool synthTool = SynthTool.XST;
					
					if (controller.wizard.portsPage.isSynplifySelected())
					{
						synthTool       = SynthTool.Synplicity;
						netlistFileName = controller.wizard.portsPage.getSynplifyFile();
						vendorSpecificNetlist = controller.wizard.portsPage.copySourcesBox.isSelected();
					}
					
					SynthImportLauncher.launchSynthImport(
							synthTool,
							controller.wizard.m_project,
							netlistFileName,
							vendorSpecificNetlist);
				}
				else if (controller.wizard.projectNamePage.isCheckpointProject())
				{
					controller.importSynthesizedCheckpoint();
				}
				else if (controller.wizard.projectNamePage.isIseResultsSelected() 
					&& !controller.wizard.projectNamePage.isSkipSourcesSelected())
				{
					controller.confirmTopModule();
				}
			}
			// Runs after the imports and before close, and only on the success path.
			setDefaultTargetLanguage();
			controller.wizard.close();
		}
	}
}
