/*
 * Picks where new, unsaved constraints go: either a new file described by a ConstraintsFilePanel,
 * or an existing constraints source of the top design chosen from a combo box. The constructor
 * builds the controls, and update then enables the side the selected radio button names and
 * decides whether OK is available. One ConstraintUpdateListener is attached to both radio buttons,
 * the file name document and the combo popup, and closeDialog detaches it from all four. After OK,
 * callers read the result through getFile and isLocalToProject.
 */
package ui.dlg.constraints2;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import ui.data.design.ConstraintSetType;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.design.dai;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

// Lets the user write new unsaved constraints to a new file or to an existing constraints file.
public class AddConstraintsDialog extends AbstractInfoDialog {
  private static final String TITLE = "Save Constraints";
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";

  private ViewContext2 projectView;

  private ResourceRadioButton createNewRadio;
  private ResourceRadioButton selectExistingRadio;

  private ConstraintsFilePanel newFilePanel;
  private HComboBox existingFileCombo;

  /**
   * Set only when no eligible file exists. It fills the otherwise empty combo, and update and
   * getFile treat it as no selection.
   */
  private ConstraintFileItem placeholderItem;

  private ConstraintUpdateListener listener;
  
  public AddConstraintsDialog (ViewContext2 ctx) {
    super(ctx.getTopLevelFrame(), TITLE);
    projectView = ctx;
    createPanels();
    // update reads the controls that createActionContent assigns, so it runs only after the panels
    // exist.
    update();
  }
  
  public boolean isLocalToProject () {
    return newFilePanel.isLocalToProject();
  }

  public File getFile ()
  {
    File file;
    if (createNewRadio.isSelected())
    { file = newFilePanel.getFile(); }
    else
    {
      Object selItm = existingFileCombo.getSelectedItem();
      // Collection can be empty, but nothing can be selected and OK is not enabled
      assert selItm instanceof ConstraintFileItem && selItm != placeholderItem;
      // Unwraps the item to its SourceFile and then to that source's File.
      file = ( (ConstraintFileItem) selItm).getFile().getFile();
    }
    return file;
  }

  @Override
  public void closeDialog() {
    createNewRadio.removeItemListener(listener);
    newFilePanel.removeDocumentListener(listener);
    selectExistingRadio.removeItemListener(listener);
    existingFileCombo.removePopupMenuListener(listener);
    super.closeDialog();
  }
  
  @Override
  public void onOK() {
    // Only a new file needs checking here, because update enables OK for an existing file only
    // when a real item is selected.
    if (createNewRadio.isSelected() && !newFilePanel.validateInput()) { return; }
    super.onOK();
  }
  
  //### ABSTRACT: AbstractInfoDialog Implementation
  //###
  
  @Override
  protected String getInfoText() {
    return "Select a target file to write new unsaved constraints to. Choosing an existing file will update that file with the new constraints.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.AddedConstraintsWithoutTargetDialog_SELECT_TARGET_FILE_TO_WRITE_NEW_UNSAVED;
  }

  @Override
  protected Component createActionContent() {
    // Created before any control so that the same instance can be registered on each of them
    // below.
    listener = new ConstraintUpdateListener(this);

    int y = 0;
    GridPanel content = new GridPanel();
    
    ButtonGroup group = new ButtonGroup();
    createNewRadio = content.createRadioButton(0, y++, "Create a new file", ResourceStrings.AddedConstraintsWithoutTargetDialog_CREATE_NEW_FILE, group, true, false, false);
    createNewRadio.addItemListener(listener);
    newFilePanel = createFilePanel();

    GridPanel newFilePanel1 = new GridPanel(null, new Insets(0, 50, 6, 50));
    newFilePanel1.addComponent(1, 0, newFilePanel, true);
    content.addComponent(0, y++, newFilePanel1, true);

    newFilePanel.addDocumentListener(listener);
    selectExistingRadio = content.createRadioButton(0, y++, "Select an existing file", ResourceStrings.AddedConstraintsWithoutTargetDialog_SELECT_EXISTING_FILE, group, true, true, false);
    selectExistingRadio.addItemListener(listener);

    GridPanel existingFilePanel = new GridPanel(null, new Insets(0, 50, 6, 50));
    existingFileCombo = existingFilePanel.createComboBox(1, 0, null,
        ResourceStrings.AddedConstraintsWithoutTargetDialog_SELECT_EXISTING_FILE,
        getExistingFileItems().iterator(), false, true);
    content.addComponent(0, y, existingFilePanel, true);

    // Preselects the last entry. When no file qualified, this is the placeholder, which leaves OK
    // disabled.
    existingFileCombo.setSelectedIndex(existingFileCombo.getItemCount() - 1);
    existingFileCombo.addPopupMenuListener(listener);
    existingFileCombo.setRenderer(new ConstraintsFileRenderer(this));

    return content;
  }

  final void update()
  {
    // Eligible files are recomputed on each call. With none, the existing-file option is disabled
    // and the selection moves to Create a new file.
    if (getEligibleFiles().isEmpty())
    {
      if (selectExistingRadio.isEnabled())
      { selectExistingRadio.setEnabled(false); }
      if (selectExistingRadio.isSelected())
      { createNewRadio.setSelected(true); }

    }

    boolean nu = createNewRadio.isSelected();
    newFilePanel.setEnabled(nu);
    existingFileCombo.setEnabled(!nu);
    boolean enableOK = false;
    // A new file needs a non-blank name, since getFileName returns null for blank text. An
    // existing file needs a real item, not null or the placeholder.
    if (createNewRadio.isSelected() && Strings.isValid(newFilePanel.getFileName(false)))
    { enableOK = true; }
    else if (selectExistingRadio.isSelected())
    {
      Object item = existingFileCombo.getSelectedItem();
      enableOK = item != null && item != placeholderItem;
    }
    m_okButton.setEnabled(enableOK);
  }

  private List getExistingFileItems() {
    List files = new ArrayList();
    for (SourceFile file : (List<SourceFile>)getEligibleFiles()) {
      // Tcl sources are left out of the combo. If nothing remains, the placeholder keeps the list
      // non-empty.
      if (!file.getContainerInfo().isTcl()) {
        files.add(new ConstraintFileItem(file));
      }
    }
    if (files.isEmpty()) {
      placeholderItem = new ConstraintFileItem(null);
      files.add(placeholderItem);
    }

    return files;
  }

  private List getEligibleFiles()
  {
    List ls = new ArrayList();
    boolean ucf = SrcFileType.getUcf().isEnabled();
    for (SourceFile src : projectView.getDesign().getTopDesign().getSourceFiles())
    {
      SrcFileType type = src.getContainerInfo();
      // Debug XDC sources are excluded, and UCF sources count only while the UCF type is enabled.
      // For example, a UCF file is skipped when that type is disabled.
      boolean debug = src.getAttrs().getXdcType() == dai.get_HDDASrcAttrs_XdcType_XDC_DEBUG();
      if (type.isConstraints() && !debug && !type.isTcl() && (!type.isUcf() || ucf))
      { ls.add(src); }
    }
    return ls;
  }

  private ConstraintsFilePanel createFilePanel() {
    // With no project directory, choosing Local to Project makes the panel's getFile return just
    // the file name, with no parent folder.
    File projectDir = null;
    ConstraintSetType design = ConstraintSetType.XDC;
    return new ConstraintsFilePanel(projectDir, design, "Create constraints file", projectView.getTopLevelFrame(), false, ((projectView.getProject() != null) && (projectView.getProject().isReservedName())));
  }
  
  /**
   * The containment check makes repeated calls harmless once the placeholder has been removed.
   */
  final void removePlaceholderItem()
  {
    // Remove the placeholder item if it is still in the list
    if (existingFileCombo.containsItem(placeholderItem))
    { existingFileCombo.removeItem(placeholderItem); }
    
  } 
}
