/*
 * Dialog that lets the user pick one of the project's system files and then runs a hardware build
 * for it in a background task. The combo lists the design manager's system files and preselects
 * the window's own design file when the view is a block design window and that file is among them.
 * On OK, after the base handling, a task dialog opens whose task reads the combo's selection when
 * it runs.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class BuildHardwareDialog extends AbstractInfoDialog {

  private static final String TITLE = "Build Hardware";

  private ViewContext2 view;

  
  /**
   * Package-visible so the build task can read the chosen system.
   */
  HComboBox systemCombo;
  
  private Project m_project;

  public BuildHardwareDialog(Component parent, ViewContext2 viewContext) {
    super(parent, TITLE);
    this.view = viewContext;
    this.m_project = view.getProject();
    createPanels();
    SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(400.0F));
  }

  @Override
  protected String getInfoText() {
    return "Please specify the system to build hardware";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.BuildVsiHardwareDialog_SPECIFY_SYSTEM_TO_BUILD_HARDWARE;
  }

  @Override
  protected Component createActionContent() {

    GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));

    
    ArrayList projectSystems = m_project.getDesignMgr().getVsiSystemFiles(); 
    
    systemCombo = new SystemComboBox(this, "System", projectSystems.iterator(), ResourceStrings.BuildVsiHardwareDialog_SYSTEM);

    if (view instanceof BlockDesignWindow)
    {
      SourceFile file = ((BlockDesignWindow)view).findDesignFile();
      
      // Preselection happens only when the design file is in the list; otherwise the combo keeps
      // its default choice.
      if (projectSystems.contains(file))
        systemCombo.setSelectedItem(file);
    }
    
    panel.createLabel(0, 0, "System:", ResourceStrings.BuildVsiHardwareDialog_SYSTEM);
    panel.addComponent(1, 0, systemCombo, true);
    
    return panel;
  }

  @Override
  public void onOK() {
    super.onOK();
    // The task keeps a reference to this dialog and reads the selected system only inside runTask.
    BuildHardwareTask task = new BuildHardwareTask(this);
    new TaskDialog(view.getTopLevelFrame(), task).showDialog();
  }

}
