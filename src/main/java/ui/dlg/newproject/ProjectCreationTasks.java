/*
 * Summary page of a new-project wizard: it lists what the earlier pages chose and starts project
 * creation when Finish is pressed. setupWizardButtons installs a FinishAction whose
 * actionPerformed calls performFinish. performFinish asks whether to close the current project,
 * then either re-arms the buttons, saves and closes before creating, or runs a CreateProjectTask
 * in a TaskDialog. The package-level steps read the wizard's pages and its m_project, so they are
 * meant to run once a project exists, and several of them dereference m_project without a check.
 * onPageShow rebuilds the whole page content from the pages' current state each time the page is
 * shown.
 */
package ui.dlg.newproject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.cmd.ProjectCommands;
import ui.data.BoardConnectionPair;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.DeviceListFilter;
import ui.data.PAEnvUtils;
import ui.data.design.DesignGroup;
import ui.data.design.DesignKind;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.addsource.SourceFileTypes;
import ui.dlg.addsource.SrcChooserTable;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.SimulatorIter;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.commands.ProjectSaveUtil;
import ui.views.save.UnsavedChangesGuard;

public class ProjectCreationTasks extends BaseWizardPage {

	protected static final String TITLE = "New Project Summary";
	/**
	 * The owning wizard dialog; the other pages, the project being built, the preferences and the
	 * main window are all reached through it.
	 */
	final ModalDialog wizard;
	
    public ProjectCreationTasks(ModalDialog panel) {
        super(TITLE);
        this.wizard = panel;
    }


    @Override
    public void setupWizardButtons() {
		// The base setup runs first, then three button events are fired (3299 and 3307 with
		// "FINISH", 3302 with "NEXT") and a FinishAction is installed so the dialog's Finish calls
		// performFinish.
		super.setupWizardButtons();
		fireButtonEvent(3299, "FINISH");
		fireButtonEvent(3302, "NEXT");
		fireButtonEvent(3307, "FINISH");
		wizard.setFinishAction(new FinishAction(this,"Finish"));
	}
    
    /**
     * The answer about the open project picks the path: CANCEL keeps the wizard up, YES saves and
     * closes before creating, and any other answer creates at once.
     */
    public void performFinish() {
        // Created up front because both the cancel path and the save path queue it.
        FinishButtonRunnable finishRun = new FinishButtonRunnable(this);
        int ret = wizard.confirmCloseCurrentProject( );
        if ( ret == JOptionPane.CANCEL_OPTION )
        {
            // On cancel the wizard is never hidden; buttons are set up again and event 3301 is
            // fired later on the event thread through invokeLater, after the current event
            // finishes.
            setupWizardButtons();
            SwingUtilities.invokeLater( finishRun );
            return;
        }
        CreateProjectTask longTask = new CreateProjectTask(this);
        // Hidden before either creation path starts, so the creation dialogs are not shown over
        // the wizard.
        wizard.setVisible( false );
        if ( ret == JOptionPane.YES_OPTION )
        {
            // On YES, SaveAndCloseRunnable, which carries the creation task, is handed to a guard
            // on the main window's tab together with the open project's pending task and the
            // action word "closing ".
            UnsavedChangesGuard guard = 
                new UnsavedChangesGuard( 
                        wizard.getMainWindow().getPlanAheadTab() );
            SaveAndCloseRunnable r = 
                new SaveAndCloseRunnable( this, longTask );        
            guard.confirmAndRun( "closing ", 
                    wizard.getMainWindow().getProject().getPendingTask(), r );
            // Queued after the guard call, as on the cancel path.
            SwingUtilities.invokeLater( finishRun );
        }
        else
        {
            // Any answer other than CANCEL or YES runs the creation task right away in a
            // TaskDialog owned by the wizard.
            TaskDialog dlg = new TaskDialog(wizard, longTask);
            dlg.startLongTask();
        }    
    }
    
    /**
     * Asks the user to confirm going on without a top module and, if confirmed,
     * runs the ISE results import.
     */
 	final void confirmTopModule() {
 		// With no created project there is nothing to import results into.
 		if ( wizard.m_project == null ) {
 			return;
 		}
		final PaResourceKeys topModuleSpec = PaResourceKeys.NewProjectWizard_IF_YOU_DONT_SPECIFY_TOP_MODULE_YOUR;
		 // checkTopModule gets the main window, the project, the warning text and its resource
		 // key; the import task starts only when it returns true.
		 if ( ProjectSaveUtil.checkTopModule(wizard.getMainWindow(), wizard.m_project,
				"If you don't specify a top module, your placement and timing results will not be imported. Are you sure you want to cancel?",
				topModuleSpec)) {
			 ImportIseResultsTask longTask = new ImportIseResultsTask(this);
			 // The import dialog is owned by the main window rather than by the wizard.
			 TaskDialog dlg = new TaskDialog(wizard.getMainWindow(), longTask);
			 dlg.startLongTask();
		 }
 	}

 	final void applyTopFile() {
         // make sure we have a project.
        if (wizard.m_project == null || wizard.projectTypePage == null || wizard.projectTypePage.sourcesPanel.getFileCount() == 0) {
            return;
        }

        // Reached only with a project, a project-type page and at least one file on its sources
        // panel; the top file may still be null, and then only the name check below runs.
        File file = wizard.projectTypePage.sourcesPanel.getTopModuleFile();
        DesignGroup design = wizard.m_project.getDesignGroups().getSourceGroup();
        // Without a source group, nothing is set and no prompt is shown.
        if (design != null) {
            if (file != null) {
                DesignCommands.setTopFile(wizard.m_project, design, file);
            }

            // The name is read after setTopFile so that the call's effect is seen; when it is
            // still not valid, the user gets the top-module warning.
            if (!Strings.isValid(design.getTopModuleName())) {
                String topModuleSpec = "If you don't specify a top module, Vivado will choose the first file found in the directory. Are you sure you want to cancel?";
                // The product name is taken from PAEnvUtils at run time, so the prompt names the
                // running product.
                final String topModuleSpecForVivado = "If you don't specify a top module, " + PAEnvUtils.sharedInstance().getProductName() + " will choose the first file found in the directory. Are you sure you want to cancel?";
				// The return value of checkTopModule is not used here; the project is kept either
				// way.
				ProjectSaveUtil.checkTopModule(wizard.getMainWindow(), wizard.m_project, topModuleSpecForVivado, PaResourceKeys.NewProjectWizard_IF_YOU_DONT_SPECIFY_TOP_MODULE_VIVADO);
            }
        }
    }
    
    /**
     * Adds each named IP file of the part-selection page's IP table to the source group, through
     * importIP when copy-sources is selected and through addSource otherwise. It returns the
     * exception from the last failing row, or null when no row fails.
     */
    final CommandFailedException importIpFiles() {
        CommandFailedException firstException = null;

        // Nothing happens and null is returned unless the page has files and validates against the
        // project.
        if (wizard.partSelectionPage.getFileCount() > 0 && wizard.partSelectionPage.validateAgainst(wizard.m_project) ) {
            DesignGroup design = wizard.m_project.getDesignGroups().getSourceGroup();

            SrcChooserTable table = wizard.partSelectionPage.getIpPanel().getSourceTable();

            for(int row=0; row < table.getRowCount(); row++ ) {
                String name = table.getName(row);
                // Rows without a valid name are skipped.
                if (Strings.isValid(name) == false) {
                    continue;
                }

                File file = table.getFile(row);
                String extension = HFileUtils.getExtension(file);

                try {
                    // Files whose extension is not an IP extension are passed over without any
                    // message.
                    if (HFileView.isIPExtension(extension)) {
                        if (wizard.partSelectionPage.getIpPanel().isCopySourcesSelected()) {
                            // importIP gets the file's absolute path and the row's name.
                            DesignCommands.importIP(wizard.m_project, design, HFileUtils.getAbsolutePath(file), name);
                        } else {
                            // Without copying, the single file is added in place as a one-element
                            // set, with both flags false.
                            DesignCommands.addSource(wizard.m_project, design, Collections.singleton(file), false, false);
                        }
                    }
                } catch (Exception e) {
                    // The engine throws CommandFailedException through the commands, which declare
                    // none; anything else goes on up.
                    if (!(e instanceof CommandFailedException))
                        throw e;
                    // A failure does not stop the loop: later rows are still processed, and a
                    // later failure replaces this one.
                    firstException = (CommandFailedException) e;
                }
            }
        }

        return firstException;
    }

    /**
     * Turns the constraints page's file names into files, creates missing directories, then adds,
     * imports or creates each file in the constraint group. With no names, it only sets the
     * constraint set type on an empty group.
     */
    final void createConstraintFiles() {
        ArrayList<File> files = new ArrayList<>();
        // The constraint group is looked up by its string form; its directory is the base for
        // project-local names.
        DesignGroup ui = wizard.m_project.getDesignGroups().getGroup( wizard.m_project.getDesignGroups().getConstraintGroup().toString() );        
        String projectDir = ui.getDirectory();
    
        // The cast relies on getFileNames yielding strings.
        for(String fileName : (Collection<String>) wizard.ioPlanningPage.getFileNames() ) {
            // Names starting with the "<Local to Project>" marker are rebased onto the group
            // directory, e.g. "<Local to Project>/c/a.f" with directory "/p/d" becomes
            // "/p/d/c/a.f".
            if (fileName.startsWith( "<Local to Project>") ) {
                fileName = projectDir + fileName.substring( "<Local to Project>".length() );
                File dir = (new File(fileName)).getParentFile();
    
                // Only rebased names get their parent made here. A failure shows an error dialog
                // and ends the whole method, so no gathered file is added.
                if ( ! dir.exists()) {
                    try {
                        HFileUtils.makeDirectories(dir);
                    } catch (Exception ex) {
                        MessageDialogs msg = null;
						msg.showTypedMessage(this, "Can't create: " + HFileUtils.getAbsolutePath(dir), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                        // Failed create.
                        return;
                    }
                }
            }
    
            // Every name, rebased or not, becomes a File in input order.
            files.add(new File( fileName ));
        }
    	
        // With no names, an empty group gets the type of the set selected on the page, and a
        // non-empty group is left as it is.
        if (files.isEmpty()) {
            if (ui.isEmpty()) {
                int setType = wizard.ioPlanningPage.getConstraintSet().getID();
                DesignCommands.setConstraintSetType(wizard.m_project, ui, setType);
            }
            return;
        }

        // Files are split by whether they exist on disk now: existing ones are added or imported,
        // the rest are created below.
        ArrayList<File> existingFiles = HFileUtils.getExistingFiles(files);
        ArrayList<File> nonExistingFiles = HFileUtils.getNonExistingFiles(files);

        DesignGroup design = wizard.m_project.getDesignGroups().getConstraintGroup();

        if (existingFiles.isEmpty() == false) {
            // When hasConstraintFiles is false, all existing files are added in place in one call.
            if ( ! wizard.ioPlanningPage.hasConstraintFiles()) {
                DesignCommands.addSource(wizard.m_project, design, existingFiles, false, false);
            } else {
                ArrayList<File> insideProject = null;

                // Walks backwards because matches are removed during the loop; walking forward
                // would skip the element after each removal.
                for(int i = existingFiles.size() - 1; i >= 0; i--) {
                    File file = existingFiles.get(i);

                    // A string-prefix test on the absolute path decides project membership, e.g.
                    // "/p/d/c/a.f" with directory "/p/d" is inside.
                    if (file.getAbsolutePath().startsWith(projectDir)) {
                        if (insideProject == null) {
                            // Created lazily, with room for two.
                            insideProject = new ArrayList<>(2);
                        }

                        insideProject.add(file);
                        existingFiles.remove(file);
                    }
                }

                // Files under the project directory are added in place; the remaining existing
                // files go to importSource.
                if (insideProject != null && insideProject.isEmpty() == false) {
                    DesignCommands.addSource(wizard.m_project, design, insideProject, false, false);
                }

                if (existingFiles.isEmpty() == false) {
                    DesignCommands.importSource(wizard.m_project, design, existingFiles, false);
                }
            }
        }

        // Each missing file gets its parent directory made if needed. A directory failure shows an
        // error and returns, leaving this file and the later ones uncreated.
        for(File file : nonExistingFiles) {
            File dir = file.getParentFile();

            if (dir != null && dir.exists() == false) {
                try {
                    HFileUtils.makeDirectories(dir);
                } catch (Exception ex) {
                    MessageDialogs msg = null;
					msg.showTypedMessage(this, "Can't create: " + HFileUtils.getAbsolutePath(dir), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                    // Failed create.
                    return;
                }
            }

            // True when the file's parent is the group directory itself, as judged by
            // compareFiles; a file without a parent gives false.
            boolean isInProjectXDC = (dir != null && HFileUtils.compareFiles(design.getDirectory(), dir.getAbsolutePath()));

            DesignCommands.createConstraintFile(wizard.m_project, design, file, wizard.ioPlanningPage.hasConstraintFiles(), isInProjectXDC);
        }
    }
    
    /**
     * For each simulator, reads the preference "<NAME>_COMPILED_LIBRARY_DIR", whose prefix is the
     * upper-cased simulator name, and sets it as that simulator's compiled-library path when
     * Strings.isValid accepts it. Names outside the seven handled are skipped.
     */
    final void compileSimulatorLibraries() {
		SimulatorIter simIter = wizard.m_project.getSimulationMgr().getSimulators();
		while (simIter.hasNext()) {
			// Lower-cased so that the comparison with the lower-case names below ignores case.
			String simName = simIter.nextSimulator().getName().toLowerCase();
			if (simName.equals("modelsim") && Strings.isValid(wizard.m_prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", ""), simName);
                
			} else if (simName.equals("questa") && Strings.isValid(wizard.m_prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", ""), simName);
                
			} else if (simName.equals("ies") && Strings.isValid(wizard.m_prefs.getPreference("IES_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("IES_COMPILED_LIBRARY_DIR", ""), simName);

			} else if (simName.equals("xcelium") && Strings.isValid(wizard.m_prefs.getPreference("XCELIUM_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("XCELIUM_COMPILED_LIBRARY_DIR", ""), simName);

			} else if (simName.equals("vcs") && Strings.isValid(wizard.m_prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", ""), simName);
                
			} else if (simName.equals("riviera") && Strings.isValid(wizard.m_prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", ""))) {
					ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", ""), simName);
                
			} else if (simName.equals("activehdl") && Strings.isValid(wizard.m_prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", ""))) {
				ProjectCommands.setCompiledLibDirPath(wizard.m_project, wizard.m_prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", ""), simName);				

			}
		}
	}

    /**
     * Imports the synthesized checkpoint marked Top on the netlist sources page as the results of
     * the new project's current synthesis run. Returns at once without a project, a synthesis run
     * or a Top file with a checkpoint extension.
     */
    final void importSynthesizedCheckpoint() {
        if (wizard.m_project == null || wizard.projectTypePage == null || wizard.projectTypePage.sourcesPanel == null) {
            return;
        }
        File file = wizard.projectTypePage.sourcesPanel.getTopModuleFile();
        ExperimentRun synthRun = wizard.m_project.getCurrentExperimentRun();
        // The file is tested for null before its extension is read, so a missing Top file returns
        // quietly.
        if (file == null || synthRun == null || !HFileView.isVivadoCheckpointExtension(HFileUtils.getExtension(file))) {
            return;
        }
        // The second argument is passed as null; the checkpoint is given by its absolute path.
        DesignLoader.importAsRun(synthRun, null, HFileUtils.getAbsolutePath(file));
    }

    /**
     * Last steps of an RTL project: the constraint files of the constraints page are added or
     * created (an RTL project shows that page, and builds its panel, only when it specifies
     * sources; a post-synthesis project adds them after its sources), then the simulators'
     * compiled-library paths are set.
     */
    final void finishRtlSetup() {
        // The condition matches the one under which onPageShow describes RTL sources.
        if (wizard.projectNamePage.isRtlSelected() && !wizard.projectNamePage.isSkipSourcesSelected())
            createConstraintFiles();
        compileSimulatorLibraries();
    }

	@Override
	protected void onPageShow() {

		// Cleared first so that showing the page again does not duplicate lines.
		clearContent();
        addTitleLabel(TITLE, PaResourceKeys.NewProjectWizard_NEW_PROJECT_SUMMARY);
        addGap(); addGap();

        describeNewProject(); addGap(); addGap();
        
   
        // Lab mode shows only source counts and the Finish hint, then returns before any device
        // lookup.
        if(HSystem.isLabtoolsStandaloneMode()) {
        	// verify any sources
        	describeSourceCounts(); addSpace();
        	addLabel("To create the project, click Finish", PaResourceKeys.NewProjectWizard_TO_CREATE_PROJECT_CLICK_FINISH);
        	return;
        } else {
        // verify any sources
        if( wizard.projectNamePage.isRtlSelected() && !wizard.projectNamePage.isSkipSourcesSelected() ) {
        	describeRtlSources();
        } else if ((wizard.projectNamePage.isNetlistSelected() && wizard.projectNamePage.isSkipSourcesSelected()) || !wizard.projectNamePage.isNetlistOrIseSelected()) {
            // Reached for a netlist project that skipped sources, or for a project for which
            // isNetlistOrIseSelected is false; only a pin-planning project then lists ports.
            if( wizard.projectNamePage.isPinPlanningSelected()) {
                describePorts();
            }
        } else {
            // Remaining case: isNetlistOrIseSelected holds and the project is not a netlist one
            // with sources skipped, so gate-level sources are listed.
            describeGateSources();
        }

        boolean hasSources = wizard.projectNamePage.isNetlistSelected() || wizard.projectNamePage.isRtlSelected();
        
        // Constraints are listed for a netlist or RTL project that did not skip sources, or for a
        // project of neither kind when isIseResultsSelected holds.
        if ((!hasSources || !wizard.projectNamePage.isSkipSourcesSelected()) && (hasSources || wizard.projectNamePage.isIseResultsSelected())) {
            describeConstraints();
        
            addGap(); addGap();
        }
        	
        
        // At most one of the three import summaries is shown, tested in this order.
        if ( wizard.projectNamePage.isIseResultsSelected()) {
            String iseResultsDir = wizard.optionsPage.getPlacementPath();
            String summaryLine = "ISE Placement results will be imported from '" + iseResultsDir + "'";
            String msg = "ISE Placement results will be imported";
            addComponentPanel(summaryLine, PaResourceKeys.NewProjectWizard_ISE_PLACEMENT_RESULTS_WILL_BE_IMPORTED);

            addGap(); addGap();
            // The timing line follows only when timing import is enabled on the options page.
            if ( wizard.optionsPage.isTimingImportEnabled()) {
                String timingResultsDir = wizard.optionsPage.getTimingPath();
                summaryLine = "ISE Timing results will be imported from '" + timingResultsDir + "'";
                msg = "ISE Timing results will be imported";
                addComponentPanel(summaryLine, PaResourceKeys.NewProjectWizard_ISE_TIMING_RESULTS_WILL_BE_IMPORTED);
                addGap(); addGap();
            }
        } else if ( wizard.projectNamePage.isImportProjectSelected() ) {
            String projectSettingsDirectory = wizard.finishPage.getProjectFilePath();

            // The flow label follows the finish page's selection and falls back to the last label
            // when neither of the first two is chosen.
            String flowStr = "";
            if(wizard.finishPage.isSynplifySelected()) {
                flowStr = "Synplify";
            } else if(wizard.finishPage.isXstSelected()) {
                flowStr = "XST";
            } else {
                flowStr = "ISE";
            }
            
            String summaryLine = flowStr + " settings will be imported from '" + projectSettingsDirectory + "'";
            String msg = flowStr + " settings will be imported";
            addComponentPanel( summaryLine, PaResourceKeys.NewProjectWizard_SYNPLIFY);

            addGap(); addGap();
            summaryLine = "Imported sources will ";
            msg = "Imported sources will ";

            // "not " is inserted when copy is unselected, giving "Imported sources will not be
            // imported to the project directory.".
            if (!wizard.finishPage.isCopySelected()) {
                summaryLine += "not ";
                msg += "not ";
            }

            summaryLine += "be imported to the project directory.";
            msg += "be imported to the project directory.";

            HResource key = wizard.finishPage.isCopySelected() ? PaResourceKeys.NewProjectWizard_IMPORTED_SOURCES_WILL_NOT_BE_IMPORTED : PaResourceKeys.NewProjectWizard_IMPORTED_SOURCES_WILL_BE_IMPORTED;
            addComponentPanel(summaryLine, key);

            addGap(); addGap();
        } else if ( wizard.projectNamePage.isRtlImportSelected() && !wizard.portsPage.isNone() ) {
            String importSource = "";

            importSource = wizard.portsPage.getProjectFilePath();

            String summaryLine = "Project information will be imported from '" + importSource + "'";
            String msg = "Project information will be imported";
            addComponentPanel(summaryLine, PaResourceKeys.NewProjectWizard_PROJECT_INFORMATION_WILL_BE_IMPORTED);
            addGap(); addGap();
        }
        }
        // Part details appear unless settings are imported or an RTL import has a ports-page
        // source, which is the complement of the last two import branches above.
        if (!wizard.projectNamePage.isImportProjectSelected() && (!wizard.projectNamePage.isRtlImportSelected() || wizard.portsPage.isNone())) {
            DeviceInfo2 currentDevice = wizard.projectNamePage.getDevice();
            BoardPart currentBoard = wizard.projectNamePage.getBoard();
            
            // Without a chosen device, the board's part is used, so a board must be selected in
            // that case.
            if (currentDevice == null) {
                currentDevice = currentBoard.getPart();
            }
            
            Arch arch = currentDevice.getArch();
            String familyname = currentDevice.getFamily();
            // The family is looked up by name; a null result leaves the Family line out.
            DeviceInfo ae = DeviceInfo.byName(familyname);

            String strDevicePrefix = "";
            
            // With the device filter active and a board accepted by isXcuDevice, only the board's
            // display name is shown.
            if (DeviceListFilter.isDeviceFilterActive() && DeviceListFilter.isXcuDevice(currentBoard) ){
                strDevicePrefix = "Board";
                strDevicePrefix += ": " + currentBoard.getDisplayName();
            } else {
                // Otherwise a multi-line block is built, e.g. with no board and no family:
                // "...project:\nDefault Part: P\nProduct: A\nPackage: K\nSpeed Grade: S".
                strDevicePrefix = "The default part and product family for the new project:";
                strDevicePrefix += (currentBoard != null) ? ("\nDefault Board: " + currentBoard.getDisplayName()) : "";
                strDevicePrefix += "\nDefault Part: " + currentDevice.getName() + "\nProduct: " + arch.getPrettyName()
	                + (ae != null ? ("\nFamily: " + ae) : "") + "\nPackage: " + currentDevice.getPackageName() + "\nSpeed Grade: "
	                        + currentDevice.getSpeedGrade();
            }
            
            // The panel is passed a null resource key.
            addComponentPanel(strDevicePrefix , (HResource) null);
            BoardConnectionPairVector connV = wizard.projectNamePage.getProjectPart();
            
            // Connections are listed only when there is a board and the connection vector is not
            // empty.
            if (currentBoard != null && !connV.isEmpty()) {
                JPanel panel = new JPanel();
                panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                panel.setBorder(SwingUtils.createEmptyBorder(0,3,0,0));
                HLabel label = new HLabel("Board connections will be created:", PaResourceKeys.NewProjectWizard_BOARD_CONNECTIONS_WILL_BE_CREATED);
                panel.add(label);

                // Each pair becomes one row: first name, gray arrow, second name. The asserts
                // expect every first item to be on the current board and every second to be
                // non-null.
                for (Iterator<BoardConnectionPair> it = connV.createIterator(); it.hasNext();) {
                    BoardConnectionPair conn = it.next();
                    assert currentBoard.equals(conn.getFirst().getBoard());
                    JPanel connPanel = new JPanel();
                    // Left alignment keeps the rows lined up in the vertical box.
                    connPanel.setAlignmentX(0f);
                    connPanel.setBorder(SwingUtils.createEmptyBorder(0,2,0,0));
                    connPanel.setLayout(new BoxLayout(connPanel, BoxLayout.X_AXIS));
                    connPanel.add(new JLabel(conn.getFirst().getName()));
                    JLabel arrowLabel = new JLabel(HIcon.ARROW_GRAY.getIcon());
                    arrowLabel.setBorder(SwingUtils.createEmptyBorder(1, 6, 1, 6));
                    connPanel.add(arrowLabel);
                    assert conn.getSecond() != null : "2nd in conn pair can be null when removing existing connection but that should never happen in NPW";
                    connPanel.add(new JLabel(conn.getSecond().getName()));
                    
                    panel.add(connPanel);
                }
                String title = "Connections";
                addGap(); addGap();
                addComponentPanel(panel, PaResourceKeys.NewProjectWizard_CONNECTIONS);
            }
            
        }
        
        // The block-design line appears only for a template project that creates a block design.
        if (wizard.projectNamePage.isTemplateSelected() && wizard.templatePage.isCreateBlockDesign()) {
            addGap(); addGap();
            String summaryLine = "A new block design will be created based on the \"" + wizard.templatePage.getSelectedTemplate().getDisplayName() + "\" IP Integrator template.";
            String msg = "A new block design will be created based on the IP Integrator template.";
            addComponentPanel(summaryLine, PaResourceKeys.NewProjectWizard_NEW_BLOCK_DESIGN_WILL_BE_CREATED_BASED);
        }

        // Every non-lab summary ends with the Finish hint.
        addSpace();
		addLabel("To create the project, click Finish",PaResourceKeys.NewProjectWizard_TO_CREATE_PROJECT_CLICK_FINISH);
    }

	/**
	 * Lists RTL source counts from the sources page, including subdirectories when that option is
	 * set, then the top-module line when a top module is to be set and has a name.
	 */
	private void describeRtlSources() {
		describeSourceFiles(DesignKind.RTL, wizard.sourcesPage.getFiles(true),
							wizard.sourcesPage.getSourcesPanel().isAddSubdirsSelected());
    	if (wizard.projectNamePage.isSetTopModule() && wizard.portsPage.getTopModuleName() != null) {
            addGap(); addGap();
            // Assigns a static field of HResourceUtils before the line is added, so the value
            // stays set for any later reader.
            HResourceUtils.ms_tipUseCaption = "The top module name will be set to";
            String summaryLine = "The top module name will be set to '" + wizard.portsPage.getTopModuleName() + "'";
			addComponentPanel(summaryLine, PaResourceKeys.NewProjectWizard_TOP_MODULE_NAME_WILL_BE_SET);
        }

        addGap(); addGap();
	}
	
	/**
	 * Lab-mode counts come from the labtools page, with getSourceFiles called with false.
	 */
	private void describeSourceCounts() {
		describeCounts(wizard.labtoolsPage.getSourceFiles(false).size(), wizard.labtoolsPage.getSourceDirectories().size() );
		addGap(); addGap();
	}

    /**
     * Expands directories into files for the given kind, then counts three categories with
     * SourceFileTypes predicates and adds one line per non-zero count. Consecutive lines are
     * separated by gaps, e.g. 2 design and 1 other file give "2 Block Design files will be
     * added.", a gap, then "1 other source file will be added.".
     */
    private void describeSourceFiles(DesignKind type, List istrFiles, boolean useChildDir)
    {
    	Collection files = SourceFileTypes.expandDirectories(type, istrFiles, useChildDir);
    	
		long designFiles = 
		    files.stream().filter(SourceFileTypes.isDesignSource).count();
		if ( designFiles > 0 ) {
	        String title = designFiles + " Block Design file";
	        // A plural "s" is added only when the count is above one.
	        if (designFiles > 1) {
	            title += "s";
	        }
	        title += " will be added.";
	        addComponentPanel(title, (HResource) null);
		}
		
		long iseFiles = 
		    files.stream().filter(SourceFileTypes.isConstraintFile).count();
		if ( iseFiles > 0 ) {
			if ( designFiles>0 ) {
				addGap(); addGap();
			}
	        String title = iseFiles + " Configurable IP file";
	        if (iseFiles > 1) {
	            title += "s";
	        }
	        title += " will be added.";
	        addComponentPanel(title, (HResource) null);
		}

		long otherFiles = 
		    files.stream().filter(SourceFileTypes.isOtherFile).count();
		if (otherFiles > 0L) {
	        String title = Long.toString(otherFiles);
	        // "other" is added only after an earlier line, e.g. 3 files alone give "3 source files
	        // will be added.".
	        if ((iseFiles > 0) || (designFiles > 0)) {
	            addGap(); addGap();
	            title += " other";
	        }
	        title += " source file";
	        if (otherFiles > 1) {
	            title += "s";
	        }
	        title += " will be added.";
	    	addComponentPanel(title, (HResource) null);
		}

        String msg = "No source files or directories will be added. Use Add Sources to add them later.";

        // Shown only when expansion yields no files; files that match none of the three predicates
        // produce no line at all.
        if (files.isEmpty()) {
            addTextPanel(msg, PaResourceKeys.NewProjectWizard_NO_SOURCE_FILES_OR_DIRECTORIES_WILL);
        }
    }

    /**
     * Example: 1 file and 2 directories give "1 source file will be added.", a gap, then "2 source
     * directories will be added.".
     */
    private void describeCounts( int numFiles, int numDirectories ) {
        if( numFiles > 0 ) {
        	StringBuilder builder = new StringBuilder(numFiles + " source file");
            if (numFiles > 1) {
                builder.append("s");
            }
            builder.append(" will be added.");
        	addComponentPanel(builder.toString(),(HResource) null);	
        }
        if( numDirectories > 0 ) {
        	if( numFiles > 0 ) {
        		addGap(); addGap();
        	}
        	StringBuilder builder = new StringBuilder(numDirectories + " source director");
            // The singular "y" is used only for exactly one directory.
            builder.append((numDirectories == 1) ? "y" : "ies");
            builder.append(" will be added.");
        	addComponentPanel(builder.toString(),(HResource) null);	
        }
        
        String msg = "No source files or directories will be added. Use Add Sources to add them later.";

        // The empty message appears only when both counts are zero.
        if ( (numFiles + numDirectories) == 0) {
            addTextPanel(msg, PaResourceKeys.NewProjectWizard_NO_SOURCE_FILES_OR_DIRECTORIES_WILL);
        }
    }

	/**
	 * Gate-level counterpart of describeRtlSources: it reads files from the project-type page and
	 * adds no top-module line.
	 */
	private void describeGateSources() {
		describeSourceFiles(DesignKind.GATE, wizard.projectTypePage.getFiles(true),
							wizard.projectTypePage.getSourcesPanel().isAddSubdirsSelected());
        addGap(); addGap();
	}

    // Summarizes constraints files
    private void describeConstraints() {
        // Counts every name, including "<Local to Project>" ones, e.g. 1 gives "1 constraints file
        // will be added.".
        int size = wizard.ioPlanningPage.getFileNames().size();
        if( size > 0 ) {
        	StringBuilder builder = new StringBuilder(size + " constraints file");
            if (size > 1) {
                builder.append( "s");
            }
            builder.append( " will be added.");
        	addComponentPanel(builder.toString(),(HResource) null);	
        }
        String msg = "No constraints files will be added. Use Add Sources to add them later.";

        if ( size == 0 ) {
            addTextPanel(msg, PaResourceKeys.NewProjectWizard_NO_CONSTRAINTS_FILES_WILL_BE_ADDED);
        }
    }

    // Summarizes ports to create
    private void describePorts() {
        String msg = "";
        // XDC is tested before CSV, and only the file's last path element appears in the line.
        if( wizard.constraintsPage.isXdcSelected() ) {
            String xdcFileName = wizard.constraintsPage.getXdcFileName();

            // getName keeps only the last path element, e.g. "/a/b/pins.xdc" gives "pins.xdc".
            File f = new File( xdcFileName );
            String fileName = f.getName();

			StringBuilder builder = new StringBuilder();
			builder.append("Ports will be imported from the XDC File '");
			builder.append(fileName).append("'.");
			msg = builder.toString();
			addComponentPanel(msg, PaResourceKeys.NewProjectWizard_PORTS_WILL_BE_IMPORTED_FROM_XDC);
        } else if ( wizard.constraintsPage.isCsvSelected() ) {
            String csvFileName = wizard.constraintsPage.getCsvFileName();
    
            File f = new File( csvFileName );
            String fileName = f.getName();
            
            msg = "Ports will be imported from the CSV File";
            String fullMsg =  msg + " '"+fileName+"'.";
            
            addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_PORTS_WILL_BE_IMPORTED_FROM_CSV);
        } else {
            msg = "No ports will be imported.";
            addTextPanel(msg, PaResourceKeys.NewProjectWizard_NO_PORTS_WILL_BE_IMPORTED);
        }
        
        addGap(); addGap();
    }
	
	/**
	 * Picks the project-kind sentence by testing lab mode, then post-synthesis, pin planning,
	 * import and template, with RTL as the fallback; the first match wins.
	 */
	protected void describeNewProject() {
		String msg = "";
		String projectName = wizard.flowPage.getProjectName();
		
		if( HSystem.isLabtoolsStandaloneMode() ) {
			msg =  "A new Lab Edition project will be created.";
			String fullMsg = "A new Lab Edition project named '" + projectName
			+ "' will be created.";
			addComponentPanel( fullMsg,  PaResourceKeys.NewProjectWizard_NEW_LAB_EDITION_PROJECT_WILL_BE_CREATED);
		}else if( wizard.projectNamePage.isNetlistOrIseSelected() ) {
            msg = "A new post-synthesis project will be created.";
			String fullMsg = "A new post-synthesis project named '" + projectName
	                + "' will be created.";
			addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_NEW_POST_SYNTHESIS_PROJECT_WILL_BE);
        } else if( wizard.projectNamePage.isPinPlanningSelected()){
            msg = "A new I/O Planning project will be created.";
			String fullMsg = "A new I/O Planning project named '" + projectName
		                                + "' will be created.";
			addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_NEW_IO_PLANNING_PROJECT_WILL_BE_CREATED);
        } else if ( wizard.projectNamePage.isImportProjectSelected() ) {
			msg = "A new project will be created.";
			String fullMsg = "A new project named '" + projectName
		                                + "' will be created.";
			addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_NEW_PROJECT_WILL_BE_CREATED);
        } else if (wizard.projectNamePage.isTemplateSelected()) {
        	msg = "A new template project will be created.";
        	// The template sentence also names the selected template's display name.
        	String fullMsg = "A new project named '" + projectName + "' " + "will be created from the '" + wizard.templatePage.getSelectedTemplate().getDisplayName() + "' template.";
			addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_NEW_TEMPLATE_PROJECT_WILL_BE_CREATED);        	
        } else {
			msg = "A new RTL project will be created.";
			String fullMsg = "A new RTL project named '" + projectName
		                                + "' will be created.";
			addComponentPanel( fullMsg, PaResourceKeys.NewProjectWizard_NEW_RTL_PROJECT_WILL_BE_CREATED);
        }
	}
	
}
