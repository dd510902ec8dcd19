/*
 * Static entry points that turn project, file-set, IP and design requests into calls on the native
 * command layer (designcmds, ipcmds, writecmdi). Java collections of File or SourceFile are
 * converted into StringVector or SrcFileList objects, and their getCPtr() handles are passed
 * across. Many methods first call ProjectCommands.setCurrentProject, and design-level methods call
 * SdcCommands.setCurrDesignFromFloorplan or setCurrentDesignContext, so the native command acts on
 * that project or design. Several setters compare old and new state before issuing a native
 * update, for example the top module, the language options and the elaboration flags. A library is
 * assigned after adding or importing sources by recording the group's files beforehand and then
 * tagging only the files that appear afterwards.
 */
package ui.cmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.data.design.BuildStage;
import ui.data.design.DesignDebug;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.DesignKind;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.data.design.SrcFileType;
import ui.data.design.SynthCheckpointMode;
import ui.data.device.ConfigMode;
import ui.data.device.ConfigModeMgr;
import ui.data.device.DeviceInfo2;
import ui.data.device.collections.ConfigModeVector;
import ui.data.device.collections.DeviceVector;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.data.rtl.RtlModule;
import ui.data.rtl.NameValue;
import ui.data.rtl.NameValueIter;
import ui.data.rtl.NameValueVector;
import ui.dlg.common.HFileView;
import ui.dlg.incremental.CheckpointOption;
import ui.dlg.addsource.SourceFileTypes;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.ipcmds;
import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.project.ProjectUpdateMode;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.checkpoint.CheckpointSaveTask;
import ui.jmodel.ConfigList;

/**
 * Holds no instance state. Every method is static and works on the objects passed in plus
 * whichever native current project or current design was last set.
 */
public class DesignCommands {
	/**
	 * These key strings are public, static and not final, so any caller can reassign them.
	 */
	public static String VERILOG_DIR = "verilog_dir";
	public static String VERILOG_DEFINE = "verilog_define";
	public static String VERILOG_UPPERCASE = "verilog_uppercase";
	public static String GENERIC = "generic";

	/**
	 * Passes an empty file list to the native add-sources command together with the group handle
	 * and the verilogOnly flag. Strict mode and recursive directory adding are off, and the scope
	 * is empty.
	 */
	public static void addSource(Project project, DesignGroup designGroup,
			boolean verilogOnly) {
		
		ProjectCommands.setCurrentProject(project);
  
  	StringVector files = new StringVector();
  	designcmds.HTCDesignCommands_addSources(designGroup.getCPtr(),
				files.getCPtr(), false /*strict*/, verilogOnly, "" /*scopeChoice*/, false /* addDirsRecursively */); 
	}
	
	/**
	 * Adds the files with an empty library name, which the full overload treats as no library
	 * assignment, so no file is tagged.
	 */
	public static void addSource(Project project, DesignGroup designGroup,
			Collection files, boolean copyToSourceDir, boolean notEmbedded) {
    addSource(project, designGroup, files, "", copyToSourceDir,
        notEmbedded);
	}

	/**
	 * Delegates with no_copy false. The IP-creation scope path is therefore never computed on this
	 * route, because that branch needs no_copy to be true.
	 */
	public static void addSource(Project project, DesignGroup designGroup,
			Collection files, String commaSeparatedLibraryNames,
			boolean copyToSourceDir, boolean notEmbedded) {
		addSource(project, designGroup, files, commaSeparatedLibraryNames,
				copyToSourceDir, notEmbedded, false /* no_copy */);
	}
	
	/**
	 * Canonicalises each File and expands directories for the project's design kind. The resulting
	 * paths are then added to the group through one native call. When a library name is given, the
	 * group's current files are recorded first, so that afterwards only the newly added files
	 * receive that library.
	 */
	public static void addSource(Project project, DesignGroup designGroup,
			Collection collectionOfFileObjects, String libraryName,
			boolean copyToSourceDir, boolean notEmbedded, boolean no_copy) {

		// Null or empty input returns before the current project is switched, so nothing changes
		// on the native side.
		if ((collectionOfFileObjects == null) || (collectionOfFileObjects.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		List oldList = new ArrayList();
		// The snapshot of existing files is taken only when a library will be set. Otherwise
		// oldList stays empty.
		if ((libraryName != null) && (!libraryName.isEmpty())) {
			for (SourceFile sf : designGroup.getSourceFiles())
				oldList.add(sf.getFile());
		}
		StringVector files = new StringVector();
		
  	for (Iterator i = collectionOfFileObjects.iterator(); i.hasNext(); ) {
  		// Every element must be a java.io.File; any other element type throws ClassCastException
  		// here.
  		File f = (File) i.next();
  		// The native list holds path strings, so each File is turned into its canonical path
  		// before it is pushed.
  		String fileCanPath = HFileUtils.getCanonicalPath(f, false, true);
  		files.pushBack(fileCanPath);
  	}
  	// expandDirectories receives RTL for RTL projects, GATE for gate-level projects and null
  	// otherwise, plus copyToSourceDir. If it yields nothing, no native call is made and no library
  	// is set.
  	StringVector expandedFiles =  SourceFileTypes.expandDirectories((project.isRtlDesign() ? DesignKind.RTL : (project.isGateDesign() ? DesignKind.GATE : null)), files, copyToSourceDir);
  	if (!expandedFiles.isEmpty()) {
  		String scopeChoice = "";
  		// The scope becomes the canonical IP creation location only for IP-only or IP-packager
  		// projects with no_copy set. Every other case keeps the empty scope.
  		if ((project.isIpOnlyProject() || project.isIpPackagerProject()) && no_copy) {
  			scopeChoice = HFileUtils.getCanonicalPath(IPServicesUtils.getIPCreateLocation(project));
  		}
  		// Directories were already expanded in Java above, and recursive adding is passed as
  		// false.
  		designcmds.HTCDesignCommands_addSources(designGroup.getCPtr(),
  				expandedFiles.getCPtr(), copyToSourceDir, notEmbedded, scopeChoice, false /* addDirsRecursively */);
  		// getFilesNotIn compares against the pre-add snapshot, so a file already in the group
  		// keeps its library. For example, with a.v in the group and a.v plus b.v added, only b.v
  		// is tagged.
  		if ((libraryName != null) && (!libraryName.isEmpty())) {
  			setLibrary(project, getFilesNotIn(designGroup, oldList), null,
  					libraryName);
  		}
  	}
	}

	/**
	 * Returns the group's SourceFile objects whose File is not in aList, in the group's iteration
	 * order. Matching uses aList.contains, which relies on File.equals, so it depends on getFile()
	 * giving the same path form before and after the add.
	 */
	private static List getFilesNotIn(DesignGroup designGroup, Collection aList) {
		List newList = new ArrayList();
		for (DesignIterator i = designGroup.fileIterator(); i.hasNext();) {
			SourceFile m = i.nextSrcFile();
			File f = m.getFile();
			if (!aList.contains(f)) {
				newList.add(m);
			}
		}
		return newList;
	}

	/**
	 * Creates each file with no group and no forced type. Then it assigns the library once for the
	 * whole batch, by matching file names against the default source set.
	 */
	public static void createSource(Project project, Collection files,
			String libName, boolean verilogOnly, boolean updatedDateBaseforLRM) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		Iterator i = files.iterator();
		while (i.hasNext()) {
			File f = (File) i.next();
			// Each per-file call gets a null library, so the library is set once below rather than
			// file by file.
			createSource(project, null, f, null, verilogOnly,
					updatedDateBaseforLRM);
		}
		if ((libName != null) && (!libName.isEmpty())) {
			// The files are passed as implFiles, so setLibrary matches them by file-name substring
			// against the default source set rather than taking SourceFile objects.
			setLibrary(project, null, new ArrayList(files), libName);
		}

	}

	/**
	 * Same as the overload that takes a forced type, with no forced type.
	 */
	public static void createSource(Project project,
			DesignGroup designGroup, File file, String libName,
			boolean verilogOnly, boolean updatedDateBaseforLRM) {
		createSource(project, designGroup, file, null, libName,
				verilogOnly, updatedDateBaseforLRM);
	}

	/**
	 * Asks the native layer to create a source from the file's bare name and a working directory.
	 * It can then force a file type and set a library.
	 */
	public static void createSource(Project project,
			DesignGroup designGroup, File file, SrcFileType forcedType,
			String libName, boolean verilogOnly, boolean updatedDateBaseforLRM) {
		ProjectCommands.setCurrentProject(project);
		StringVector files = new StringVector();

		// With updatedDateBaseforLRM true, the working directory stays empty and only the bare
		// name is sent. Otherwise the parent directory goes with it; for example, /p/src/top.v
		// gives the name top.v and the directory /p/src.
		String workingDir = "";
		if (!updatedDateBaseforLRM) {
			workingDir = file.getParent();
		}

		files.pushBack(file.getName());
		// A null group is sent as handle 0, and verilogOnly fills the last argument.
		designcmds.HTCDesignCommands_createSources(
				designGroup == null ? 0 : designGroup.getCPtr(), files
						.getCPtr(), workingDir, verilogOnly);
		// The type is changed only when it differs from the type SrcFileType derives from the file
		// itself. This branch looks the file up in designGroup, so forcing a type needs a non-null
		// group.
		if (forcedType != null) {
			SrcFileType kind = SrcFileType.fromFile(file);
			if (kind != forcedType) {
				SourceFile src = designGroup.findFile(file);
				setType(project, src, forcedType.toString());
			}
		}
		// The library is applied through setLibrary's implFiles path, which matches by name
		// against the default source set.
		if ((libName != null) && (!libName.isEmpty())) {
			ArrayList l = new ArrayList(1);
			l.add(file);
			setLibrary(project, null, l, libName);
		}
	}

	/**
	 * Creates a source file set identified only by the given name in the current project.
	 */
	public static void createSrcSet(Project project, String name) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_createSrcFileSet(name);
	}

	/**
	 * Creates a simulation file set identified only by the given name in the current project.
	 */
	public static void createSimSet(Project project, String name) {
		ProjectCommands.setCurrentProject(project);
		;
		designcmds.HTCDesignCommands_createSimFileSet(name);
	}

	/**
	 * Creates the constraint set, then looks it up by name in the design manager so its type can
	 * be set. If the lookup returns null, the type is left unset.
	 */
	public static void createConstraintSet(Project project, String name,
			int kind) {
		ProjectCommands.setCurrentProject(project);
		;
		designcmds.HTCDesignCommands_createConstrFileSet(name);
		DesignGroup fileSet = project.getDesignMgr().getFileSet(name);
		if (fileSet != null) {
			setConstraintSetType(project, fileSet, kind);
		}
	}

	/**
	 * kind is an int forwarded unchecked to the native type setter.
	 */
	public static void setConstraintSetType(Project project,
			DesignGroup designGroup, int kind) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_setConstrsType(designGroup.getCPtr(), kind);
	}

	/**
	 * Deletes the set through the general file-set delete command; isReleaseMode is forwarded as
	 * is.
	 */
	public static void deleteConstraintSet(Project project,
			DesignGroup designGroup,boolean isReleaseMode) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_deleteFileset(designGroup.getCPtr(),isReleaseMode);
	}

	/**
	 * Unlike addSource, constraint files are neither expanded from directories nor given a
	 * library. They are added with copying, embedding and recursive adding all off.
	 */
	public static void addConstraintFiles(Project project,
			DesignGroup designGroup, Collection files) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		StringVector sourceFiles = new StringVector();
		
  	for (Iterator i = files.iterator(); i.hasNext(); ) {
  		File f = (File) i.next();
  		String fileCanPath = HFileUtils.getCanonicalPath(f, false, true);
  		sourceFiles.pushBack(fileCanPath);
  	}
		if (!sourceFiles.isEmpty()) {
			designcmds.HTCDesignCommands_addSources(designGroup.getCPtr(),
					sourceFiles.getCPtr(), false /*copyToSourceDir*/, false /*notEmbedded*/, "" /*scopeChoice*/, false /* addDirsRecursively */);
		}

	}

	/**
	 * Same steps as addConstraintFiles. Only the target group the caller passes distinguishes
	 * utility files.
	 */
	public static void addUtilityFiles(Project project,
			DesignGroup designGroup, Collection files) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		StringVector sourceFiles = new StringVector();
		
  	for (Iterator i = files.iterator(); i.hasNext(); ) {
  		File f = (File) i.next();
  		String fileCanPath = HFileUtils.getCanonicalPath(f, false, true);
  		sourceFiles.pushBack(fileCanPath);
  	}
		if (!sourceFiles.isEmpty()) {
			designcmds.HTCDesignCommands_addSources(
					designGroup.getCPtr(), sourceFiles.getCPtr(),
					false /*copyToSourceDir*/, false /*notEmbedded*/, "" /*scopeChoice*/, false /* addDirsRecursively */);
		}

	}

	
	/**
	 * Creates each file in turn. The xcf flag fills createConstraintFile's updatedDateBaseforCRV
	 * slot, so when it is true only bare names are sent with an empty working directory.
	 */
	public static void createConstraintFiles(Project project,
			DesignGroup designGroup, Collection files,
			boolean copyToSourceDir, boolean xcf) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		Iterator i = files.iterator();
		while (i.hasNext()) {
			File f = (File) i.next();
			createConstraintFile(project, designGroup, f, copyToSourceDir, xcf);
		}
	}

	/**
	 * Sends the file's bare name plus its parent directory, or an empty directory when
	 * updatedDateBaseforCRV is true.
	 */
	public static void createConstraintFile(Project project,
			DesignGroup designGroup, File f, boolean copyToSourceDir,
			boolean updatedDateBaseforCRV) {
		ProjectCommands.setCurrentProject(project);
		StringVector sourceFiles = new StringVector();
		sourceFiles.pushBack(f.getName());

		String workingDir = "";
		if (!updatedDateBaseforCRV) {
			workingDir = f.getParent();
		}
		// An IP-only project with copyToSourceDir uses the create-without-import command. Every
		// other case uses the normal create command with copyToSourceDir as its last flag.
		if((project.isIpOnlyProject())&&(copyToSourceDir)) {
			designcmds.HTCDesignCommands_createSourcesWithoutImport(designGroup
					.getCPtr(), sourceFiles.getCPtr(), workingDir);
		} else {
			designcmds.HTCDesignCommands_createSources(designGroup
					.getCPtr(), sourceFiles.getCPtr(), workingDir, copyToSourceDir);
		}
	}

	/**
	 * Unlike createConstraintFile, the choice of the without-import command depends only on
	 * copyToSourceDir, not on the project type. In the else branch the last flag is therefore
	 * always false.
	 */
	public static void createUtilityFile(Project project,
			DesignGroup designGroup, File f, boolean copyToSourceDir,
			boolean updatedDateBaseforCRV) {
		ProjectCommands.setCurrentProject(project);
		StringVector files = new StringVector();
		files.pushBack(f.getName());

		String workingDir = "";
		if (!updatedDateBaseforCRV) {
			workingDir = f.getParent();
		}
		if(copyToSourceDir) {
			designcmds.HTCDesignCommands_createSourcesWithoutImport(designGroup
					.getCPtr(), files.getCPtr(), workingDir);
		} else {
			designcmds.HTCDesignCommands_createSources(designGroup
					.getCPtr(), files.getCPtr(), workingDir, copyToSourceDir);			
		}
	}

	/**
	 * Imports with no library and updatedDateBaseforLRM true.
	 */
	public static void importSource(Project project,
			DesignGroup designGroup, Collection files, boolean verilogOnly) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		importSource(project, designGroup, files, null, verilogOnly, true);
	}

	/**
	 * Forwards localSource into the updatedDateBaseforLRM slot, with no library.
	 */
	public static void importSource(Project project,
			DesignGroup designGroup, Collection files,
			boolean verilogOnly, boolean localSource) {
		importSource(project, designGroup, files, null, verilogOnly, localSource);
	}

	/**
	 * Records the group's files, builds canonical and directory-expanded paths, and then adds the
	 * sources (IP-only or IP-packager projects) or imports them (all other projects). Finally it
	 * tags only the new files with libName.
	 */
	public static void importSource(Project project,
			DesignGroup designGroup, Collection files, String libName,
			boolean verilogOnly, boolean updatedDateBaseforLRM) {
		if ((files == null) || (files.isEmpty())) {
			return;
		}
		ProjectCommands.setCurrentProject(project);
		// Unlike addSource, the snapshot is always taken, even when no library will be set.
		List oldList = new ArrayList();
		for (SourceFile sf : designGroup.getSourceFiles())
			oldList.add(sf.getFile());
		
  	StringVector sourceFiles = new StringVector();
  	for (Iterator i = files.iterator(); i.hasNext(); ) {
  		File f = (File) i.next();
  		String fileCanPath = HFileUtils.getCanonicalPath(f, false, true);
  		sourceFiles.pushBack(fileCanPath);
  	}
  	// Here verilogOnly, not a copy flag, is the last argument to expandDirectories. The expanded
  	// list is used only on the native import path.
  	StringVector expandedFiles =  SourceFileTypes.expandDirectories((project.isRtlDesign() ? DesignKind.RTL : (project.isGateDesign() ? DesignKind.GATE : null)), sourceFiles, verilogOnly);
  	String scopeChoice = "";
		// IP projects go through addSource with notEmbedded false and no_copy true, which sets the
		// scope to the IP creation location. The original files collection is passed and expanded
		// again there, and verilogOnly fills the copyToSourceDir slot.
		if((project.isIpOnlyProject()) || (project.isIpPackagerProject())) {
			addSource(project, designGroup, files, libName, verilogOnly, false, true);
		} else {
			// scopeChoice is always empty on this path.
			designcmds.HTCDesignCommands_importSources(
					designGroup.getCPtr(), expandedFiles.getCPtr(), updatedDateBaseforLRM,
					verilogOnly, scopeChoice);
		}
		
		if ((libName != null) && (!libName.isEmpty())) {
			setLibrary(project, getFilesNotIn(designGroup, oldList), null,
					libName);
		}

	}

	/**
	 * Imports every source with verilogOnly false and the date flag true.
	 */
	public static void importAllSources(Project project) {
		importAllSources(project, false, true);
	}

	/**
	 * Passes group handle 0 and an empty file list to the native import; the native side decides
	 * which files that covers.
	 */
	public static void importAllSources(Project project,
			boolean verilogOnly, boolean updatedDateBaseforCrv) {
		ProjectCommands.setCurrentProject(project);
		StringVector files = new StringVector();

		designcmds.HTCDesignCommands_importSources(0,
				files.getCPtr(), verilogOnly, updatedDateBaseforCrv, "" /*scopeChoice*/);
	}

	/**
	 * A null list sends an empty SrcFileList rather than failing. Non-null lists must hold
	 * SourceFile elements only.
	 */
	public static void reimportFiles(Project project,
			ArrayList files, boolean requestFocus) {
		ProjectCommands.setCurrentProject(project);
		SrcFileList theList = new SrcFileList();
		if (files != null) {
			Iterator i = files.iterator();
			while (i.hasNext()) {
				SourceFile src = (SourceFile) i.next();
				theList.add(src);
			}
		}
		designcmds.HTCDesignCommands_reimportFiles(theList.getCPtr(), requestFocus);
	}

	/** Inspects the project's sources; the findings go to the messages */
	public static void inspectSources(Project project) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_inspectSources();
	}

	/** Opens the DSP design tool on the given model source */
	public static void launchSysGen(Project project, SourceFile file) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_launchSysGen(file.getCPtr());
	}

	/** Relinks (relink true) or unlinks the given IP sources */
	public static void linkCores(Project project, ArrayList files, boolean relink) {
		ProjectCommands.setCurrentProject(project);
		SrcFileList theList = new SrcFileList();
		// files must be non-null and hold only SourceFile elements, or the loop throws.
		Iterator i = files.iterator();
		while (i.hasNext()) {
			theList.add((SourceFile) i.next());
		}
		designcmds.HTCDesignCommands_linkCores(theList.getCPtr(), relink);
	}

	/**
	 * Reimports every file of the current project; requestFocus is forwarded unchanged.
	 */
	public static void reimportAllFiles(Project project,
			boolean requestFocus) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_reimportAllFiles(requestFocus);
	}

	/**
	 * Checks its preconditions in order: project and design manager, then a non-null file, then
	 * its file set, then that newFile exists on disk. It finally replaces the copy with newFile's
	 * canonical path. The assert lines are skipped unless the JVM runs with assertions enabled.
	 */
	public static void updateCopiedFile(Project project,
			SourceFile file2Update, File newFile) {
		assert(project != null && project.getDesignMgr() != null);

		if (file2Update == null) {
			throw new IllegalArgumentException(
					"The updatable file is missing");
		}
		DesignGroup target = file2Update.getFileSet();
		assert(target != null);

		// A missing file throws before the current project is switched, so the native state is
		// untouched.
		if (!newFile.exists()) {
			throw new IllegalArgumentException(
					newFile.getName()
							+ " does not exist");
		}

		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_updateFile(file2Update.getCPtr(), HFileUtils
				.getCanonicalPath(newFile));
	}

	/**
	 * A null file set is sent as handle 0; files already holds path strings.
	 */
	public static void removeSource(Project project,
			DesignGroup fileSet, StringVector files, boolean deleteOnDisk) {
		ProjectCommands.setCurrentProject(project);
		designcmds.HTCDesignCommands_removeSources(fileSet!=null?fileSet.getCPtr():0,files.getCPtr(),deleteOnDisk);
	}


	/**
	 * Reads the flag from the default source set's RtlModule and calls the native setter only when
	 * the value differs, so repeating the current value issues no command.
	 */
	public static void setLinkDCPsForElaboration(Project project, boolean linkUsingDcps) {
		ProjectCommands.setCurrentProject(project);;
	    DesignGroup designGroup = project.getDesignMgr().getDefaultSrcSet();
	    if (designGroup.getRtlModule().isLinkDcpsForElaboration() != linkUsingDcps) {
			// change it only when different
	    	designcmds.HTCDesignCommands_setLinkDCPsForElaboration(linkUsingDcps, designGroup.getCPtr());
	      }
	}

	/**
	 * Same compare-then-set pattern as setLinkDCPsForElaboration, for loading timing constraints
	 * during elaboration.
	 */
	public static void setLoadTimingConstraintsForElaboration(Project project, boolean loadTimingConstraints) {
		ProjectCommands.setCurrentProject(project);;
	    DesignGroup designGroup = project.getDesignMgr().getDefaultSrcSet();
	    if (designGroup.getRtlModule().isLoadTimingConstraintsForElaboration() != loadTimingConstraints) {
			// change it only when different
	    	designcmds.HTCDesignCommands_setLoadTimingConstraintsForElaboration(loadTimingConstraints, designGroup.getCPtr());
	      }
	}

	/**
	 * Enables or disables all selected SourceFile objects in one native call. The list must hold
	 * only SourceFile elements.
	 */
	public static void enableFiles(boolean enable, Project project,
			List selectedList) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = selectedList.iterator(); i.hasNext();) {
			srcList.add((SourceFile) i.next());
		}
		designcmds.HTCDesignCommands_setEnabled(srcList.getCPtr(), enable);
	}

	public static void enableExtMemSim(boolean enable, Project project,
			Collection selectedList) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = selectedList.iterator(); i.hasNext();) {
			srcList.add((SourceFile) i.next());
		}
	}

	/**
	 * Sets or clears the global-include flag on every selected SourceFile in one native call.
	 */
	public static void setGlobalInclude(boolean global, Project project,
			List selectedList) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = selectedList.iterator(); i.hasNext();) {
			srcList.add((SourceFile) i.next());
		}
		designcmds.HTCDesignCommands_setGlobalInclude(srcList.getCPtr(), global);
	}

	/**
	 * Builds the SrcFileList directly from the collection, unlike the overloads below, which add
	 * each element in a loop.
	 */
	public static void moveSources(Project project, Collection files,
			DesignGroup target) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_moveSources(new SrcFileList(files).getCPtr(), target.getCPtr());
	}

	
	
	/**
	 * Moves the selection next to anchorFile. moveBeforce true sends before=true and after=false;
	 * false sends the reverse. anchorFile must be non-null, since its handle is read.
	 */
	public static void moveSources(Project project,
			DesignGroup targetFileSet, Collection selectedList,
			SourceFile anchorFile, boolean moveBeforce) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = selectedList.iterator(); i.hasNext();) {
			srcList.add((SourceFile) i.next());
		}
		designcmds.HTCDesignCommands_reorderSources(targetFileSet.getCPtr(), srcList.getCPtr(),
				moveBeforce, !moveBeforce, anchorFile.getCPtr());
	}

	/**
	 * Reorders without an anchor, passing handle 0. moveUp becomes the first direction flag and
	 * its negation the second, so moveUp false sends false and true.
	 */
	public static void moveSources(Project project,
			DesignGroup targetFileSet, Collection selectedList, boolean moveUp) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = selectedList.iterator(); i.hasNext();) {
			srcList.add((SourceFile) i.next());
		}
    designcmds.HTCDesignCommands_reorderSources(targetFileSet.getCPtr(), srcList.getCPtr(), moveUp, !moveUp, (long)0);
	}
		
	/**
	 * A null part falls back to the project's own part. The track-DCPs argument is always the
	 * empty string.
	 */
	public static void openRtlDesign(Project project, DesignGroup designGroup, DesignGroup pretargetFileSet,
			DeviceInfo2 part, String elabOption) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_openRtlDesign(designGroup.getCPtr(),
				pretargetFileSet.getCPtr(), part == null ? project
						.getPart().getCPtr() : part.getCPtr(), "" /*trackDCPs*/, elabOption /*elabOptions*/);
	}
	
	/**
	 * Opens the default source set with the current run's constraint set, the part chosen for that
	 * run and the elaboration display options.
	 */
	public static void openRtlDesign(Project project) {
		openRtlDesign(project, project.getDesignMgr()
				.getDefaultSrcSet(), project.getCurrentExperimentRun().getExpInfo().getConstrsSet(),
				project.getPartForRun(project.getCurrentExperimentRun()), project
						.getDisplayOptions(ProjectDisplayType.ELAB_RESULTS));
		
	}
	
	/**
	 * The finally block clears the save-in-progress flag on every exit: after a checkpoint save
	 * returns early, after a native save, and when the native save throws.
	 */
	public static void saveDesign(Design design) {
		try {
			// Checkpoint designs are first saved through a CheckpointSaveTask. If that throws
			// a RuntimeException, control falls through to the plain native save below instead
			// of failing.
			if (design.isCheckpoint()) {
				try {
					new CheckpointSaveTask(null, design, design.getDesignPath()).runTask();
					return;
				} catch (RuntimeException e1) {
					// failed?  do simple save
				}
			}
      // Makes the design's floorplan the current SDC design, so the native save acts on this
      // design.
      SdcCommands.setCurrDesignFromFloorplan(design.getFloorplan());
			try {
				// The flag passed is true when the design is stale or has unsaved changes, and
				// false only when neither holds.
				designcmds.HTCDesignCommands_saveDesign(design.isStale()||design.hasUnsavedChanges());
			} catch (Exception e) {
				throw e;
			}
		} finally {
			design.setSaveInProgress(false);
		}
	}

	/**
	 * A copy name or file type that fails Strings.isValid becomes an empty string; the XDC name is
	 * passed as given.
	 */
	public static void saveConstraintsAs(Design design, String saveAsXdcName,
			String saveAsCopyName, String saveAsFileType) {
		String fullSaveAsXdcName = saveAsXdcName;
		String fullSaveAsCopyName = Strings.isValid(saveAsCopyName) ? saveAsCopyName
				: "";
		String fullSaveAsFileType = Strings.isValid(saveAsFileType) ? saveAsFileType
				: "";

		// run in the context of the design
    SdcCommands.setCurrDesignFromFloorplan(design.getFloorplan());
		try {
			designcmds.HTCDesignCommands_saveDesignAs(fullSaveAsXdcName,
					fullSaveAsCopyName, fullSaveAsFileType);
		} catch (Exception e) {
			throw e;
		}
	}
	  
  /**
   * When the design has a floorplan, a FrameworkEvent carrying the design is fired on it before
   * the native close.
   */
  public static void closeDesign(Design currDesign) {

		Floorplan fp = (currDesign != null && currDesign.getFloorplan() != null) ? currDesign
				.getFloorplan() : null;
		if(fp != null) {
			// notify the framework about the design
			fp.fireEvent(new FrameworkEvent(143,currDesign));
		}
		// This line dereferences currDesign without a check, so callers must pass a non-null
		// design.
		SdcCommands.setCurrDesignFromFloorplan(currDesign.getFloorplan());
  	designcmds.HTCDesignCommands_closeDesign();
  }

  /**
   * Matching designs are copied into a separate list before any is closed, so the close loop does
   * not iterate getDesignSessions() itself.
   */
  public static void closeDesignType(Project project, ProjectDisplayType type) {
		ArrayList designs = new ArrayList();
		for (Iterator it = project.getDesignSessions().iterator(); it.hasNext();) {
			Design d = (Design) it.next();
			// A design matches when its design kind equals the given display type.
			if (d.getDesignKind().equals(type)) {
				designs.add(d);
			}
		}
		for (Iterator it = designs.iterator(); it.hasNext();) {
			Design d = (Design) it.next();
			closeDesign(d);
		}
  }
  
  /**
   * Delegates with a null group, which setOptions resolves to the default source set.
   */
  public static void setOptions(Project project, RtlModule module,
			boolean modifyVerilogOptions) {
		setOptions(project, module, null, modifyVerilogOptions);
	}

	/**
	 * Sets the top module only when the module's name differs from the file set's current top.
	 * Language options are applied to the same file set only when modifyVerilogOptions is true.
	 */
	public static void setOptions(Project project, RtlModule module,
			DesignGroup designGroup, boolean modifyVerilogOptions) {
		ProjectCommands.setCurrentProject(project);;
		DesignGroup fs = designGroup != null ? designGroup : project.getDesignMgr().getDefaultSrcSet();
		String oldName = fs.getTopModuleName();
		String newName = module.getTopModule();
		// oldName must be non-null, since equals is called on it.
		if (!oldName.equals(newName)) {
			designcmds.HTCDesignCommands_setTopModule(newName, fs.getCPtr());
		}
		if (modifyVerilogOptions) {
			DesignCommands.setLanguageOptions(project, fs, module);
		}
	}

	/**
	 * Compares each option group of theModel with the file set's current RtlModule and sends only
	 * what changed. The groups are the top library, include directories, generics, defines,
	 * Verilog version, upper-case and loop count.
	 */
	public static void setLanguageOptions(Project project,
			DesignGroup fs, RtlModule theModel) {
		ProjectCommands.setCurrentProject(project);;
		// The handle is taken before the null fallback. With fs null, the native setters therefore
		// get 0 while the comparisons below read the default source set's model.
		long fsHandle = (fs != null ? fs.getCPtr(): 0);
		if (fs == null) {
			fs = project.getDesignMgr().getDefaultSrcSet();
		}
		RtlModule oldModel = fs.getRtlModule();

		// different lib name?
		String oldName = oldModel.getTopLibName();
		String newName = theModel.getTopLibName();
		// newName must be non-null. A null oldName counts as a change.
		if (!newName.equals(oldName)) {
			designcmds.HTCDesignCommands_setTopLibName(newName, fsHandle);
		}
		//
		//Include path strings

    StringVector  oldIncFiles = new StringVector (oldModel.getVerilogDirs());
    StringVector  newIncFiles = new StringVector (theModel.getVerilogDirs());

		// A size mismatch decides at once. With equal non-zero sizes, both lists are rendered with
		// appendTo and the texts compared. Two empty lists count as unchanged.
		boolean diffInstallationDirs = oldIncFiles.size() != newIncFiles.size();
		if (!diffInstallationDirs && newIncFiles.size() > 0) {
			StringBuilder sb = new StringBuilder();
			StringBuilder sb2 = new StringBuilder();
			oldIncFiles.appendTo(sb);
			newIncFiles.appendTo(sb2);
			String oldS = sb.toString();
			String newS = sb2.toString();
			diffInstallationDirs = !oldS.equals(newS);
		}
		if (diffInstallationDirs) {
			// order in vector is important
			designcmds.HTCDesignCommands_setVerilogDirs(newIncFiles.getCPtr(), fsHandle); // installation
																																	// directories
		}
		//  	
		// generics
		NameValueVector newGenerics = new NameValueVector();
		// Both models' generics are copied into vectors so they can be counted and walked in step.
		for (NameValueIter iter = theModel.createGenericIter(); iter.hasNext(); ) {
			NameValue p = iter.next();
			newGenerics.add(p);
		}
		NameValueVector oldGenerics = new NameValueVector();
		for (NameValueIter iter = oldModel.createGenericIter(); iter.hasNext(); ) {
			NameValue p = iter.next();
			oldGenerics.add(p);
		}

		//set generics only when the list have changed
		boolean generics_changed = newGenerics.size() != oldGenerics.size();
		if (!generics_changed && oldGenerics.size() > 0) {
    for (NameValueIter oiter = oldGenerics.createIter(), ni = newGenerics.createIter(); oiter.hasNext() && ni.hasNext(); ) {
      //get old generics value:
        NameValue oldGeneric = oiter.next();
        //and the new value at the same position:
        NameValue newGeneric = ni.next();
        // Names and values of the old entries must be non-null, since equals is called on them.
        if (!(oldGeneric.getName().equals(newGeneric.getName())) || !(oldGeneric.getValue().equals(newGeneric.getValue()))) {
          generics_changed = true;
          break;
        }
      }
		}
		if (generics_changed) {
			// something has changed - update the new values
			designcmds.HTCDesignCommands_setGenerics(newGenerics.getCPtr(), fsHandle);
		}
		
		// defines
		NameValueVector newDefines = new NameValueVector();
		for (NameValueIter iter = theModel.createDefineIter(); iter.hasNext(); ) {
			NameValue p = iter.next();
			newDefines.add(p);
		}
		NameValueVector oldDefines = new NameValueVector();
		for (NameValueIter iter = oldModel.createDefineIter(); iter.hasNext(); ) {
			NameValue p = iter.next();
			oldDefines.add(p);
		}

		//set defines only when the list have changed
		boolean defines_changed = newDefines.size() != oldDefines.size();
		// Two define lists of equal length count as unchanged only if every pair matches in both
		// name and value at the same index.
		if (!defines_changed && oldDefines.size() > 0) {
			for (NameValueIter oiter = oldDefines.createIter(), ni = newDefines.createIter(); oiter.hasNext() && ni.hasNext(); ) {
				//get old defines value:
				NameValue oldDefine = oiter.next();
				//and the new value at the same position:
				NameValue newDefine = ni.next();
				if (!(oldDefine.getName().equals(newDefine.getName())) || !(oldDefine.getValue().equals(newDefine.getValue()))) {
					defines_changed = true;
					break;
				}
			}
		}
		if (defines_changed) {
			// something has changed - update the new values
			designcmds.HTCDesignCommands_setDefines(newDefines.getCPtr(), fsHandle);
		}
		
		// different verilog version?
		if (!oldModel.getVerilogVersion().equals(theModel.getVerilogVersion())) {
			// version changed - set it.
			designcmds.HTCDesignCommands_setVerilogVersion(theModel.getVerilogVersion().getID(),
					fsHandle);
		}
		
		// different upper case?
		if (oldModel.isUpperCase() != theModel.isUpperCase()) {
			// case changed - set it.
			designcmds.HTCDesignCommands_setUpperCase(theModel.isUpperCase(), fsHandle);
		}
		
	  // did loop count change?
	  if (oldModel.getLoopCount() != theModel.getLoopCount()) {
	    // The loop count is sent without the file-set handle, unlike the other options.
	    designcmds.HTCDesignCommands_setLoopCount(theModel.getLoopCount());
	  }  
	}

	/**
	 * Sets the IP HDL type of the given model.
	 */
	public static void setIPHDLType(RtlModule theModel) {
		// Sends the target language name without setting a current project first.
		designcmds.HTCDesignCommands_setIPHDL(theModel.getTargetLanguage().getName());
	}

	/**
	 * Gathers one SrcFileList from two sources and assigns libName to all of it in a single native
	 * call. The sources are SourceFile objects matched from implFiles plus designFiles as given.
	 * It returns without change when libName is null or both lists are null.
	 */
	public static void setLibrary(Project project, List designFiles,
			ArrayList implFiles, String libName) {
		if (libName == null)
			return;
		if((designFiles == null)&&(implFiles == null))
			return;
		ProjectCommands.setCurrentProject(project);;
		SrcFileList allFiles = new SrcFileList();

		// collect the VHDL/Verilog sources whose path contains one of the given file names
		if ((implFiles != null) && (implFiles.size() > 0)) {
			// Matching looks only in the default source set, whatever group the files were added
			// to.
			DesignGroup vhdlImplFiles = project.getDesignMgr().getDefaultSrcSet();
			for (Iterator it = implFiles.iterator(); it.hasNext();) {
				File f = (File) it.next();
				for (DesignIterator iv = vhdlImplFiles.fileIterator(); iv.hasNext();) {
					SourceFile m = iv.nextSrcFile();
					File vhdlFile = m.getFile();
					// Matching is by substring: a VHDL or Verilog file whose canonical path
					// contains the given name is taken. For example, top.v matches /p/top.v and
					// also /p/old_top.v, and a source matching several names is added once per
					// match.
					String dirUnderEdifName = f.getName();
					String vhdlFileAbsName = HFileUtils.getCanonicalPath(vhdlFile);
					if ((HFileView.isVhdlFile(vhdlFile) || HFileView
							.isVerilogFile(vhdlFile))
							&& (vhdlFileAbsName.contains(dirUnderEdifName))) {
						allFiles.add(m);
					}
				}
			}
		}
		// designFiles elements must be SourceFile objects and are added without filtering.
		if (designFiles != null) {
			Iterator i = designFiles.iterator();
			while (i.hasNext()) {
				allFiles.add((SourceFile) i.next());
			}
		}
		designcmds.HTCDesignCommands_setLibrary(allFiles.getCPtr(), libName);
	}

	/**
	 * A null library name does nothing; otherwise the one file gets libName.
	 */
	public static void setLibrary(Project project, SourceFile file,
			String libName) {
		if (libName != null) {
			ProjectCommands.setCurrentProject(project);;
			SrcFileList allFiles = new SrcFileList();
			allFiles.add(file);
			designcmds.HTCDesignCommands_setLibrary(allFiles.getCPtr(), libName);
		}
	}

	/**
	 * Wraps the single file in a list and applies typeName through the native setter.
	 */
	public static void setType(Project project, SourceFile file,
			String typeName) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList allFiles = new SrcFileList();
		allFiles.add(file);
		designcmds.HTCDesignCommands_setType(allFiles.getCPtr(), typeName);
	}

	/**
	 * All files get the same typeName in one native call; elements must be SourceFile objects.
	 */
	public static void setType(Project project, ArrayList files, String typeName) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList allFiles = new SrcFileList();
		for (Iterator it = files.iterator(); it.hasNext();) {
		SourceFile file = (SourceFile)it.next();
		allFiles.add(file);			
		}
		designcmds.HTCDesignCommands_setType(allFiles.getCPtr(), typeName);
	}
	
	/**
	 * Sets the part on an open design, as opposed to setTargetPart, which works on a file set.
	 */
	public static void setPart(Project project,
			Design design, DeviceInfo2 part) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setPart(design.getCPtr(), part.getCPtr());
	}
	
	/**
	 * Sets the target part on a file set through the file set's handle.
	 */
	public static void setTargetPart(Project project,
			DesignGroup designGroup, DeviceInfo2 part) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setTargetPart(designGroup.getCPtr(), part.getCPtr());
	}
	
	/**
	 * XCF and NCF files are skipped without notice. Any other file's full path becomes the target
	 * constraints file.
	 */
	public static void setTargetConstrsFile(Project project,
			DesignGroup designGroup, SourceFile file) {
		if (!HFileView.isXCFFile(file.getFile()) && !HFileView.isNcfFile(file.getFile())) {
			ProjectCommands.setCurrentProject(project);;
			designcmds.HTCDesignCommands_setTargetConstrsFile(designGroup
					.getCPtr(), file.getFullPath());
		}

	}

	/**
	 * Picks the first file in the group whose canonical path contains theCns's name and makes it
	 * the target, subject to the XCF and NCF filter. If no file matches, nothing happens.
	 */
	public static void setTargetCns(Project project,
			DesignGroup designGroup, File theCns) {
		ProjectCommands.setCurrentProject(project);;
		for (DesignIterator i = designGroup.fileIterator(); i.hasNext();) {
			SourceFile m = i.nextSrcFile();
			File f = m.getFile();
			String fextName = theCns.getName();
			String fext = HFileUtils.getCanonicalPath(f);
			if (fext.contains(fextName)) {
				setTargetConstrsFile(project, designGroup, m);
				break;
			}
		}
	}

  /**
   * Refreshes in the context of the design's floorplan, which the SDC call selects first.
   */
  private static void doRefreshDesign(Design design) {
		// run in the context of the design
    SdcCommands.setCurrDesignFromFloorplan(design.getFloorplan());
		designcmds.HTCDesignCommands_refreshDesign();
	}

  /**
   * The refresh runs in the design's floorplan context.
   */
  public static void refreshDesign(Project project, Design design) {
    doRefreshDesign(design);        
  }
  
  /**
   * The threshold is strictly more than 150000 pins, so exactly 150000 is not large.
   */
  private static boolean isLargeNetlist(Design design) {
		return (design.getNetlist().getPinCount() > 150000);
  }
  

	/**
	 * Selects the floorplan's design first, then sets the compatible parts on it.
	 */
	public static void setCompatibleParts(Floorplan floorplan, DeviceVector compatParts) {	  	
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		designcmds.HTCDesignCommands_setPartsCompatible(compatParts.getCPtr());
	}
	
	/**
	 * Sets the config mode.
	 */
	public static void setConfigMode(Floorplan floorplan, ConfigMode configMode) {
    // A null mode becomes an empty vector. setConfigModes then appends the JTAG mode, so clearing
    // the mode still leaves JTAG set.
    final ConfigModeVector configModes = (configMode == null) ? new ConfigModeVector() : 
                                                                new ConfigModeVector(Collections.<ConfigMode>singleton(configMode));
    setConfigModes(floorplan, configModes);                                   
	}
	
	/**
	 * When no JTAG entry is present, the JTAG mode is appended to configModes itself, so the
	 * caller's vector changes too.
	 */
	public static void setConfigModes(Floorplan floorplan, ConfigModeVector configModes) {    
    // Jtag is outside the normal list: query and add back again.
    if (!containsFlaggedMode(floorplan, configModes)) {
        // Whatever findJtagMode returns is appended without a null check.
        configModes.add(ConfigModeMgr.getInstance().findJtagMode(floorplan));     
    }
	  
	  SdcCommands.setCurrDesignFromFloorplan(floorplan);
	  designcmds.HTCDesignCommands_setConfigModes(configModes.getCPtr());
	}
	

	/**
	 * Returns true on the first JTAG entry; an empty vector yields false.
	 */
	private static boolean containsFlaggedMode(Floorplan floorplan, ConfigModeVector configModes) {
	    for (ConfigMode configMode : (Iterable<ConfigMode>) configModes) {
	        if (configMode.isJtag()) {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * Reads placement from fileName in the given design's context; the two trailing zeros are
	 * passed unchanged.
	 */
	public static void importPlacement(Design design, String fileName) {
		SdcCommands.setCurrentDesignContext(design);
		writecmdi.ReadHelper_importPlacement(fileName, 0, 0);
	}
	
	/**
	 * Creates an IP in the group from its vendor, library, name, version, component and module
	 * names.
	 */
	public static void createIP(Project project, DesignGroup designGroup, 
			String vendor, String library, String name, String version, String componentName, String moduleName) {
		ProjectCommands.setCurrentProject(project);;
		ipcmds.createIP(designGroup.getCPtr(), vendor, library, name, version, componentName, moduleName);
	}

	public static void copyIP(Project project, DesignGroup designGroup, String destDir, String fileName, CoreGenModule module) {
		ProjectCommands.setCurrentProject(project);;
    // Only the module name goes into the property vector.
    StringVector cPropsStrVec = new StringVector(new String[]{module.getModuleName()});
		ipcmds.copyIP(designGroup.getCPtr(), destDir, fileName, cPropsStrVec.getCPtr());
	}

	/**
	 * Sets the user lock on the named IP component in project p.
	 */
	public static void setIPLockedByUser(Project p, String compName, boolean val) {
		ProjectCommands.setCurrentProject(p);;
		ipcmds.setIPLockedByUser(compName, val);
	}
	
	public static void postGuiIPCreate(String compName) {
		ipcmds.postGuiIPCreate(compName);
	}
	
	/**
	 * Delegates to ui.data.coregen.ProjectCommands, not the ProjectCommands of this package, and
	 * sets no current project. The same holds for the peripheral methods that follow.
	 */
	public static IPComponentDefinition createPeripheral (String projName, String vendorName, String library, String xml_path, String generator_bus) {
		return ui.data.coregen.ProjectCommands.createPeripheral(projName,vendorName,library,xml_path,generator_bus);
	}
		
	public static BusInterface addPeripheralInterface (String intfName, String busName, String intfType, IPComponentDefinition definitionObj) {
		return ui.data.coregen.ProjectCommands.addPeripheralInterface(intfName,busName,intfType, definitionObj);
	}
	
	public static BusParameter getBusParameter(String param_name, BusInterface busInterfaceObj) {
		return ui.data.coregen.ProjectCommands.getBusParameter(param_name, busInterfaceObj);
	}
	
	public static void setPropertyOnBusParam (String property, BusParameter busParamObj) {
		ui.data.coregen.ProjectCommands.setPropertyOnBusParam(property, busParamObj);
	}
	
	public static boolean generatePeripheral(IPComponentDefinition definitionObj, boolean overwriteRtl, boolean generate_metadata, boolean open_folder, boolean generate_driver, boolean generate_MemoryMappedDriver) {
		return ui.data.coregen.ProjectCommands.generatePeripheral(definitionObj, overwriteRtl, generate_metadata, open_folder, generate_driver, generate_MemoryMappedDriver);
	}
	
	public static boolean writePeripheral(IPComponentDefinition definitionObj) {
		return ui.data.coregen.ProjectCommands.writePeripheral(definitionObj);
	}
	
	/**
	 * A null group is sent as handle 0; vhdlSources must be non-null.
	 */
	public static boolean upgradeIP(Project project, DesignGroup designGroup, String name, 
			String componentName, StringVector vhdlSources) {
		ProjectCommands.setCurrentProject(project);
		return ipcmds.upgradeIP(designGroup == null ? 0 : designGroup.getCPtr(), name, componentName, vhdlSources.getCPtr());
	}
	
	public static void setIPParam(String propName, String propValue, String componentName) {
		ipcmds.setIPParam(propName, propValue, componentName);
	}
	
	/**
	 * Names and values are sent as two vectors and paired by position.
	 */
	public static void setIPParams(String componentName, StringVector names, StringVector values) {
		ipcmds.setIPParams(componentName, names.getCPtr(), values.getCPtr());
	}
	
	public static void resetIPParam(String componentName) {
		ipcmds.resetIPParam(componentName);
	}
	
	/**
	 * Imports one IP file under the given component name into the group.
	 */
	public static void importIP(Project project, DesignGroup designGroup, String filePath, String componentName) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.importAndNameIP(designGroup.getCPtr(), filePath, componentName);
	}
	
	/**
	 * Each file is canonicalised, with no directory expansion, before the native import.
	 */
	public static void importIP(Project project, DesignGroup designGroup, Collection files) {
		ProjectCommands.setCurrentProject(project);
  	StringVector ipFiles = new StringVector();
  	for (Iterator i = files.iterator(); i.hasNext(); ) {
  		File f = (File) i.next();
  		String fileCanPath = HFileUtils.getCanonicalPath(f, false, true);
  		ipFiles.pushBack(fileCanPath);
  	}
		ipcmds.importIP(designGroup.getCPtr(), ipFiles.getCPtr());
	}
	
	/**
	 * Repository paths are set first, then the catalog is updated without scanning repositories
	 * for changes.
	 */
	public static void updateIPCatalog(Project project, StringVector catalogRepositoryPaths, boolean richFormatSupported) {
	  ProjectCommands.setCurrentProject(project);
	  
	  ipcmds.setIPRepoPaths(catalogRepositoryPaths.getCPtr());	  
	  ipcmds.updateIPCatalog(richFormatSupported, false /*scan_for_changes_in_repo*/);
	}
	
	/**
	 * Updates the catalog without changing the repository paths or scanning for changes.
	 */
	public static void reloadIPCatalog(Project project, boolean richFormatSupported) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.updateIPCatalog(richFormatSupported, false /*scan_for_changes_in_repo*/);
	}

	/**
	 * Always uses the rich format and scans repositories for changes.
	 */
	public static void updateIPCatalogAndScanForChanges(Project project) {
		ProjectCommands.setCurrentProject(project);;
		ipcmds.updateIPCatalog(true, true /*scan_for_changes_in_repo*/);
	}
	
	/**
	 * Updates the IP catalog through the stale-catalog command for the current project.
	 */
	public static void updateStaleIPCatalog(Project project) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.updateStaleIPCatalog();
	}
	
	/**
	 * Refreshes the repository at reposRoot with the from-cache flag off.
	 */
	public static void reloadIPRepository(Project project, String reposRoot) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.refreshRepo(reposRoot, false /*fromCache */);
	}
	
	public static void setIPRepoPaths(Project project, StringVector paths) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.setIPRepoPaths(paths.getCPtr());
	}
	
	public static void addIPtoRepo(Project project,String ipName, String repoPath) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.addIPtoRepo(ipName, repoPath);
	}

	public static void addInterfacetoRepo(Project project,String ipName, String repoPath) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.addInterfacetoRepo(ipName, repoPath);
	}	
	public static void deleteIPFromRepo(Project project,String name, String path){
		ProjectCommands.setCurrentProject(project);
		ipcmds.deleteIPfromRepo(name, path);
	}
	/**
	 * The list of names is converted to a StringVector, so all are deleted in one native call.
	 */
	public static void deleteIPFromRepo(Project project,List ipnames, String path){
		ProjectCommands.setCurrentProject(project);
		ipcmds.deleteMultIPFromRepo(new StringVector(ipnames).getCPtr(), path);
	}
	/**
	 * Enables or disables the named IP within the given repository path.
	 */
	public static void enableIPFromRepo(Project project,String name, String path, boolean enable){
		ProjectCommands.setCurrentProject(project);
		ipcmds.enableIPinIPRepo(name, path,enable);
	}
	
	public static void ipCacheUseGlobal(Project project, String path) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.ipCacheUseGlobal(path);		
	}

	public static void ipCacheDisable(Project project) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.ipCacheDisable();
	}

	public static void ipCacheUseProject(Project project) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.ipCacheUseProject();
	}

	public static void clearIpCache(Project project) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.clearIpCache();
	}
	
	/**
	 * These queries take the project's native pointer directly and do not switch the current
	 * project.
	 */
	public static String ipCacheGetGlobalRepo(Project p) {
		return ipcmds.ipCacheGetGlobalRepo(Project.getCPtr(p));
	}

	public static boolean ipCacheIsProjectCache(Project p) {
		return ipcmds.ipCacheIsProjectCache(Project.getCPtr(p));
	}
	
	public static boolean ipCacheIsEnabled(Project p) {
		return ipcmds.ipCacheIsEnabled(Project.getCPtr(p));
	}

	public static boolean isOutputRepoImplicitLastRepoPath(Project p) {
		return ipcmds.isOutputRepoImplicitLastRepoPath(Project.getCPtr(p));
	}

	
	public static boolean ipCacheIsReadable(Project p) {
		return ipcmds.ipCacheIsReadable(Project.getCPtr(p));
	}
	
	public static String ipCacheProjectLocation(Project p) {
		return ipcmds.ipCacheProjectLocation(Project.getCPtr(p));
	}

	public static String ipCacheOutputRepo(Project p) {
		return ipcmds.ipCacheOutputRepo(Project.getCPtr(p));
	}
	
	/**
	 * Any CommandFailedException from the native import reaches the caller unchanged.
	 */
	public static void importSharedLogicFiles(Project project, String dirToExport, StringVector files, String outputDir, boolean newExport) throws CommandFailedException {
		ProjectCommands.setCurrentProject(project);
		ipcmds.importSharedLogicFiles(dirToExport, files.getCPtr(), outputDir, newExport);	
	}
	
	/**
	 * Reports the named IP GUI as done, passing the props list as a native handle.
	 */
	public static void guiDone(Project project, String name, ConfigList props) {
		ProjectCommands.setCurrentProject(project);
		ipcmds.guiDone(name, ConfigList.getCPtr(props));
	}

	public static void openExampleProject(Project project, DesignGroup targetFileSet, 
			String projectXprCanPath, StringVector mrs, boolean closable) {
    // Marks the shared CommandsProcessor as having detected an example project before the current
    // project is switched.
    CommandsProcessor.sharedInstance().setExampleProjectDetected(true);
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_openExampleProject(targetFileSet.getCPtr(), projectXprCanPath, closable, mrs.getCPtr());
	}
	
	public static void setFilesetTopModule(Project project,
			DesignGroup targetFileSet, String topModuleName) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setTopModule(topModuleName, targetFileSet.getCPtr());
	}

	public static void setTopFile(Project project,
			DesignGroup targetFileSet, File topFile) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setTopFile(HFileUtils.getCanonicalPath(topFile), targetFileSet.getCPtr());
	}

	public static void setFilesetUUT(Project project, DesignGroup targetFileSet,
			String uutName) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setFileSetUUT(targetFileSet.getCPtr(), uutName);
	}

	/**
	 * The run time is sent both as an integer in ns and as a Verilog-style string; both are
	 * forwarded unchecked.
	 */
	public static void setFilesetSimRuntime(Project project,
			DesignGroup targetFileSet, int newRunTimeInNs,
			String runTimeInVerilogStr) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setFileSetRuntime(targetFileSet.getCPtr(), newRunTimeInNs,
				runTimeInVerilogStr);
	}

	public static void setSimMode(Project project,
			DesignGroup targetFileSet, boolean isBehav) {
		ProjectCommands.setCurrentProject(project);;
		// true sends "behavioral" and false sends "timing".
		if (isBehav) {
			designcmds.HTCDesignCommands_setSimMode(targetFileSet.getCPtr(),
					"behavioral");
		} else {
			designcmds.HTCDesignCommands_setSimMode(targetFileSet.getCPtr(),
					"timing");
		}
	}

	public static void setFileSetSourceSet(Project project,
			DesignGroup targetFileSet, boolean addSrc) {
		ProjectCommands.setCurrentProject(project);;
		// addSrc true links the default source set; false sends handle 0.
		designcmds.HTCDesignCommands_setFileSetSourceSet(targetFileSet.getCPtr(), addSrc ? project.getDesignMgr()
				.getDefaultSrcSet().getCPtr() : 0);
	}

	public static boolean isIncludeDesignSourcesForSim(Project project,
			DesignGroup simFileSet) {
		ProjectCommands.setCurrentProject(project);;
		DesignGroup refFileSet = simFileSet;
		// A null simulation set falls back to the project's active simulation set.
		if (refFileSet == null)
			refFileSet = project.getActiveSimSetDesign();

		return designcmds.HTCDesignCommands_isIncludeDesignSourcesForSim(refFileSet.getCPtr());
	}

	public static void setIncrementalSimulation(Project project,
			DesignGroup simFileSet, boolean incrementalSim) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setIncrementalSimulation(simFileSet.getCPtr(),
				incrementalSim);

	}

	public static boolean isIncrementalSimulation(Project p, DesignGroup simFileSet) {
		ProjectCommands.setCurrentProject(p);;
		DesignGroup refFileSet = simFileSet;
		// A null simulation set falls back to the project's active simulation set, as in
		// isIncludeDesignSourcesForSim.
		if (refFileSet == null)
			refFileSet = p.getActiveSimSetDesign();

		return designcmds.HTCDesignCommands_isIncrementalSimulation(refFileSet.getCPtr());
	}

	/**
	 * Orders the file set's sources automatically; addPkgFirst is forwarded to the native command.
	 */
	public static void autoFileOrder(Project project, DesignGroup targetFileSet, boolean addPkgFirst) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_autoOrderSources(targetFileSet.getCPtr(), addPkgFirst);
	}

	/**
	 * Sets the managed flag on all sources in one native call; elements must be SourceFile
	 * objects.
	 */
	public static void setIsManaged(Project project, List sources, boolean isManaged) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList srcList = new SrcFileList();
		for (Iterator i = sources.iterator(); i.hasNext();) {
			SourceFile src = (SourceFile) i.next();
			srcList.add(src);
		}
		designcmds.HTCDesignCommands_setIsManaged(srcList.getCPtr(), isManaged);
	}

	public static void createSysGen(Project project, DesignGroup targetFileSet, String filePath, String fileName) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_createSysGen(targetFileSet.getCPtr(), filePath, fileName);
	}
	
  public static boolean canExportAsHDF() {
  	return designcmds.HTCDesignCommands_canExportAsHDF();
  }

	public static boolean canExportAsDSA() {
  	return designcmds.HTCDesignCommands_canExportAsDSA();
  }

	public static void exportHardware(Project project, boolean includeBitFile, String filePath, boolean enableDSA) {
    ProjectCommands.setCurrentProject(project);
    // Exports from the project's implementation run; enableDSA picks the DSA exporter over the
    // plain one.
    if (enableDSA) {
    	designcmds.HTCDesignCommands_exportHardwareAsDSA(project.getImplRun().getCPtr(), includeBitFile, filePath);
    } else {
    	designcmds.HTCDesignCommands_exportHardware(project.getImplRun().getCPtr(), includeBitFile,filePath);
    }
  }

  /**
   * Exports the design's module to the location (empty: local to the project), and launches SDK
   * on the workspace ("default": local to the project, empty: none) when asked.
   */
  public static void exportHardware(Project project, Design design, String moduleName, String location,
      boolean includeBitFile, boolean exportHardware, boolean launchSdk, String workspace) {
    ProjectCommands.setCurrentProject(project);
    designcmds.HTCDesignCommands_exportHardwareForSdk(design.getCPtr(), moduleName, location,
        includeBitFile, exportHardware, launchSdk, workspace);
  }

  /**
   * Does not set the current project; it uses the project's implementation run directly.
   */
  public static void launchHardware(Project project, String system, String bitName) {
  	designcmds.HTCDesignCommands_launchSdk(project.getImplRun().getCPtr(), system, bitName);
  }
	
  public static void exportHardware(Project project, ExperimentRun createdRun,
			String filePath, String elfPath, boolean isRunRun, boolean bitStale, boolean elfStale, String jtagCable) {
		// Exports from createdRun to filePath and hands the staleness flags and cable name to the
		// native launch.
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_exportHardwareAndLaunchSDK(filePath, createdRun.getCPtr(), isRunRun, 
				elfPath, bitStale, elfStale,jtagCable);
	}
  
  /**
   * Renames the block design object that objectId selects (a get_bd_* query such as
   * "get_bd_pins cell/pin") through set_property name.
   */
  public static void rename(Project project, ui.data.model.RsbDiagramTree tree, String objectId, String name) {
	// The diagram is activated before the Tcl command runs. name goes inside braces and objectId
	// inside brackets, so the name n1 with objectId get_bd_cells c0 gives set_property name {n1}
	// [get_bd_cells c0].
	DesignCommands2.activateDesign(project, tree);
	CommandsProcessor.sharedInstance().execTclCommand("set_property name {" + name + "} [" + objectId + "]");
  }

  public static void createTestbench(Project project, SourceFile srcFile, DesignGroup targetFileSet) {
	ProjectCommands.setCurrentProject(project);;
	designcmds.HTCDesignCommands_createTestbench(srcFile.getCPtr(),targetFileSet.getCPtr());
}
  
  /**
   * Unlike most setters here, the file list is built before the current project is switched.
   */
  public static void setGenerateReferenceFiles(Project project, Collection files, boolean enable) {
	  SrcFileList srcFiles = new SrcFileList(files);
	  ProjectCommands.setCurrentProject(project);
	  designcmds.HTCDesignCommands_setGenerateReferenceFiles(srcFiles.getCPtr(),enable);
  }

  public static void syncProjectIP2CoreContainerEnabled(Project p) {
  	ProjectCommands.setCurrentProject(p);
  	// Sets up and converts all IPs to match the project's core-container setting; the second flag
  	// is always true.
  	designcmds.HTCDesignCommands_setupAndConvertAllIPs(p.getEnableCoreContainer(),true);
  }

  /**
   * The native call fills the list, which is copied into a new ArrayList in the order the list
   * yields.
   */
  public static Collection getConvertibleIPs(boolean isCache){
  	SrcFileList convertableShrlist = new SrcFileList();
  	designcmds.HTCDesignCommands_getIPsToBeConverted(isCache, convertableShrlist.getCPtr());
  	List<SourceFile> shrlist = new ArrayList<SourceFile>();
  	for(SourceFile src : convertableShrlist.iterator()){
      shrlist.add(src);
  	}
  	return shrlist;
  }
  
  /**
   * Collects locked IP files from source, simulation and block sets that are not yet in the target
   * form. With convertToCache true, these are non-container IPs that can convert; with false, they
   * are container IPs. LinkedHashSet drops duplicates and keeps first-seen order.
   */
  public static Collection getLockedIPsThatMightBeConvertible(Project p, boolean convertToCache){
      Collection<SourceFile> retList = new LinkedHashSet<SourceFile>();
      for (DesignGroup dg : p.getDesignMgr().getDesignGroups()) {
          FileSet fs = dg.getFileSetType();
          if(fs.isSourceSet() || fs.isSimulationSet() || fs.isBlockSet()){
              for (SourceFile src : dg.fileIterator()) {
                  if(src.getFileType().isIp()&&convertToCache!=src.isCoreContainer() && (!convertToCache || src.canConvertToCoreContainer()) && src.getAttrs().isLocked()){
                      retList.add(src);
                  }
              }
          }
      }
      return retList;
  }
  
	public static void convertCoreContainers(Project p, Collection shrlist) {
		SrcFileList srclist = new SrcFileList(shrlist);
		ProjectCommands.setCurrentProject(p);
		designcmds.HTCDesignCommands_convertCoreContainers(srclist.getCPtr());
		// After conversion, the core-container setting is turned on if it was off; it is never
		// turned off here.
		if (!p.getEnableCoreContainer()) {
			ProjectCommands.setEnableCoreContainer(p,true);
		}
	}

  public static String createTopHDL(Project project, SourceFile theBDFile) {
		ProjectCommands.setCurrentProject(project);
		// Block design files use the v2 command and return its string. Other files use the older
		// command and return an empty string.
		if (theBDFile.getFileType().isBlockDesigns()) {
			return designcmds.HTCDesignCommands_createTopHdlv2(theBDFile.getCPtr());
		}else {
			designcmds.HTCDesignCommands_createTopHdl(theBDFile.getCPtr());
			return "";
		}
    
  }

	public static void viewInstTemplate(Project project, SourceFile theFile) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_viewInstTemplate(theFile.getCPtr());
	}

	public static boolean updateGraph(Project project, DesignFactory fac, boolean rebuildGraphsFromFormation, TaskStatus task_status) {
		  // Debug logging around the call records the factory, project and thread names, and runs
		  // only when DesignDebug is enabled.
		  if (DesignDebug.isDebugEnabled()) {
	      HSystem.out("updateGRAPH " + fac.getName() + " " + project.getName() + "; thread = " + Thread.currentThread().getName());
	    }
  	  ProjectUpdateMode theUpdate = project.getSourceMgmtMode();
		  // The project's source management mode is passed by its ID, together with the rebuild
		  // flag and the task status handle.
		  boolean res =  designcmds.HTCDesignCommands_updateGraph(fac.getCPtr(), theUpdate.getID(), rebuildGraphsFromFormation, task_status.getCPtr());
		  if (DesignDebug.isDebugEnabled()) {
		      HSystem.out("updateGRAPH " + fac.getName() + " DONE; thread = " + Thread.currentThread().getName());
		    }

		  return res;
	}

	/**
	 * Updates two factories in one native call; the debug lines log only fac1's name.
	 */
	public static boolean updatePairOfGraphs(Project project, DesignFactory fac1, DesignFactory fac2, boolean rebuildGraphsFromFormation, TaskStatus task_status) {
		  if (DesignDebug.isDebugEnabled()) {
	        HSystem.out("updateGRAPH " + fac1.getName() + " " + project.getName() + "; thread = " + Thread.currentThread().getName());
	      }
		  ProjectUpdateMode theUpdate = project.getSourceMgmtMode();
		  boolean res = designcmds.HTCDesignCommands_updatePairOfGraphs(fac1.getCPtr(), fac2.getCPtr(), 
				  theUpdate.getID(), rebuildGraphsFromFormation, task_status.getCPtr());
		  if (DesignDebug.isDebugEnabled()) {
		      HSystem.out("updateGRAPH " + fac1.getName() + " DONE; thread = " + Thread.currentThread().getName());
		  }
		
		  return res;
	  }
	  
	
	/**
	 * Does not set the current project; it passes the project's source management mode ID.
	 */
	public static boolean updateGraphFileSets(Project prj, DesignFactory fac) {
		return designcmds.HTCDesignCommands_updateGraphFilesets(fac.getCPtr(), prj.getSourceMgmtMode().getID());
	}

	/**
	 * Refreshes the compile-order echo of the given file set.
	 */
	public static void updateEcho(Project project, DesignGroup targetFileSet) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_updateCompileOrderEcho(targetFileSet.getCPtr());
	}

	/**
	 * Indicates whether to display full hierarchy or partial hierarchy, for the subGraphs in the Hierarchy View
	 */
	public static boolean getDisplayAllChildGraphs(Project project) {
		ProjectCommands.setCurrentProject(project);;
	  return designcmds.HTCDesignCommands_getDisplayAllChildGraphs();
	}

	/**
	 * Indicates whether to display full hierarchy or partial hierarchy, for the subGraphs in the Hierarchy View
	 */
	public static void setDisplayAllChildGraphs(Project project, boolean displayAll) {
		ProjectCommands.setCurrentProject(project);;
	  designcmds.HTCDesignCommands_setDisplayAllChildGraphs(displayAll);
	}

	/**
	 * Makes the given file object the top of the current project.
	 */
	public static void setTop(Project project, DesignFileObject theFile) {
		ProjectCommands.setCurrentProject(project);;
		designcmds.HTCDesignCommands_setTop(theFile.getCPtr());
	}

	public static void setUsedIn(Project project, BuildStage stage, List fileObjects, boolean value) { 
		ProjectCommands.setCurrentProject(project);;
		// The BuildStage is passed by its id, and the file objects go in as one list.
		SrcFileList fList = new SrcFileList(fileObjects);
		designcmds.HTCDesignCommands_setUsedIn(stage.id(), fList.getCPtr(), value);
	}
	
  public static void setUsedIn(Project project, List sources,
    String usedInValue, boolean valueToSet) { 
    
    // A value that fails Strings.isValid does nothing. Other values are dispatched
    // case-insensitively to the synthesis, implementation or simulation setter, and unknown values
    // change nothing.
    if (Strings.isValid(usedInValue)) {

      if (usedInValue.toLowerCase().equals("synthesis")) {
        setUsedInSynthesis(project, sources, valueToSet);
      } else if (usedInValue.toLowerCase().equals("implementation")) {
        setUsedInImplementation(project, sources, valueToSet);
      } else if (usedInValue.toLowerCase().equals("simulation")) {
        setUsedInSimulation(project, sources, valueToSet);
      }
      
      // every source must accept the given value
      for (Iterator it = sources.iterator(); it.hasNext(); ) {
        SourceFile s = (SourceFile)it.next();
        // This check runs after the dispatch, so an exception here is thrown after the setter
        // above has already been applied.
        String currentUsedinValue = usedInValue.toLowerCase(); 
        List allUsedIns = Arrays.asList(s.getAttrs().getUsedInNames());
        if (!allUsedIns.contains(currentUsedinValue)) {
          throw new IllegalArgumentException("unrecognized USED_IN value " + usedInValue);
        }
      }
    }
}
	
	public static void setUsedInSynthesis(Project project, List fileObjects, boolean value) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList fList = new SrcFileList();
		for (Iterator it = fileObjects.iterator(); it.hasNext();) {
			SourceFile f = (SourceFile) it.next();
			fList.add(f);
		}
		designcmds.HTCDesignCommands_setUsedInSynthesis(fList.getCPtr(), value);
	}

	public static void setUsedInImplementation(Project project, List fileObjects, boolean value) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList fList = new SrcFileList();
		for (Iterator it = fileObjects.iterator(); it.hasNext();) {
			SourceFile f = (SourceFile) it.next();
			fList.add(f);
		}
		designcmds.HTCDesignCommands_setUsedInImplementation(fList.getCPtr(), value);
	}

	/**
	 * Marks the given files for simulation or not; the list must hold SourceFile elements.
	 */
	public static void setUsedInSimulation(Project project, List fileObjects, boolean value) {
		ProjectCommands.setCurrentProject(project);;
		SrcFileList fList = new SrcFileList();
		for (Iterator it = fileObjects.iterator(); it.hasNext();) {
			SourceFile f = (SourceFile) it.next();
			// XDC files are left out
			if (!f.getFileType().isXdc())
				fList.add(f);
		}
		designcmds.HTCDesignCommands_setUsedInSimulation(fList.getCPtr(), value);
	}

	public static boolean areThereMigrationIssues(Floorplan theFloorplan, String tclScriptFileName, String topModuleInstanceName, boolean isEDIFTop, 
	    StringVector xdcPaths) {
		SdcCommands.setCurrDesignFromFloorplan(theFloorplan);
		// Returns the negation of the native can-migrate check, so true means issues were found.
		return !designcmds.HTCDesignCommands_canMigrateIoPlanningToRtl(tclScriptFileName, topModuleInstanceName, isEDIFTop, xdcPaths.getCPtr());
	}

	public static void migrateIoPlanningToRtl(Floorplan theFloorplan,  String tclScriptFileName, String topModuleInstanceName, boolean isEDIFTop) {
	  SdcCommands.setCurrDesignFromFloorplan(theFloorplan);
		// The top instance name is lowercased before it is sent.
		designcmds.HTCDesignCommands_migrateIoPlanningToRtl(tclScriptFileName, topModuleInstanceName.toLowerCase(), isEDIFTop);
	}	
	
	public static String getExportHardwareXmlFile(String hdfLocation, String filePath){
		// The third argument is always the empty string.
		return designcmds.HTCDesignCommands_getExportedHardwareSystemFile(hdfLocation, filePath, "");
	}

	public static String getExportHardwareSystemFile(ExperimentRun createdRun, String filePath){
		return designcmds.HTCDesignCommands_getExportedHardwareDesignFile(createdRun.getCPtr(), filePath);
	}
	
	public static String checkExportHardwareDRC(){
		return designcmds.HTCDesignCommands_runExportHardwareDRC();
	}
	
	/**
	 * Return the files whose targets need to be generated for the hardware export
	 */
	public static ArrayList findBDFilesNeedGenerateTargetForExport() {

		SrcFileList list = new SrcFileList();
		designcmds.HTCDesignCommands_findFilesNeedGenerateTargetForExport(list.getCPtr());
		// The HashSet removes duplicate files, and the returned list does not keep the native
		// order.
		HashSet result = new HashSet();
		for (DesignIterator it = list.iterator(); it.hasNext();){
			result.add(it.nextSrcFile());
		}
		ArrayList returnList = new ArrayList();
		returnList.addAll(result);
		return returnList;
	}
	
	public static String hwhFileExists(){
		return designcmds.HTCDesignCommands_hwHandoffFileExists();
	}
	
	/**
	 * Check if the bitstream of the run is stale
	 */
	public static boolean isBitstreamStale(ExperimentRun baseRun) {
		return designcmds.HTCDesignCommands_isBitstreamStale(baseRun.getCPtr());
	}
    
	/**
	 * Check if the exported system file of the run is stale
	 */
	public static boolean isExportedSystemStale(ExperimentRun baseRun, String filePath) {
		return designcmds.HTCDesignCommands_isExportedSystemStale(baseRun.getCPtr(), filePath);
	}
	
	/**
	 * Check if the sysdef file of the run exists
	 */
	public static String sysdefFileExists(ExperimentRun createdRun) {
		return designcmds.HTCDesignCommands_sysdefFileExists(createdRun.getCPtr());
	}

	/**
	 * Get stale bit stream message
	 */
	public static String getStaleBitstreamMsg(ExperimentRun createdRun) {
		return designcmds.HTCDesignCommands_getStaleBitstreamMessage(createdRun.getCPtr());
	}
	
	/**
	 * Get stale export file message
	 */
	public static String getStaleExportFileMsg(ExperimentRun createdRun, String filePath) {
		return designcmds.HTCDesignCommands_getStaleExportFileMessage(createdRun.getCPtr(), filePath);
	}
	
	/**
	 * Get stale block designs message
	 */
	public static String getStaleBlockDesignsMsg() {
		return designcmds.HTCDesignCommands_getStaleBlockDesignsMessage();
	}
	
	public static void createBlockFromNodeInfo(Project project, String groupName, DesignGroup parentGroup, String existingFileLocation, boolean createCopy) {
		ProjectCommands.setCurrentProject(project);;

		designcmds.HTCDesignCommands_createBlockFromNodeInfo(groupName, parentGroup.getCPtr(), existingFileLocation, createCopy);
	}
	
  public static void unsetBlockFromNode(Project p, DesignGroup aFileSet) {
	  	ProjectCommands.setCurrentProject(p);;
	  	// Absorbs the block file set, passing 0 as the second handle.
	  	designcmds.HTCDesignCommands_absorbBlockFileset(aFileSet.getCPtr(), 0);
  	}

	public static void setBlackBoxStubFile(Project p, DesignGroup fs, boolean useBBStub) {
		ProjectCommands.setCurrentProject(p);;
		designcmds.HTCDesignCommands_setUseBlackBoxStub(useBBStub, fs.getCPtr());
	}

	/**
	 * Resets the targets of all given sub-design files in one native call.
	 */
	public static void resetAllTargets(Project p, Collection fileObjects) {
		ProjectCommands.setCurrentProject(p);;
	    SrcFileList fList = new SrcFileList();
	    for (Iterator it = fileObjects.iterator(); it.hasNext();) {
	      SourceFile f = (SourceFile) it.next();
	      fList.add(f);
	    }
	    designcmds.HTCDesignCommands_resetSubDesignTargets(fList.getCPtr());
	  }

	public static void generateAllTargets(Project p, Collection fileObjects) {
		ProjectCommands.setCurrentProject(p);;
	    SrcFileList fList = new SrcFileList();
	    for (Iterator it = fileObjects.iterator(); it.hasNext();) {
	      SourceFile f = (SourceFile) it.next();
	      fList.add(f);
	    }
	    // Uses the batch-run command with one job only on Linux when runs may use it and the
	    // LAUNCH_LSF preference (default false) is set. Otherwise it uses the saved local job
	    // count and an empty command.
	    if (HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns() && Preferences.getInstance().getPreference("LAUNCH_LSF", false)) {
	      designcmds.HTCDesignCommands_generateSubDesignTargets(fList.getCPtr(), 1, ExperimentUtils.getLsfRunCmd());
	    } else {
	      designcmds.HTCDesignCommands_generateSubDesignTargets(fList.getCPtr(), CheckpointOption.loadNumJobs(false), "");
	    }
	}

	public static void setGenerateSynthCheckpoint(Project p, Collection fileObjects, boolean value) {
		ProjectCommands.setCurrentProject(p);;
	    SrcFileList fList = new SrcFileList();
	    for (Iterator it = fileObjects.iterator(); it.hasNext();) {
	      SourceFile f = (SourceFile) it.next();
	      fList.add(f);
	    }
	    designcmds.HTCDesignCommands_setGenerateSynthCheckpoint(fList.getCPtr(), value);
	}
	
  public static void setOutOfContextMode(Project p, Collection files, int mode) {
    ProjectCommands.setCurrentProject(p);;
    SrcFileList fList = new SrcFileList(files);
    // Only the singular and hierarchical out-of-context modes turn synthesis checkpoints on for IP
    // files.
    boolean isGenerateSyntCheckpoint = mode == ui.data.design.Design.oocSingular ||
		                                   mode == ui.data.design.Design.oocHierarchical;
    
    // Block designs get the raw mode and IP files get the boolean. A mixed collection gets both
    // calls, each with the full list.
    if (SrcFileType.containsType(files, SrcFileType.getBlockDesigns())) {
      designcmds.HTCDesignCommands_setSynthCheckpointMode(fList.getCPtr(), mode);
    } 
    
    if (SrcFileType.containsType(files, SrcFileType.getIp())) {
      setGenerateSynthCheckpoint(p, files, isGenerateSyntCheckpoint);
    }    
  }

	public static boolean isBlockRunRunning(SourceFile file) {
		return designcmds.HTCDesignCommands_isBlockRunRunning(file.getCPtr());
		}


	public static void packageRTLKernelSourceOnly(Project p,List notInTop, File thereKernelXmlFile) {
		ProjectCommands.setCurrentProject(p);
		// notInTop is converted to a StringVector. A kernel XML file that fails Strings.isValid is
		// sent as an empty path.
		designcmds.HTCDesignCommands_packageRTLKernelSourceOnly(
				new StringVector(notInTop).getCPtr(),
				Strings.isValid(thereKernelXmlFile) ? HFileUtils
						.getCanonicalPath(thereKernelXmlFile) : ""); // "" means default
	}

	public static void packageRTLKernelPreSynthesizedKernel(Project p,List notInTop, File thereKernelXmlFile) {
		ProjectCommands.setCurrentProject(p);
		designcmds.HTCDesignCommands_packageRTLKernelPreSynthizedKernel(
				new StringVector(notInTop).getCPtr(),
				Strings.isValid(thereKernelXmlFile) ? HFileUtils
						.getCanonicalPath(thereKernelXmlFile) : (""));
	}

	/**
	 * createNetlistForXo goes first, then the names not in the top, then the canonical file path
	 * or an empty string.
	 */
	public static void packageRTLKernelNetlist(Project p,List notInTop, boolean createNetlistForXo, File file) {
		ProjectCommands.setCurrentProject(p);
		designcmds.HTCDesignCommands_packageRTLKernelNetlist(createNetlistForXo, 
				new StringVector(notInTop).getCPtr(),
				Strings.isValid(file) ? HFileUtils
						.getCanonicalPath(file) : (""));
	}

  public static boolean isSDXInteractiveMode() {
      // Labtools standalone mode gives false. Otherwise true means the native mode string passes
      // Strings.isValid.
      return (!HSystem.isLabtoolsStandaloneMode() && Strings.isValid(designcmds.HTCDesignCommands_getSdxInteractiveMode()) ? true : false);
  }
  
  public static boolean isSDXInteractiveSynthMode() {
      // Labtools standalone mode gives false. Otherwise the mode must equal "synth" ignoring case.
      return (!HSystem.isLabtoolsStandaloneMode() &&  designcmds.HTCDesignCommands_getSdxInteractiveMode().equalsIgnoreCase("synth") ? true : false);
  }
  
	public static boolean isSDXInteractiveImplMode() {
		// Labtools standalone mode gives false. Otherwise the mode must equal "impl" ignoring
		// case.
		return (!HSystem.isLabtoolsStandaloneMode()
				&& designcmds.HTCDesignCommands_getSdxInteractiveMode()
						.equalsIgnoreCase("impl") ? true : false);
	}

	public static boolean hasSDXInteractiveResults() {
		return (HSystem.isLabtoolsStandaloneMode() ? false
				: designcmds
						.HTCDesignCommands_hasSdxInteractiveResults());
	}
	
	/**
	 * Does nothing in labtools standalone mode; otherwise writes the checkpoint to the file's
	 * canonical path.
	 */
	public static void writeSDXInteractiveCheckpointFile(File file) {
		if(HSystem.isLabtoolsStandaloneMode())
			return;
		designcmds
                .HTCDesignCommands_writeSdxInteractiveCheckpoint(HFileUtils
                        .getCanonicalPath(file));
	}

	/**
	 * Turns automatic export of simulation IP scripts on or off for project p.
	 */
	public static void setGenerateSimScripts(Project p, boolean value) {
		ProjectCommands.setCurrentProject(p);
		designcmds.HTCDesignCommands_setSimIpAutoExportScripts(value);
	}

}
