package ui.views.validation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import lombok.SneakyThrows;
import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.TimingConstraint;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.objects.PropertyListProvider;

/**
 * 
 * This class saves the current constraints, resets timing and re-applies all
 * timing commands grouped by the file they came from. The files are ordered by
 * their processing order property (EARLY, NORMAL, LATE).
 * 
 *
 */
public class XdcRestoreOrderedTask extends AbstractReportDialog {
	
	private Constraint failedCommand;
	private boolean commandStarted, timingReset;
	private String m_title = null;
	String initialMessage = null;
	PropertyListProvider propertyReader;
	
	public XdcRestoreOrderedTask(String title, String msg, PAFloorplan fp, boolean errorsEnabled) {
		this(fp, errorsEnabled);
		m_title = title;
		propertyReader = new PropertyListProvider(floorplan.getDesign());
		
		if (msg != null) {
			initialMessage = msg.endsWith("...") ? msg : msg + "...";
		}
	}
	
    /**
     * Constructor
     * 
     * @param fp PAFloorplan used to get commands.
     */
	public XdcRestoreOrderedTask(PAFloorplan fp, boolean errorsEnabled)	{
		super(fp, errorsEnabled);
		commandStarted = false;
		timingReset = false;
		failedCommand = null;
	}

	/**
	 * Returns true if failed commands are present.
	 */
	@Override
	public boolean hasFailedCommand() {
		return failedCommand != null;
	}
	
	/**
	 * @return true if a command has started executing.
	 */
	public boolean isCommandStarted() {
		return commandStarted;
	}

	/**
	 * @return true if timing has been reset.
	 */
	public boolean isTimingReset() {
		return timingReset;
	}

	/**
	 * Returns the project DesignIndex
	 */
	private DesignIndex getProjectDesignData() {
		return floorplan.getProject().getDesignMgr();
	}

	/**
	 * Gets the failed command.
	 * @return ArrayList of failed Constraints.
	 */
	@Override
	public ArrayList getFailedCommandList() {
		ArrayList failed = null;					// only one failed command is possible
		if (failedCommand != null) {					// applying only stops when failures occur
			failed = new ArrayList(1);
			failed.add(failedCommand);
		}
		return failed;
	}

	@Override
	public boolean canCancelTask()	{ 
		return true;
	}
	
	@Override
	public String getTaskInitialMessage() {

		if (initialMessage != null && !initialMessage.isEmpty()) {
			return initialMessage;
		}
		return "Restoring XDC constraints...";
	}

	@Override
	public String getTaskTitle() {

		if (m_title != null && !m_title.isEmpty()) {
			return m_title;
		}
		return ActionCommand.EXECUTE_XDC_REGISTER.getShortName(true);
	}

	@Override
	public boolean isIndeterminate()	{ 
		return false;				
	}

	/**
	 * Runs the task.
	 */
	@Override
	@SneakyThrows
	public void runTask() {
		// Model updates stay off while constraints are reset and re-applied. They are turned back
		// on when the restore ends, also on an early return or an exception.
		floorplan.setSuspended(true);
		try {
			addMsgListener(false);
			failedCommand = null;
			commandStarted = false;
			timingReset = false;
			Vector cmdFileGroups = groupCommandsByFile();
		
			// With no commands there is nothing to restore, so the saved constraints and the timing
			// are left untouched.
			if (cmdFileGroups == null || cmdFileGroups.size() == 0) {
				return;
			}
		
			// The current constraints are saved before the reset, because reset_timing clears
			// everything that the loop below then re-applies.
			SdcCommands.executeCommandWithoutEcho("save_constraints -force");
			SdcCommands.executeCommandWithoutEcho("reset_timing");
			// The flag is set before any command is applied, so a caller can still see that timing was
			// cleared if applying stops early.
			timingReset = true;
			applyCommandGroups(cmdFileGroups);
		
		} finally {
			floorplan.setSuspended(false);
		}
		// The exception is thrown only after updates are turned back on, so a failed command does
		// not leave the design frozen.
		if (hasFailedCommand()) {
			throw new CommandFailedException(null);
		}
	}
	
	/**
	 * Generates a list of file names - ordered with the processing order property.
	 * 
	 * @return ArrayList of file names.
	 */
	protected ArrayList getSortedCommands() {
		
		ArrayList commandList = new ArrayList();
		ArrayList earlyFiles = new ArrayList();
		ArrayList normalFiles = new ArrayList();
		ArrayList lateFiles = new ArrayList();
		
		// -1 means the active file issued no command. It is then placed in the normal group, so
		// its bucket still exists for commands with no file.
		if (partitionFilesByOrder(earlyFiles, normalFiles, lateFiles) == -1) {
			addCurrentFileToOrder(normalFiles);
		}

		commandList.addAll(earlyFiles);
		commandList.addAll(normalFiles);
		commandList.addAll(lateFiles);
		
		// The three lists are used only here. Their contents have already been copied into
		// commandList.
		earlyFiles.clear();
		normalFiles.clear();
		lateFiles.clear();
		
		return commandList;
	}
	
	/**
	 * Attempts to determine the approximate ordering of files
	 * based on their position in the project file list
	 * 
	 * Adds the currently selected file name to the group of files
	 * at the lowest precedence in our ordered file list
	 * 
	 * @param orderedFileNames ordered list of file names
	 */
	protected void addCurrentFileToOrder(ArrayList orderedFileNames) {        
		// The active file goes just before the first listed file that comes after it in the
		// project's source order. If no such file is found, it goes at the end.
		DesignGroup cg = floorplan.getDesign().getDesign();
		String fileName = cg.getMainFile().getFullPath();
		SourceFile dti;
		for (String tmp : (ArrayList<String>)orderedFileNames) {
			DesignIterator dti_iter = cg.fileIterator();

            while (dti_iter.hasNext()) {
                dti = dti_iter.nextSrcFile();
                // Reaching tmp first means the active file comes later in the project, so the
                // search moves on to the next listed file.
                if (dti.getFullPath().equals(tmp)) {
                    break;
                }
                if (dti.getFullPath().equals(fileName)) {
                    // Placing the file at tmp's index moves tmp and everything after it one place
                    // back. Example: [a, c] with the active file b between them becomes [a, b, c].
                    orderedFileNames.add(orderedFileNames.indexOf(tmp), fileName);
                    return;
                }
            }
		}
		orderedFileNames.add(fileName);		
	}
	
	/*
	 * Returns the processing order property for the specified
	 * source file
	 */
	protected String getProcessingOrder(SourceFile dti) {
		return (String)propertyReader.getValue(dti, "PROCESSING_ORDER");
	}
	
	/**
	 * Fills three ordered lists with design file names by their
	 * processing order
	 * 
	 * EARLY { ... }
	 * NORMAL { ... }
	 * LATE { ... }
	 * 
	 * @return position of the active file in the normal list, or -1
	 */
	protected int partitionFilesByOrder(ArrayList early, ArrayList normal, ArrayList late) {
		String activeFile = floorplan.getDesign().getDesign().getMainFile().getFullPath();
		String lastFileName = "";
		String fileName;
		SourceFile dti;
		String order;
		ArrayList commands = new ArrayList();
		int activeFileOrder = -1;
		
		// Collect all timing commands
		collectTimingCommands(commands);
		
		// A file is skipped only when it repeats the entry just before it. A file that comes back
		// later is caught instead by the contains checks, except for files outside the project,
		// which can be added twice.
		for (Constraint q : (ArrayList<Constraint>)commands) {
			fileName = q.getFile().getFileName();
			if (fileName.isEmpty() || lastFileName.equals(fileName)) {// Skip blank and repeated entries
				continue;
			}
				
			// The index recorded is the size of the normal list when the active file is first met.
			// It is not checked against the group that file is later sorted into.
			if (activeFileOrder == -1 && fileName.equals(activeFile)) {
				activeFileOrder = normal.size();
			}
				
			dti = getProjectDesignData().findSourceFile(new File(fileName));
			// Files outside the project have no property, so they are kept in the normal group in
			// the order they are met.
			if (dti == null) {// we cannot account for properties of files not in the project
				normal.add(fileName);
				lastFileName = fileName;
				continue;
			}
				
			order = getProcessingOrder(dti);
							
			// A project file with no processing order gets no bucket. Its commands fall into the
			// active file's bucket. lastFileName is not updated here either.
			if (order == null) {
				if (fileName.equals(activeFile)) activeFileOrder = -1;
				continue;
			}
				
			switch (order) {
			case "EARLY":
				if (!early.contains(dti.getFullPath())) {
					early.add(dti.getFullPath());
				}
				break;
			case "LATE":
				if (!late.contains(dti.getFullPath())) {
					late.add(dti.getFullPath());
				}
				break;
			case "NORMAL":
				if (!normal.contains(dti.getFullPath())) {
					normal.add(dti.getFullPath());
				}
				break;
			}

			lastFileName = fileName;				
		}
		
		return activeFileOrder;
	}
	
	/**
	 * Generates a collection of buckets for each file in the order list.
	 * 
	 * @param orderedFileList ArrayList list of file names.
	 * @param commandsByFile ArrayList of command buckets by index.
	 * @return index if the enabled file exists in the list.  Otherwise -1.
	 */
	protected int groupFilesIntoBuckets(String enabledDesignFileName, ArrayList orderedFileList, Vector commandsByFile) {
		int enabledIdx = -1;
		
		// Exactly one empty bucket is added per listed file, so bucket indexes match
		// orderedFileList indexes.
		for (String key : (ArrayList<String>)orderedFileList) {
			commandsByFile.add(new ArrayList());
			// Paths are compared with compareFilePaths rather than equals. If several entries
			// match, the last one wins.
			if (HFileUtils.compareFilePaths(key, enabledDesignFileName)) {
				enabledIdx = orderedFileList.indexOf(key);				
			}
		}		
		
		return enabledIdx;
	}
	
	protected void collectTimingCommands(ArrayList commandList) {
		floorplan.getTimingModel().collectByPriority(commandList, null, true, true);
	}
	
	/**
	 * Groups commands by the file they were imported from.
	 * @return Vector containing ArrayLists of commands grouped by file.
	 */
	protected Vector groupCommandsByFile() {
		ArrayList orderedFileList = getSortedCommands();
		
		if (orderedFileList.size() == 0) {
			return null;
		}

		Vector commandsByFile = new Vector(orderedFileList.size());
		int enabledIdx = groupFilesIntoBuckets(floorplan.getDesign().getDesign().getMainFile().getFullPath(), orderedFileList, commandsByFile);
		
		String lastFileName = "";
		String fileName;
		
		ArrayList commandList = new ArrayList();
		collectTimingCommands(commandList);

		int fileNameIdx = -1;
		for (Constraint q : (ArrayList<Constraint>)commandList) {
			fileName = q.getFile().getFileName();

			// A command with no source file is marked as committed and goes into the active file's
			// bucket. This assumes that bucket exists; enabledIdx would be -1 if it didn't.
			if (fileName.isEmpty()) {
				BaseConstraint bse = (BaseConstraint)q;
				if (bse.getOwner() != CommitState.COMMITTED_UNMODIFIED) {
					bse.setOwner(CommitState.COMMITTED_UNMODIFIED);
				}
				((ArrayList)commandsByFile.get(enabledIdx)).add(q);
			    continue;
			}

			// The index is looked up again only when the file changes. Runs of commands from one
			// file reuse the previous index.
			if (!HFileUtils.compareFilePaths(lastFileName, fileName)) {
				lastFileName = fileName;
				fileNameIdx = -1;
				for (String key : (ArrayList<String>)orderedFileList) {
					if (HFileUtils.compareFilePaths(key, fileName)) {
						fileNameIdx = orderedFileList.indexOf(key);
						break;
					}
				}	
			}

			// A file missing from the ordered list falls back to the active file's bucket.
			if (fileNameIdx == -1) {
				((ArrayList)commandsByFile.get(enabledIdx)).add(q);
			}
			else {
				((ArrayList)commandsByFile.get(fileNameIdx)).add(q);
			}
		}
		
		return commandsByFile;
	}
	
	/**
	 * Applies groups of commands.
	 * 
	 * @param cmds contains ArrayLists of Constraint objects
	 */
	protected void applyCommandGroups(Vector cmds) throws CommandFailedException {

		// Progress counts commands across all groups against the number of groups. Example: 2
		// groups holding 5 commands reach 250%.
		int numTotalSteps = cmds.size();
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
		boolean savedDeterminate = taskStatus.isDeterminate();
		taskStatus.setDeterminate(true);
		taskStatus.setPercentComplete(0);
		taskStatus.setState(TaskStatus.RUNNING);

		SdcCommands.setCurrDesignFromFloorplan( floorplan );
		String cmdToRun;
		int steps = 1;

		Iterator groupIter = cmds.iterator();
		while (groupIter.hasNext() && failedCommand == null) {
			ArrayList orderedCmds = (ArrayList)groupIter.next();
			for (Constraint cnstr : (ArrayList<Constraint>)orderedCmds) {
				// On cancel the method restores the saved determinate mode and returns.
				if (taskStatus.getState() == TaskStatus.CANCELED) {
					taskStatus.setDeterminate(savedDeterminate);
					return; // take early exit if the task was canceled
				}
				cmdToRun = cnstr.toSdcCommand();
				if (Strings.isValid(cmdToRun)) {
					// Only constraints not yet valid are executed. The rest still advance
					// progress.
					if (!cnstr.isValid()) {
						commandStarted = true;
						taskStatus.changeStatus("Processing \"" + cmdToRun +"\"...");
						// Timing constraints are run with the final flag set to true and no catch
						// here. Their exceptions leave the method, and they are not recorded in
						// failedCommand.
						if (cnstr instanceof TimingConstraint) {
							TimingConstraint tc = (TimingConstraint)cnstr;
							SdcCommands.executeSdcCommand(cmdToRun, tc.getFile(), tc.getSourceName(), tc.getTargetName(), true);
						}
						else {
							try {
								addCmd(cmdToRun);
								SdcCommands.executeSdcCommand(cmdToRun, cnstr.getFile(), cnstr.getSourceName(), "", false);
								failedCommand = null;
								cnstr.setOwner(CommitState.COMMITTED_UNMODIFIED);
							} catch (Exception e) {
								failedCommand = cnstr;
								failedCommand.setOwner(CommitState.UNCOMMITTED_FAIL);
								// This break leaves the current group, and the group loop then
								// stops, so later groups are not applied.
								break;
							}
						}
					}				
				}
				taskStatus.setPercentComplete(100.0*steps++/numTotalSteps);
			}
		}
		taskStatus.setDeterminate(savedDeterminate);
	}

}
