/*
 * Static entry points that pass project-level operations to native command bindings or to Tcl
 * commands, covering create, open, save, archive, close, part, board, simulation and source
 * settings. Most methods that take a Project first make it current through setCurrentProject,
 * because the native calls that follow get no project pointer and act on the current project. In
 * standalone lab-tools mode, setting the current project and save-as go through the salt bindings,
 * and closing goes through the hardware commands. Open, save-as and archive check their path
 * first, and a Windows UNC path shows an error dialog and stops the operation. Methods that turn a
 * native int result into a boolean report success only for zero.
 */
package ui.cmd;

import com.google.common.collect.Collections2;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.BoardConnectionPair;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.design.DesignGroup;
import ui.data.design.DesignKind;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.data.device.DeviceInfo2;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.frmwork.designcmds;
import ui.frmwork.prjcmdsi;
import ui.frmwork.saltcmdsi;
import ui.project.Project;
import ui.project.ProjectUpdateMode;
import ui.project.projecti;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

public class ProjectCommands {
    
    /**
     * Always passes true as the undoing flag; call applyCurrentProject directly to pass false.
     */
    public static void setCurrentProject(Project _prj) {
        applyCurrentProject(_prj, true);
    }
    
    public static void applyCurrentProject(Project _prj, boolean _undoing) {
        // A null project is ignored, so whatever project was current stays current.
        if (_prj == null) return;
        // Standalone lab-tools mode uses the salt binding, and every other mode uses the project
        // binding; both receive the project's native pointer.
        if (HSystem.isLabtoolsStandaloneMode()) {
            saltcmdsi.SALTCmds_setCurrentProject(_prj.getCPtr(), _undoing);
        } else {
            prjcmdsi.ProjectCmds_setCurrentProject(_prj.getCPtr(), _undoing);
        }
    }
    
    public static Project getCurrentProject() {
        PlanAhead pa = PlanAhead.sharedInstance();
        
        return pa.getCurrentProject();
    }
    
    public static Project createProject2(String _name, 
                                         String _location, 
                                         DeviceInfo2 _part, 
                                         BoardPart _board, 
                                         boolean _reportError) throws CommandFailedException {
        // Passes null as the board connections.
        return createProjectWithOptions(_name, _location, _part, _board, _reportError, null);
    }
    
    public static Project createProjectWithOptions(String _name, 
                                                   String _location, 
                                                   DeviceInfo2 _part, 
                                                   BoardPart _board, 
                                                   boolean _useDefaultLayout, 
                                                   BoardConnectionPairVector _boardConnections) throws CommandFailedException {
        PlanAhead pa = PlanAhead.sharedInstance();
        
        // The shared PlanAhead instance does the creation and returns the new project.
        return pa.createProject(_name, _location, _part, _board, _useDefaultLayout, _boardConnections);
    }
    
    public static boolean archiveProject(Project _prj, 
                                         String _path, 
                                         String _name, 
                                         boolean _background, 
                                         boolean _overwrite, 
                                         boolean _includeLocalLibraries, 
                                         boolean _includeImplementationResults) {
        // On Windows a UNC path returns false here, after the dialog, before the project is made
        // current.
        if (!checkNotUncPath(_path, "Archive Project")) return false;
        
        setCurrentProject(_prj);
        
        // The native argument order differs from this method's parameters: the third argument is
        // always true and _overwrite goes last. A zero return code counts as success.
        return prjcmdsi.ProjectCmds_archiveProject(_path, _name, true, _background, _includeLocalLibraries, _includeImplementationResults, _overwrite) == 0;
    }

    /**
     * Each import returns true only when its native command returns zero.
     */
    public static boolean importXise(String _xise_file, boolean _force) throws CommandFailedException {
        return prjcmdsi.ProjectCmds_importXise(_xise_file, _force) == 0;
    }
    
    public static boolean importXst(String _xst_file, boolean _force) throws CommandFailedException {
        return prjcmdsi.ProjectCmds_importXst(_xst_file, _force) == 0;
    }
    
    public static boolean importSynplify(String _prj_file, boolean _force) throws CommandFailedException {
        return prjcmdsi.ProjectCmds_importSynplify(_prj_file, _force) == 0;
    }

    public static void setDesignMode(Project _prj, DesignKind _mode) {
        // Applies the mode, as the enum's numeric id, to the design manager's default source set;
        // the project is not made current first.
        designcmds.HTCDesignCommands_setDesignMode(_prj.getDesignMgr().getDefaultSrcSet().getCPtr(), _mode.m_id);
    }
    
    public static void setEdifTopFile(Project _prj, DesignGroup _dg, String _edif_file) {
        // Looks the EDIF file up among the project's sources so it can be enabled before it
        // becomes the top file.
        SourceFile sf = _prj.getDesignMgr().findSourceFile(new File(_edif_file));
        
        // A known but disabled file is enabled through a one-element list; a file not found (null)
        // skips this step and is still set as the EDIF top.
        if (sf != null && !sf.isEnabled()) {
            setCurrentProject(_prj);
            
            SrcFileList enabled_sources = new SrcFileList();
            
            enabled_sources.add(sf);
            designcmds.HTCDesignCommands_setEnabled(enabled_sources.getCPtr(), true);
        }
        
        // Without an explicit design group, the default source set receives the top file.
        if (_dg == null)
            _dg = _prj.getDesignMgr().getDefaultSrcSet();
        
        designcmds.HTCDesignCommands_setEdifTopFile(_dg.getCPtr(), _edif_file);
    }
    
    public static Project openProject(String _based_on, boolean _background, Object _device_board) {
        // Only a DeviceInfo2, a BoardPart or null is accepted; any other object returns null
        // before anything is opened.
        if (!(_device_board instanceof DeviceInfo2) && !(_device_board instanceof BoardPart) && _device_board != null) return null;
        
        // A Windows UNC path also returns null, after the error dialog.
        if (!checkNotUncPath(_based_on, "Open Project")) return null;
        return PlanAhead.sharedInstance().openProject(_based_on, _background, _device_board);
    }
    
    public static void closeProject(Project _prj, boolean _background) {
        // Marks the project as closing before the wait below, and keeps a running robot waiting
        // from here until the end of this method.
        _prj.setClosing(true);
        
        if (HSystem.isRobotRunningMode()) {
            HSystem.setRobotShouldWait(true);
        }
        
        // Wait until the project's sources are no longer busy
        if (_prj.getDesignMgr() != null) {
            // Polls every 200 ms with no upper bound until the design manager is no longer busy.
            while (_prj.getDesignMgr().isBusy()) {
                HSystem.sleep(200);
            }
        }
        
        if (!HSystem.isLabtoolsStandaloneMode()) {
            setCurrentProject(_prj);    
            prjcmdsi.ProjectCmds_closeProject(_background);
        } else {
            // Standalone lab-tools mode closes through the hardware commands and does not make the
            // project current.
            HwCommands.closeProject();
        }

        // Releases the robot wait set at the start of the close.
        if (HSystem.isRobotRunningMode()) {
            HSystem.setRobotShouldWait(false);
        }
    }

    public static void setBoardConnections(Project _prj, BoardConnectionPairVector _board_connections) {
        setCurrentProject(_prj);
        BoardPart current_board = _prj.getBoard();
        
        BoardConnectionPairVector filtered_board_connections = new BoardConnectionPairVector();
        // Keeps only pairs whose first endpoint is on the project's current board; for example,
        // with board A current, a pair starting on A is kept and a pair starting on B is dropped.
        for (Iterator iter = _board_connections.createIterator(); iter.hasNext();) {
            BoardConnectionPair bcp = (BoardConnectionPair) iter.next();
            
            if (bcp.getFirst().getBoard().equals(current_board))
                filtered_board_connections.pushBack(bcp);
        }
        
        // A project without a board passes 0 as the native board pointer.
        projecti.ProjUtils_setBoardConnections(_prj.getCPtr(), 
                                               (current_board != null) ? current_board.getCPtr() : 0, 
                                               filtered_board_connections.getCPtr());
    }
    
    public static void setBoard(Project _prj, BoardPart _board) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setBoard(_board.getCPtr());
        // NGC stays enabled only when the project has a part whose architecture does not mark NGC
        // as unsupported.
        HSystem.setNgcEnabled((_prj != null) && (_prj.getPart() != null) && (!_prj.getPart().getArch().isNgcUnsupported()));
    }

    public static void setPart(Project _prj, DeviceInfo2 _part) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setPart(_part.getCPtr());
        // NGC is enabled only for a non-null part whose architecture supports it.
        HSystem.setNgcEnabled((_part != null) && (!_part.getArch().isNgcUnsupported()));

        // Non-project mode applies the part to the current and simulation runs; project mode to the active run.
        if (_prj.isNonProjectMode()) {
            DesignLoader.applyChangesToRuns(_prj, null, null, null, _part, null, null, true, false);
        } else {
            DesignLoader.applyChangesToRun(_prj, _prj.getCurrentExperimentRun(), null, null, null, _part, null, null, true, false);
        }
    }

    public static void saveProjectAs(Project _prj, String _name, String _dest_dir, boolean _background) {
        saveProjectAsWithOptions(_prj, _name, _dest_dir, true, _background);
    }
    
    public static void saveProjectAsWithOptions(Project _prj, 
                                                String _name, 
                                                String _dest_dir, 
                                                boolean _background, 
                                                boolean _current_project) {
        
        // A Windows UNC destination stops here; only the dialog reports it, since this method
        // returns nothing.
        if (!checkNotUncPath(_dest_dir, "Save Project As")) return;
        
        setCurrentProject(_prj);
        
        // Standalone lab-tools saves through the salt binding, which takes no background flag.
        if (HSystem.isLabtoolsStandaloneMode()) {
            saltcmdsi.SALTCmds_saveProjectAs(_name, _dest_dir, _current_project);
        } else {
            prjcmdsi.ProjectCmds_saveProjectAs(_name, _dest_dir, _current_project, _background);
        }
    }
    
    public static void openAndSaveProject(String _src_dir, String _name, String _dest_dir, Object _device_board) {
    	assert (_device_board instanceof DeviceInfo2) || (_device_board instanceof BoardPart) || _device_board == null;
    	
        // Message Project 1-200 is set to INFO for the duration of the open, then set to
        // CRITICAL_WARNING afterwards.
        MessageManager.setSeverity("Project 1-200", Status.INFO);
        // Opens in the background; an invalid device or board or a UNC path makes openProject
        // return null.
        Project prj = openProject(_src_dir, true, _device_board);
        MessageManager.setSeverity("Project 1-200", Status.CRITICAL_WARNING);
        // A failed open gives a null project here, and nothing is saved.
        if (prj == null) return;
        saveProjectAs(prj, _name, _dest_dir, true);
    }

    public static void setWebtalkUser(boolean _enable) {
        // Builds the Tcl command, for example config_webtalk -user on, and runs it through the
        // shared commands processor.
        String cmd = "config_webtalk -user " + (_enable ? "on" : "off");
        CommandsProcessor cp = CommandsProcessor.sharedInstance();
        cp.execTclCommand(cmd);
    }    
    
    public static boolean doesIpProjectExist(String _ip_name) {
        return prjcmdsi.ProjectCmds_doesIPProjectExist(_ip_name);
    }
    
    public static String getIpProjectPath(String _ip_name) {
        return prjcmdsi.ProjectCmds_getIPProjectPath(_ip_name);
    }
    
    public static void setActiveSimSet(String _simset) {
        prjcmdsi.ProjectCmds_setActiveSimSet(_simset);
    }

    public static void setActiveConstrSet(String _constrset) {
        prjcmdsi.ProjectCmds_setActiveConstrSet(_constrset);
    }
    
    /**
     * Returns false after an error dialog titled with _dialog only on Windows with a UNC path; on
     * other systems every path passes.
     */
    private static boolean checkNotUncPath(String _path, String _dialog) {
        if (HSystem.isWindows() && HFileUtils.isUNCPath(_path)) {
            MessageDialogs.showMessageDialog(HSystem.getActiveTopLevelWindow(), "UNC paths are not supported. Please use a mapped drive.", _dialog, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public static void exportBdSynth(Project _prj, Collection _file_list) {
        // Keeps only block design sources; with none, the current project is not changed and no
        // command runs.
        Collection bd_list = Collections2.filter(_file_list, new BdSynthFilter());
        if (!bd_list.isEmpty()) {
            setCurrentProject(_prj);
            CommandsProcessor cmdSink = CommandsProcessor.sharedInstance();
            for (Iterator iterator = bd_list.iterator(); iterator.hasNext();) {
                SourceFile file = (SourceFile) iterator.next();
                // Runs one Tcl command per block design, for example export_bd_synth [get_files
                // {top.bd}] for a file named top.bd.
                cmdSink.execTclCommand("export_bd_synth [get_files {" + file.getName() + "}]");
            }
        }
    }

    public static void setTargetSim(Project _prj, String _tcl_opt) {
        // Any option containing modelsim in any letter case is replaced by QuestaSim/ModelSim, so
        // ModelSim SE becomes QuestaSim/ModelSim; other names pass through unchanged.
        if (Strings.isValid(_tcl_opt) && _tcl_opt.toLowerCase().contains("modelsim")) _tcl_opt = "QuestaSim/ModelSim";
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setTargetSim(_tcl_opt);
    }

    public static void exportSimulation(Project _prj, Collection _file_list, boolean _include_scripts) {
        // Keeps block design and IP sources; with none, no command runs and the current project is
        // not changed.
        Collection bd_list = Collections2.filter(_file_list, new SimExportFilter());
        if (!bd_list.isEmpty()) {
            setCurrentProject(_prj);
            CommandsProcessor cmdSink = CommandsProcessor.sharedInstance();
            String tclCmd = "export_simulation -force ";
            // Builds the command, for example: export_simulation -force -export_source_files
            // -of_objects  {a} {b} -directory {d}
            if (_include_scripts) tclCmd += "-export_source_files ";
            tclCmd += "-of_objects ";
            for (Iterator iterator = bd_list.iterator(); iterator.hasNext();) {
                SourceFile file = (SourceFile) iterator.next();
                // Each name is added as a space and a braced name, so the first name follows two
                // spaces.
                tclCmd += (" {" + file.getName() + "}");
            }
            String exportDir = _prj.getProjSimExportDir();
            // The directory option is added only when the project has a valid export directory.
            if (Strings.isValid(exportDir)) tclCmd += (" -directory {" + exportDir + "}");
            cmdSink.execTclCommand(tclCmd);
        }
    }

    public static void setCompiledLibDirPath(Project _prj, String _sim, String _path) {
    	// The project is made current first, because the native call receives only the simulator
    	// name and path.
    	setCurrentProject(_prj);
    	prjcmdsi.ProjectCmds_setCompiledLibDirPath__SWIG_1(_sim, _path);
    }
    
    public static void setSimulatorLanguage(Project _prj, String _sim_language) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setSimulatorLanguage(_sim_language);
    }
    
    public static void setTargetLang(Project _prj, String _target_lang) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setTargetLang(_target_lang);        
    }
    
    public static void setDefaultLibrary(Project _prj, String _library) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setDefaultLibrary(_library);
    }
    
    public static void setEnableCoreContainer(Project _prj, boolean _value) {
        setCurrentProject(_prj);
        prjcmdsi.ProjectCmds_setEnableCoreContainer(_value);
    }
    
    public static void syncCoreContainerPreference(Project _prj) {
        // Only a stored USE_CORE_CONTAINER_FOR_IP preference triggers a sync; without one the
        // project setting is left alone.
        Preferences pref = Preferences.getInstance();
        String key = "USE_CORE_CONTAINER_FOR_IP";
        
        if (pref.hasPreference(key)) {
            setCurrentProject(_prj);
            boolean prj_value = prjcmdsi.ProjectCmds_getEnableCoreContainer(_prj.getCPtr());
            // The project value serves as the default, and the project is written only when the
            // two differ; for example, preference true and project false calls
            // setEnableCoreContainer with true.
            boolean pref_value = pref.getPreference(key, prj_value);
            if (pref_value != prj_value) {
                setEnableCoreContainer(_prj, pref_value);
            }
        }
    }
    
    public static void setProjectSimExportDir(Project _prj, String _sim_exportDir) {
    	setCurrentProject(_prj);
    	prjcmdsi.ProjectCmds_setProjectSimExportDir(_sim_exportDir);
    }
    
    public static void setIpStaticUsePreCompiledLibs(boolean _use_compiled_libs) {
    	prjcmdsi.ProjectCmds_setIpStaticUsePreCompiledLibs(_use_compiled_libs);
    }
    
    public static void setGenerateUpgradeLog(boolean _generate_log) {
    	prjcmdsi.ProjectCmds_setGenerateUpgradeLog(_generate_log);
    }
    
	public static void setSourceMgmtMode(Project _prj, ProjectUpdateMode _update_mode) {
    	setCurrentProject(_prj);
		// Passes the update mode's numeric id to the native command.
		prjcmdsi.ProjectCmds_setSourceMgmtMode(_update_mode.getID());
    }
}
