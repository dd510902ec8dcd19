/*
 * Shows a board part as a read-only property sheet. The General tab lists the display name,
 * version, and the device and package of board.getPart(). A link button shows the board's spec
 * URL. setSelectable casts the selection, lets the base class build the panels and fills the
 * fields. generalPanel and urlButton are package-visible so that OpenUrlListener can open the URL
 * shown on the button, with the panel as parent.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.BoardPart;
import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class BoardPropPanel extends PropertyPanelBase
{

  public static final int TAB_GENERAL = 0;
  private static final int TAB_EXTRA = 1;

  /**
   * Static and shared by every instance; buildPanels sets it back to 2.
   */
  public static int pageCount = 2;

  /**
   * Package-visible because OpenUrlListener passes it as the parent when it opens the URL.
   */
  PropertyPanel generalPanel;

  private ResourceTextField nameField;
  private ResourceTextField versionField;
  private ResourceTextField deviceField;
  private ResourceTextField packageField;
  /**
   * The button's text is also the link target: the listener opens whatever text the button has
   * when it is clicked.
   */
  HyperlinkButton urlButton;

  private BoardPart board;

  public BoardPropPanel(ViewContext2 context,
                        Component parentComponent)
  {

    super(context, parentComponent);
  }



  @Override
  protected boolean supportsEditing() {
    return true;
  }

  @Override
  protected boolean isEditable() {
    return false;
  }


  @Override
  protected void buildPanels() {
    buildGeneralPanel();
    pageCount = 2;

    initPanel(1);
  }

  private void buildGeneralPanel() {
    generalPanel = new PropertyPanel();

    GridPanel panel = generalPanel.getGridPanel();

    int y = 0;
    // Rows 0 to 3 hold the four text fields; y ends at 4 for the URL row.
    nameField = panel.createPropertyField(0, y++, "Display name: ", "",
        ResourceStrings.BoardPropPanels_DISPLAY_NAME, false);

    versionField = panel.createPropertyField(0, y++, "Version: ", "",
         ResourceStrings.BoardPropPanels_VERSION, false);

    deviceField = panel.createPropertyField(0, y++, "Device: ", "",
        ResourceStrings.BoardPropPanels_DEVICE, false);

    packageField = panel.createPropertyField(0, y++, "Package: ", "",
        ResourceStrings.BoardPropPanels_PACKAGE, false);

    // The label goes in column 0 of row 4; the button fills column 1 of the same row.
    panel.createLabel(0, y, "URL: ",
        ResourceStrings.BoardPropPanels_URL, false);

    urlButton = new HyperlinkButton("", ResourceStrings.BoardPropPanels_URL);
    urlButton.setHorizontalAlignment(SwingConstants.LEFT);
    urlButton.setBorder(SwingUtils.createEmptyBorder());
    // The listener keeps a reference to this panel and reads the button text only when clicked, so
    // it follows each refreshFields.
    urlButton.addActionListener(new OpenUrlListener(this));
    panel.addComponent(1, y, urlButton, true);
  }

  @Override
  public void setSelectable(Selectable selectable) {
    // Throws ClassCastException if the selection is not a BoardPart.
    board = (BoardPart) selectable;

    createPanels();
    refreshFields();
    showObject(board);
  }


  private void refreshFields() {
    nameField.setText(board.getDisplayName());
    nameField.setEditable(false);

    versionField.setText(board.getVersion());

    // getPart() must return non-null, because both the device and the package are read from it.
    deviceField.setText(board.getPart().getDevice());
    packageField.setText(board.getPart().getPackageName());

    // Setting this text also changes the URL that a click opens.
    urlButton.setText(board.getSpecUrl());
  }

  @Override
  public int getPanelCount() {
    return pageCount;
  }



  @Override
  public JPanel getPanel(int tabIndex) {
    switch(tabIndex) {
    case TAB_GENERAL:
      return generalPanel;
    default:
      return super.getPanel(tabIndex);
    }
  }

  @Override
  public String getPanelName(int tabIndex) {
    switch(tabIndex) {
    case TAB_GENERAL:
      return "General";
    default:
      return super.getPanelName(tabIndex);
    }
  }

  @Override
  public HResource getPanelResource(int tabIndex) {
    String name = null;
    HResource panelResource = null;

    switch(tabIndex) {
      case TAB_GENERAL:
        name = "General";
        panelResource = ResourceStrings.BoardPropPanels_GENERAL;
        break;

      default:
        panelResource = super.getPanelResource(tabIndex);
        break;
    }

    return panelResource;
  }



  @Override
  public void onPanelApply(int tabIndex) {
    switch(tabIndex) {

    default:
      super.onPanelApply(tabIndex);
      break;
    }
  }

  @Override
  public void onPanelCancel(int tabIndex) {
    // Cancel on the General tab reloads the fields from the board before the base cancel runs.
    switch(tabIndex) {
    case TAB_GENERAL:
      refreshFields();
      break;
    }
    super.onPanelCancel(tabIndex);
  }

  @Override
  public boolean isTabEnabled(int tabIndex) {
    // Reports every tab index as disabled.
    switch (tabIndex) {

    default:
      return false;
    }
  }
}
