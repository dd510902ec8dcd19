/*
 * Dialog that gathers a name and location for a project imported from ISE, shows what the import
 * will change, and starts an ImportTask on OK. The location chooser starts in the directory that
 * contains the ISE project file. OK goes ahead only after the chooser accepts both its input and
 * its location. The task then either replaces the current project through the project tab or runs
 * in a TaskDialog, depending on openAction.
 */
package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ConvertProjectDialog;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

/**
 * Dialog that asks for the name and location of a project imported from ISE.
 */
public class ImportIseProjectDialog
    extends AbstractInfoDialog {
  static String dialogTitle = "Import ISE Project As";
  ProjectNameChooser locationPanel;
  PABaseTab projectTab;
  String iseProjectPath;
  /**
   * Holds the info rows built by createInfoContent so that setVisible can revalidate them.
   */
  private Container infoContainer;
  /**
   * Zero closes the current project and opens the new one through the project tab; any other value
   * runs the task in a TaskDialog.
   */
  private int openAction;

  /**
   * Constructor for ImportIseProjectDialog.
   * Wraps the contract of {@link ProjectNameChooser}
   */
  public ImportIseProjectDialog(Component parent, PABaseTab projectTab, String iseProjectPath, int openAction) {
    super(parent, dialogTitle);
    this.projectTab = projectTab;
    this.locationPanel =
      new ProjectNameChooser(parent, dialogTitle, true, HFileUtils.getOSIndependentPath(new File(iseProjectPath).getParent()));
    this.iseProjectPath = iseProjectPath;
    this.openAction = openAction;
    // Called last so that every field, including locationPanel, is assigned before the panels are
    // built.
    createPanels();
  }

  @Override
  protected String getInfoText() {
    return null;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createInfoContent() {
    String InfoTitle = "Save this ISE project to a new name and location.";
    String migrationInfo1 = "Your ISE project will be imported to " + HSystem.getAppName() + ". The following will take place as part of the import: ";
    String migrationInfo2 = "Projects using Pre 7 series parts will target the Vivado default part.";
    String migrationInfo3 = "Implementation will be reset.";
    String migrationInfo4 = "Vivado Default Strategies will be used.";
    String migrationInfo5 = "For 2012.2 and beyond, UCF is no longer supported. All UCFs will be moved to an 'Unsupported Constraints Folder'.";
    String migrationInfo6 = "{Note\\: Conversion of designs with Partitions is not supported, and your source files will not be imported to the project by default.:i}";
    Container container = new Container();
    container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
    // The first row and the closing note are created with false and the four listed changes with
    // true; a 4-pixel strut separates the note.
    container.add(ConvertProjectDialog.createRow(migrationInfo1, false));
    container.add(ConvertProjectDialog.createRow(migrationInfo2, true));
    container.add(ConvertProjectDialog.createRow(migrationInfo3, true));
    container.add(ConvertProjectDialog.createRow(migrationInfo4, true));
    container.add(ConvertProjectDialog.createRow(migrationInfo5, true));
    container.add(Box.createVerticalStrut(4));
    container.add(ConvertProjectDialog.createRow(migrationInfo6, false));
    infoContainer = container;

    return container;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = getBorderedPanel("Name and Location");
    locationPanel.addComponents(panel, 0, 0);

    JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.add(panel, BorderLayout.CENTER);

    return contentPanel;
  }
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // Only the width is fixed, at 700 passed through SwingUtils.scaleSize; the height stays as the
    // superclass computes it.
    size.width = SwingUtils.scaleSize(700.0F);
    return size;
  }

  @Override
  public void onOK() {
    // A failed validation or location check returns without calling super.onOK, which leaves the
    // dialog open for correction.
    if (!locationPanel.validateInput(false)) {
      return;
    }
    if (!locationPanel.checkLocation()) {
      return;
    }
    importProject();

    super.onOK();
  }

  @Override
  public void setVisible(boolean b) {
    if (b) {
      // invokeLater queues the revalidation to run after the current event, once the dialog has
      // been made visible.
      SwingUtilities.invokeLater(() -> {
          Component[] comps = infoContainer.getComponents();
          for (Component comp : comps) {
            comp.revalidate();
          }
        });
    }
    super.setVisible(b);
  }

  private void importProject() {
    Task task = new ImportTask(this);
    if (openAction == 0) {
      projectTab.closeCurrentProject_OpenProject(task);
    } else {
      TaskDialog taskDialog = new TaskDialog(projectTab.getTopLevelFrame(), task);
      taskDialog.startLongTask();
    }
    // Evaluated only when assertions are enabled; ImportTask always returns true here.
    assert task.showProgressBarImmediately();
  }

}
