/*
 * Dialog for choosing files to add to one file group of an IP component definition, titled with
 * the group type's display text and sized from scaled default dimensions. The public constructor
 * takes an existing file group, derives its type and owning definition, and delegates to the
 * private constructor before recording the group. showDialog runs init before the base display. On
 * OK, after the base handling, the embedded file chooser panel builds an add task for the project,
 * and that task runs as a long task inside a TaskDialog.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.io.FileFilter;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

public class AddIPFilesDialog extends AbstractInfoDialog
{
  // constants
  //
  private final static String ADD_FILES_TITLE = "Add IP Files";

  // instance data
  //
  transient FileGroup ipFileSet;
  /**
   * Component definition passed to the file chooser panel as the target of the added files.
   */
  private final transient IPComponentDefinition projectData;
  private final transient Project m_project;
  final transient FileGroupType ipGroup;

  private final static int DEFAULT_WIDTH = 700;
  private final static int DEFAULT_HEIGHT = 500;
  private SourceChooserPanel fileListPanel;
  /**
   * Accepts any file whose extension is not in the packager preferences' excluded-extension list.
   */
  final transient FileFilter fileFilter = new ExtensionFileFilter(this);

  public AddIPFilesDialog(final Component parentDialog, final ViewContext2 context, final FileGroup ipFileSet)
  {
    this(parentDialog, context, ipFileSet.getFileGroupType(), ipFileSet.getComponentDefinition());
    // Assigned after delegation because the private constructor sets this field to null.
    this.ipFileSet = ipFileSet;
  }

  private AddIPFilesDialog(final Component parentDialog, final ViewContext2 context, final FileGroupType ipGroup, final IPComponentDefinition projectData)
  {
    // For example, the title reads "Add IP Files (X)", where X is the display text Languages gives
    // for the group type.
    super(parentDialog, String.format("%s (%s)", ADD_FILES_TITLE, Languages.getDisplayText(ipGroup)));
    m_project = context.getProject();

    this.projectData = projectData;
    this.ipGroup = ipGroup;
    this.ipFileSet = null;
    setPreferredSize(SwingUtils.scaleSize(DEFAULT_WIDTH, DEFAULT_HEIGHT));
  }

  @Override
  protected String getInfoText()
  {
    // Uses the group's language name when a file group was supplied, and otherwise the type's
    // display name, appended directly to the fixed sentence.
    return "Select files to add to file group." + (this.ipFileSet != null ? Languages.getLanguageName(this.ipFileSet) : ipGroup.getDisplayName());
  }

  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.AddSourcesDialog_SELECT_FILES_TO_ADD_TO_FILE_GROUP;
  }


  @Override
  protected Component createActionContent()
  {
    fileListPanel = new AddFilesDialog(this, this, m_project, AddSourceType.SOURCES, projectData);
    // Copy-sources starts switched off unless the project is both diskless and IP-only.
    if (!m_project.isDiskless() || !m_project.isIpOnlyProject())
    {
      fileListPanel.setCopySourcesSelected(false);
    }

    // Refreshes the panel's buttons after the copy-sources setting may have changed.
    fileListPanel.updateButtons();

    return (fileListPanel);
  }

  @Override
  public void showDialog()
  {
    init();
    super.showDialog();
  }

  @Override
  public void onOK()
  {
    // Base OK handling runs first; the add task is then built from the panel's current selection
    // and run with a progress dialog.
    super.onOK();
    final Task addAction = fileListPanel.createAddAction(m_project);
    final TaskDialog dlg = new TaskDialog(this, addAction, true);
    dlg.startLongTask();
  }
}
