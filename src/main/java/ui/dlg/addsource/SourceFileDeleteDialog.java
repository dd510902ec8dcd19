/*
 * Confirms the removal of the selected source files from the project and prepares what the removal
 * needs. On construction, init scans the selection. It counts selected and deletable files and
 * finds deletable files that are the top file of a block set not imported from a partition. It
 * also finds run step file properties that name selected files, building a Tcl command that clears
 * each one. createPanels turns these results into the question text and the optional
 * delete-from-disk and clear-runs checkboxes. onOK groups the files by design set, closes their
 * editors, handles open packager views and runs a RemoveSourcesTask in a TaskDialog. Design
 * manager updates are suspended from construction; onCancel resumes them.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.IpUtils;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.HtmlPane;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.project.FileManager;
import ui.views.project.Workspace2;

public class SourceFileDeleteDialog extends BaseDialog {

  static String removeSourcesTitle = "Remove Sources";
  
  private Collection selectables = null;
  
  Project m_project;
  
  private JPanel contentPanel;
  
  /**
   * Static, so its state carries over: a new dialog's checkbox starts checked when the previous
   * dialog's checkbox was left checked.
   */
  static ResourceCheckBox deleteLocalCheckBox = null;
  private static ResourceCheckBox clearRunsCheckBox = null;
  /**
   * localFileCount counts deletable files; selectedCount counts every SourceFile in the selection,
   * deletable or not. Selectables that are not SourceFiles are ignored by both.
   */
  private int localFileCount = 0;
  private int selectedCount = 0;

  private ViewContext2 view;
  /**
   * Holds each block set at most once whose top file is among the deletable selected files; its
   * size picks the "module run" or "module runs" wording.
   */
  ArrayList affectedSets = new ArrayList();
  /**
   * Deletable files that are the top file of a non-imported block set; groupSourcesBySet files
   * these under the default source set instead of their own set.
   */
  private ArrayList localSources = new ArrayList();
  /**
   * runPairs holds distinct (run, step group) pairs whose file properties name a selected file.
   * tclCommands holds one command per matching property, so it can be longer than runPairs.
   */
  ArrayList runPairs = new ArrayList();
  private ArrayList tclCommands = new ArrayList();

  public SourceFileDeleteDialog(final ViewContext2 p_view,
    final Collection p_selectables
  ) {
    super(p_view.getTopLevelFrame(),
          removeSourcesTitle);

    view = p_view;

    selectables = p_selectables;

    m_project = p_view.getProject();

    // init must run before createPanels because the question text and checkboxes are built from
    // the counts and lists it fills.
    init();

    contentPanel = new JPanel(new BorderLayout());

    createPanels();

    setContentPane(contentPanel);
    
    // Suspended for the life of the dialog; onCancel turns updates back on.
    m_project.getDesignMgr().setUpdatesSuspended(true);
  }

  private void init() {
    for (final Selectable file : (Collection<Selectable>) selectables) {
      if (file instanceof SourceFile) {
        if (isDeletable(file)) {
          final SourceFile sf = (SourceFile) file;
          final DesignGroup c = sf.getFileSet();
          if (c.getFileSetType().isBlockSet() && !isFromImportedProject(c)) {
            final String path = sf.getFileSet().getHeiOptions().getTopFile();
            // Both paths are made absolute so that a relative top-file setting still matches the
            // file's absolute location.
            if (path != null && sf.getFile().getAbsolutePath().equals(new File(path).getAbsolutePath())) {
              localSources.add(sf);
              if (!affectedSets.contains(c)) {
                affectedSets.add(c);
              }
            }
          }
          // Counted for every deletable file, not only for block-set top files.
          localFileCount++;
        }

        selectedCount++;
      }
    }

    //build tclCommands array and run pair list for display later
    DesignGroup tgtSet = m_project.getDesignMgr().getFirstSimulationSet();
    // Files are matched only in the first simulation set; without one, no Tcl commands or run
    // pairs exist and the clear-runs checkbox is not shown.
    if (tgtSet != null) {
      for (final ExperimentRun run : (ArrayList<ExperimentRun>) ExperimentManager.getInstance().getRuns(m_project)) {
        final Iterator it = run.getStepsExcludingDone(true);
        while (it.hasNext()) {
          final OptGroup g = (OptGroup) it.next();
          final Collection attrs = g.getAttrSpecs();
          for (final AttrSpec attr : (List<AttrSpec>) attrs) {
            if (attr.getAttrType() == Attr.FILE) {
              if (attr.isProjectFile()) {
                final String fileName = g.getFileVal(attr);
                if (fileName != null && (!fileName.isEmpty())) {
                  SourceFile sf = tgtSet.findFile(new File(fileName));
                  if (sf != null && selectables.contains(sf)) {
                    // For group id "g1", property "a" and run "r" this gives "set_property
                    // STEPS.G1.A {} [get_runs r]"; the group and property names are uppercased,
                    // the run name is not.
                    String tclCmd = "set_property STEPS." + g.getGroupId().toUpperCase()
                      + "." + attr.getName().toUpperCase() + " {} [get_runs " + run.getName() + "]";
                    tclCommands.add(tclCmd);
                    Pair p = new Pair(run, g);
                    if (!runPairs.contains(p)) {
                      runPairs.add(p);
                    }
                  }
                }

              }
            }
          }

        }
      }
    }
  }
  
  private boolean isDeletable(Selectable p_sf) {
    SourceFile file = (SourceFile)p_sf;
    // A file is deletable only if it is project-local (or the project is IP-only), its source
    // exists, it is writable and it belongs to a file set.
    return (file.isLocal() || m_project.isIpOnlyProject()) && file.checkSrcExists() && !file.isReadOnly() && file.getFileSet() != null;
  }

  private boolean isFromImportedProject(DesignGroup c) {
    if (m_project.isPrFlowProject()) {
      // Only PR-flow projects have imported sets; a set counts as imported when the partition
      // manager has a partition definition with the set's name, and as not imported when there is
      // no partition manager.
      return (m_project.getPartitionMgr() != null) ? (m_project.getPartitionMgr().getPartitionDef(c.getName()) != null) : false;
    }
    return false;
  }

  private void createPanels() {
    GridPanel panel = new GridPanel();
    panel.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

    Icon questionIcon = UIManager.getIcon("OptionPane.questionIcon");
    panel.createImageIcon(0, 0, questionIcon, false);

    boolean multipleSelections = selectedCount > 1;

    String questionText = "OK to remove the ";

    // For example, with three selected files and two affected sets the text reads "OK to remove
    // the <count in words> selected files and associated out-of-context module runs from the
    // project?", the count coming from Strings.wordifyNumber.
    if (selectedCount > 0) {
      questionText += Strings.wordifyNumber(selectedCount, false)
        + " selected file";
      if (multipleSelections) {
        questionText += "s";
      }

      String reset = "";
      if (affectedSets.size() > 0) {
        reset += " and associated out-of-context module run";
      }
      if (affectedSets.size() > 1) {
        reset += "s";
      }
      questionText += reset;
    }

    questionText += " from the project?";

    String questionText_def = "OK to remove the selected files from the project?";

    HtmlPane messageLabel = new HtmlPane(questionText,
                                         ui.resource.ResourceStrings2.RemoveSourcesDialog_OK_TO_REMOVE_SELECTED_FILES);
    panel.addComponent(1, 0, messageLabel, true);

    if (localFileCount > 0) {
      String alsoDeleteText1 = "Also delete";
      String thePart = "the";
      String locationText = "project local";
      String filesDirsText = "files/directories";
      String fileDirText = "file/directory";
      String fromDisk = "from disk";


      // With one deletable file the label reads "Also delete the project local file/directory from
      // disk"; with more, "the" is dropped and the plural noun is used.
      deleteLocalCheckBox =
        new ResourceCheckBox(alsoDeleteText1 + " " + ((localFileCount > 1) ? ""
          : thePart) + " " + locationText + " "
          + ((localFileCount > 1) ? filesDirsText : fileDirText) + " " + fromDisk,
                             (deleteLocalCheckBox != null)
                             && deleteLocalCheckBox.isSelected(),
                             ui.resource.ResourceStrings2.RemoveSourcesDialog_ALSO_DELETE);

      deleteLocalCheckBox.setToolTipText(ui.resource.ResourceStrings2.RemoveSourcesDialog_ALSO_DELETE + " "
                                   + ((localFileCount > 1) ? "" : thePart) + " "
                                   + ui.resource.ResourceStrings2.RemoveSourcesDialog_PROJECT_LOCAL + " "
                                   + ((localFileCount > 1)
                                      ? ui.resource.ResourceStrings2.RemoveSourcesDialog_FILES_DIRECTORIES
                                         .getDescription()
                                      : ui.resource.ResourceStrings2.RemoveSourcesDialog_FILE_DIRECTORY
                                                                   .getDescription())
                                   + " " + HResourceUtils.getDescription(ui.resource.ResourceStrings2.RemoveSourcesDialog_FROM_DISK));

      panel.addComponent(1, 1, deleteLocalCheckBox, true);
    }

    if (tclCommands.size() > 0) {

      StringBuilder sb = new StringBuilder();
      sb.append("Also clear the ");

      // The plurality of "file" follows localFileCount, the number of deletable files.
      if (localFileCount > 1) {
        sb.append("files ");
      } else {
        sb.append("file ");
      }

      sb.append("from the associated ");

      //append list of affected run names, /obj name

      if (runPairs.size() > 1) {
        sb.append("runs' ");
        sb.append("pre/post tcl properties");

        panel.addToCenter(new SourceTreePanel(this),
                          new TitledBorder2("Associated Runs", false, true));
      } else {
        sb.append("run's ");
        sb.append("pre/post tcl properties: ");
        // only one value
        HashSet set = new HashSet();
        for (Pair pair : (ArrayList<Pair>)runPairs) {
          ExperimentRun r = (ExperimentRun) pair.getObj1();
          String item = r.getName() + "/" + ((OptGroup) pair.getObj2()).getGroupId();
          set.add(item);

        }
        sb.append(String.join(", ", set));
      }
      // The clear-runs checkbox always starts unchecked and has no resource entry; its tooltip
      // repeats the label.
      clearRunsCheckBox
        = new ResourceCheckBox(sb.toString(), false, (HResource) null);
      clearRunsCheckBox.setToolTipText(sb.toString());
      panel.addComponent(1, 2, clearRunsCheckBox, true);
    }

    contentPanel.add(panel, BorderLayout.CENTER);
    contentPanel.add(createReplyPanel(),
                     BorderLayout.SOUTH);
  }

  /**
   * Groups a collection of SourceFile objects by their owning DesignGroup.
   */
  private void groupSourcesBySet(final HashMap p_docFilesByFileSet,
                                 final HashMap p_srcFilesByFileSet) {
    for (final Selectable sfo : (Collection<Selectable>) selectables) {
      if (sfo instanceof SourceFile) {
        final SourceFile sf = (SourceFile) sfo;
        if (isDeletable(sf)) {
          DesignGroup fileSet = sf.getFileSet();
          // Block-set top files are grouped under the default source set instead of the block set
          // that holds them.
          if (localSources.contains(sf)) {
            fileSet = m_project.getDesignMgr().getDefaultSrcSet();
          }
          StringVector fileNames
            = (StringVector) p_srcFilesByFileSet.get(fileSet);
          if (fileNames == null) {
            fileNames = new StringVector();
            p_srcFilesByFileSet.put(fileSet, fileNames);
          }

          fileNames.pushBack(sf.getFullPath());
        } else {
          final DesignGroup owner = sf.getFileSet();
          // The assert is checked only when assertions are enabled; isDeletable already rejects
          // files with no file set, so files that reach this branch may still lack an owner.
          assert (owner != null);
          StringVector docNames = (StringVector) p_docFilesByFileSet.get(owner);
          if (docNames == null) {
            docNames = new StringVector();
            p_docFilesByFileSet.put(owner, docNames);
          }

          docNames.pushBack(sf.getFullPath());
        }
      }
    }

  }

  @Override
  public void onOK() {
    // Both maps go from DesignGroup to a StringVector of full paths: deletable files go into
    // srcFilesByFileSet, all other selected SourceFiles into docFilesByFileSet.
    final HashMap docFilesByFileSet = new HashMap();
    final HashMap srcFilesByFileSet = new HashMap();
    groupSourcesBySet(docFilesByFileSet, srcFilesByFileSet);

    // The paths from both maps are merged into one set so that each file's views are handled once.
    HashSet files = new HashSet();

    for (final Object objList : docFilesByFileSet.values()) {
      files.addAll(((StringVector) objList).toList());
    }
    
    for (final Object objList : srcFilesByFileSet.values()) {
      files.addAll(((StringVector) objList).toList());
    }

    // Views are closed and packager views handled before the removal task starts, so the task
    // removes files that no open editor is showing.
    closeSourceViews(files);
    removeXmlSources(files);

    ArrayList tempTclCommands = new ArrayList();
    // The Tcl commands are passed only when the clear-runs box is checked; otherwise the task
    // receives an empty list.
    if (clearRunsCheckBox != null && clearRunsCheckBox.isSelected()) {
      tempTclCommands.addAll(tclCommands);
    }

    final RemoveSourcesTask task = new RemoveSourcesTask(this,
                                                         view,
                                                         docFilesByFileSet,
                                                         srcFilesByFileSet,
                                                         tempTclCommands);

    final TaskDialog dialog = new TaskDialog(this, task);
    dialog.startLongTask();
    super.onOK();
  }
  
  @Override
  public void onCancel() {
    super.onCancel();
    // Resumes the design manager updates that the constructor suspended.
    m_project.getDesignMgr().setUpdatesSuspended(false);
  }

  /**
   * Close any opened source files prior to removing the files from the project.
   *
   * @param p_files List of project-relative or absolute file names to close.
   */
  private void closeSourceViews(final Iterable p_files) {
    final Workspace2 ws = view.getProjectWorkspace();
    ws.setSaving(true);
    for (final Object name : p_files) {
      // Only File or String entries are turned into Files; any other object is skipped.
      if ((name instanceof File) || (name instanceof String)) {
        final File f = new File(name.toString());
        final ui.views.codeview.SourceFile editor = ws.findEditor(f);
        if (editor != null) {
          ws.closeView(editor);
        }
      }
    }
    ws.setSaving(false);
  }


  /**
   * Handles open IP packager views for any xml descriptors in the list of files being removed.
   *
   * @param p_files List of project-relative or absolute file names.
   */
  private void removeXmlSources(final Iterable p_files) {
    final FileManager ws = view.getProjectWorkspace();
    for (final Object name : p_files) {
      if ((name instanceof File) || (name instanceof String)) {
        final File f = new File(name.toString());
        // Only XML files that IpUtils reports as open are looked up in the workspace's packager
        // views.
        if (HFileView.isXmlFile(f) && IpUtils.isFileOpen(f, false)) {
          final IpPackagerView packager = ws.findPackagerView(f);
          if (packager != null) {
            PackagerActions.checkFileExists(packager.getIpPath(false));
          }
        }
      }
    }
  }


  @SuppressWarnings("unused")
private void assignTargetSets() {
    for (final DesignGroup set : (Iterable<DesignGroup>) m_project.getDesignMgr().getFileSets()) {
      if (!set.getFileSetType().isConstraintSet() || set.getTargetConstrsFile() != null) {
        continue;
      }
      final DesignIterator it = set.fileIterator();
      while (it.hasNext()) {
        final SourceFile sf = it.nextSrcFile();
        if (sf.getContainerInfo().isConstraints() || sf.getContainerInfo().isTimingConstraint()) {
          DesignCommands.setTargetCns(m_project, set, sf.getFile());
          break;
        }
      }
    }
  }

}
