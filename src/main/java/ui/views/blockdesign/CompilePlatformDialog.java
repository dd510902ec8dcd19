/*
 * Asks which platform file to compile, then compiles it in the background. createActionContent
 * fills a PlatformComboBox from the project's platform file list. When the current view is a block
 * design window whose design file is in that list, that file is preselected. onOK closes the
 * dialog through the superclass and passes the dialog itself to a CompilePlatformTask shown in a
 * TaskDialog; the task reads platformCombo to learn which file was chosen.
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

public class CompilePlatformDialog extends AbstractInfoDialog
{
  private final static String COMPILE_PLATFORM_TITLE = "Compile Platform";

  private ViewContext2 view;
  private Project          m_project;
  /**
   * Package-visible so that CompilePlatformTask can read the selected SourceFile when it runs.
   */
  HComboBox                platformCombo;

  public CompilePlatformDialog(Component owner, ViewContext2 view)
  {
    super(owner, COMPILE_PLATFORM_TITLE);
    this.view = view;
    m_project = view.getProject();
    createPanels();
    getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
  }

  protected String getInfoText()
  {
    return "Please specify the platform to compile";
  }

  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.CompileVsiPlatformDialog_SPECIFY_PLATFORM_TO_COMPILE;
  }

  protected Component createActionContent()
  {
    GridPanel gridPanel = new GridPanel(false, new Insets(5, 5, 5, 5));
    ArrayList list = m_project.getDesignMgr().getVsiPlatformFiles();

    platformCombo = new PlatformComboBox(this, "Platform", list.iterator(),
      ResourceStrings.CompileVsiPlatformDialog_PLATFORM);
    // Default to platform of current visible design.
    if (view instanceof BlockDesignWindow)
    {
      SourceFile designFile = ((BlockDesignWindow) view).findDesignFile();
      // The design file is preselected only when it is one of the listed platforms; otherwise the
      // combo keeps its default selection.
      if (list.contains(designFile))
        platformCombo.setSelectedItem(designFile);
    }

    gridPanel.createLabel(0, 0, "Platform:", 
        ResourceStrings.CompileVsiPlatformDialog_PLATFORM);
    gridPanel.addComponent(1, 0, platformCombo, true);
    return gridPanel;
  }

  public void onOK()
  {
    super.onOK();
    // The task holds this dialog rather than a copied path, so the combo's selection is read only
    // when runTask executes.
    CompilePlatformTask taskCanMS = new CompilePlatformTask(this);
    new TaskDialog(view.getTopLevelFrame(), taskCanMS).startLongTask();
  }
}
