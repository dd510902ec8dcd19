/*
 * Lets the user set incremental compile or synthesis for one or more runs, either automatically or
 * with a chosen checkpoint. It also holds the shared state that ConflictCheckTask and
 * ImportCheckpointTask read through package-level fields: the chooser panel, runs, owner,
 * listener, file field and flags. onOK first validates the panel's selection and closes the dialog
 * through the base class. It then runs ConflictCheckTask in a modal TaskDialog, and that task may
 * go on to ImportCheckpointTask.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.views.propertyeditor.SelectedFileHolder;

public class IncrementalCheckpointDialog
  extends AbstractInfoDialog
{
  private static String implTitle = "Incremental Implementation";
  private static String synthTitle = "Incremental Synthesis";
  public static String checkpointNotFoundTitle = "Could Not Find Checkpoint";
  public static String checkpointMissingMessage = "This incremental compile/synthesis file does not exist.";
  public static String invalidLocationTitle = "Invalid File Location";
  public static String deviceMismatchMessage = "Design Run and checkpoint have mismatched devices.";
  public static String deviceMismatchTitle = "Device Mismatch";
  /**
   * The long message is passed through Strings.insertNewLines when the class loads.
   */
  public static String sameDirectoryMessage = Strings.insertNewLines(
      "You can not specify an Incremental compile/synthesis checkpoint that resides in the same directory as the implementation run since it would be removed when the run is relaunched. Please either move or copy the file and try again or create a separate implementation run. You can access the run directory or create another run from the Design Runs window popup menu.");

  CheckpointChooserPanel checkpointPanel;
  private Project m_project;
  Component owner;
  /**
   * This listener may be null. Both tasks check for that before calling it.
   */
  TaskEndedListener taskListener;
  SelectedFileHolder fileField;
  /**
   * A HashSet built by toRunCollection. It is null when the run argument was neither a run nor a
   * collection.
   */
  Collection runs;
  /**
   * When false, ImportCheckpointTask applies no path to the runs at all.
   */
  boolean checkMismatch = true;
  String originalPath;
  /**
   * Stays true in the four-argument constructor, which also never changes auto-use visibility.
   */
  boolean autoIncremental = true;

  public IncrementalCheckpointDialog(Component _owner, Project project, Object runObj, String originalPath, TaskEndedListener taskListener, SelectedFileHolder fileField)
  {
    this(_owner, project, runObj, originalPath, taskListener, fileField, true, true);
  }
  public IncrementalCheckpointDialog(Component _owner, Project project, Object runObj, String _originalPath, TaskEndedListener taskListener, SelectedFileHolder fileField, boolean autoIncremental, boolean checkMismatch) 
  {
    super(_owner, implTitle);
    owner = _owner;
    m_project = project;
    runs = toRunCollection(runObj);
    // The runs are held in a HashSet, so when run types are mixed, whichever run the iterator
    // returns first decides between the synthesis and implementation titles.
    if ((runs != null) && (runs.size() > 0) && (((ExperimentRun)runs.iterator().next()).isSynthesisRun())) {
      setTitle(synthTitle);
    }
    originalPath = _originalPath;
    this.taskListener = taskListener;
    this.fileField = fileField;
    this.autoIncremental = autoIncremental;
    this.checkMismatch = checkMismatch;
    // The panel is built after the title is settled, so it receives the synthesis or
    // implementation title.
    checkpointPanel = new CheckpointChooserPanel(_owner, getTitle(), project, originalPath);
    checkpointPanel.setAutoUseVisible(this.autoIncremental);
    init();
  }

  /**
   * This variant leaves taskListener and fileField null and keeps both flags true.
   */
  public IncrementalCheckpointDialog(Component owner, Project project, String originalPath, Object runObj) {
    super(owner, implTitle);
    this.owner = owner;
    this.m_project = project;
    this.runs = toRunCollection(runObj);
    if ((this.runs != null) && (this.runs.size() > 0) && (((ExperimentRun)this.runs.iterator().next()).isSynthesisRun())) {
      setTitle(synthTitle);
    }
    this.originalPath = originalPath;
    this.checkpointPanel = new CheckpointChooserPanel(owner, getTitle(), project, originalPath);
    init();
  }

  public void setAutoIncremental(boolean checked) {
    checkpointPanel.setAutoUseChecked(checked);
  }

  protected String getInfoText() {
    // The same first-run rule as the title picks between the synthesis and implementation wording.
    if ((runs != null) && (runs.size() > 0) && (((ExperimentRun)runs.iterator().next()).isSynthesisRun())) {
      return "Enable incremental synthesis for this run. Allow the tool to automatically choose the design checkpoint from previous run or choose a specific checkpoint";
    }
    return "Enable incremental implementation for this run. Allow the tool to automatically choose the design checkpoint from previous run or choose a specific checkpoint";
  }
  protected HResource getInfoResource() {
    String compileInfo = "Enable incremental compile for this run. Allow the tool to automatically choose the design checkpoint from previous run or choose a specific checkpoint";

    return ResourceStrings2.SetIncrementalCompileDialog_ENABLE_INCREMENTAL_COMPILE;
  }

  protected Component createActionContent()
  {
    GridPanel panel = new GridPanel(false, new Insets(3, 0, 0, 0));
    panel.addComponent(0, 0, this.checkpointPanel, true);

    return panel;
  }

  /**
   * Normalises one run or a collection of runs into a HashSet, so duplicates collapse: a list of
   * [runA, runA] gives one entry. An empty collection gives an empty set. Null or any other object
   * gives null. A collection holding any non-run element throws IllegalArgumentException.
   */
  protected static Collection toRunCollection(Object runOrRuns) {
    HashSet runs = new HashSet();
    if ((runOrRuns instanceof ExperimentRun)) {
      runs.add(runOrRuns);
    } else if ((runOrRuns instanceof Collection)) {
      Iterator i = ((Collection)runOrRuns).iterator();
      while (i.hasNext()) {
        Object object = i.next();
        if ((object instanceof ExperimentRun)) {
          runs.add((ExperimentRun)object);
        }
        else throw new IllegalArgumentException("collection arg contains non-ExpRun object");

      }

    }
    else
    {
      return null;
    }
    return runs;
  }

  public void onOK()
  {
    // If validation fails, the dialog stays open and no task starts.
    if (!this.checkpointPanel.validateSelection()) {
      return;
    }
    super.onOK();

    ConflictCheckTask checker = new ConflictCheckTask(this, m_project);

    // The modal task dialog blocks input to other windows while the conflict check runs.
    TaskDialog taskDlg = new TaskDialog(owner, checker);
    taskDlg.setModal(true);
    taskDlg.startLongTask();
  }

  public String getFileName() {
    // Returns null unless the dialog was closed with OK.
    if (!isOK()) return null;

    return this.checkpointPanel.getFileName();
  }

  final boolean hasCheckpointFile()
  {
    // Copy-sources selected means the checkpoint is imported as a project copy instead of being
    // used in place.
    return (this.checkpointPanel != null) && (this.checkpointPanel.isCopySourcesSelected());
  }
}
