/*
 * Property sheet with one General page for a block design's platform, holding name, vendor, board
 * and version fields. applySelectable ignores the given selection, takes the platform from the
 * design window, builds the panels and fills the fields. On apply, changed values are validated;
 * if all pass, they are written through DesignCommands2.setDsaProperties, and a failed check
 * reverts the fields.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.DesignCommands2;
import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.model.Platform;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.addsource.IpGeneralPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class PlatformPropPanel extends PropertyPanelBase {

  private IpGeneralPanel pendingPanel;
  // General data
  public static final int PAGE_GENERAL = 0;
  public static final int PAGE_COUNT = 1;
  private PropertyPanel generalPanel;
  private ResourceTextField boardField;
  private ResourceTextField vendorField;
  private ResourceTextField nameField;
  private ResourceTextField versionField;
  private Platform platform;

  public PlatformPropPanel(ViewContext2 view, Component component) {
    super(view, component);
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }

  @Override
  protected void buildPanels() {
    createGeneralPanel();
  }

  /**
   * Each call passes x++, so the four fields get positions 0 to 3 in the order name, vendor,
   * board, version.
   */
  private void createGeneralPanel() {
    generalPanel = new PropertyPanel();

    GridPanel grid = generalPanel.getGridPanel();
    int y = 0;
    int x = 0;
    String tip = "Platform name";
    nameField =
        createTextField(
            grid,
            0,
            y,
            x++,
            "Name: ",
            "",
            null,
            ResourceStrings2.RSBDsaPlatformPropPanels_PLATFORM_NAME,
            true,
            false);

    tip = "Vendor name";
    vendorField =
        createTextField(
            grid,
            0,
            y,
            x++,
            "Vendor: ",
            "",
            null,
            ResourceStrings2.RSBDsaPlatformPropPanels_VENDOR_NAME,
            true,
            false);

    tip = " Board name";
    boardField =
        createTextField(
            grid,
            0,
            y,
            x++,
            "Board: ",
            "",
            null,
            ResourceStrings2.RSBDsaPlatformPropPanels_BOARD_NAME,
            true,
            false);

    tip = " Version name";
    versionField =
        createTextField(
            grid,
            0,
            y,
            x++,
            "Version: ",
            "",
            null,
            ResourceStrings2.RSBDsaPlatformPropPanels_VERSION_NAME,
            true,
            false);
  }

  /**
   * Notifies the container only when the fields really differ from the platform.
   */
  protected void onPanelEdited(int iIndex) {
    switch (iIndex) {
      case PAGE_GENERAL:
        if (isPanelModified(iIndex)) notifyModified();
        break;
    }
  }

  @Override
  protected void applySelectable(Selectable selectable) {
    // The selection argument is not used; the platform always comes from the window's design.
    platform = ((BlockDesignWindow) view).getBlockDesign().getPfmHolder();
    createPanels();
    loadFields();
  }

  private void loadFields() {
    // Without a platform, the fields keep whatever they showed before.
    if (platform == null) return;
    // fields are read-only when the design is read-only
    BlockDesignWindow wnd = (BlockDesignWindow) view;
    boolean enableFlag = !wnd.isReadOnly();

    nameField.setText(platform.getName());
    nameField.setEditable(enableFlag);

    vendorField.setText(platform.getVendor());
    vendorField.setEditable(enableFlag);

    // The board field shows and later writes the platform's library value.
    boardField.setText(platform.getLibrary());
    boardField.setEditable(enableFlag);

    versionField.setText(platform.getVersion());
    versionField.setEditable(enableFlag);
  }

  @Override
  public int getPanelCount() {
    return PAGE_COUNT;
  }

  @Override
  public JPanel getPanel(int pageIndex) {
    JPanel desc = null;
    switch (pageIndex) {
      case PAGE_GENERAL:
        desc = generalPanel;
        break;
      default:
        desc = super.getPanel(pageIndex);
    }
    return desc;
  }

  @Override
  public String getPanelName(int pageIndex) {
    String panelKey = "";
    switch (pageIndex) {
      case PAGE_GENERAL:
        panelKey = "General";
        break;
      default:
        panelKey = super.getPanelName(pageIndex);
    }
    return panelKey;
  }

  @Override
  public HResource getPanelResource(int pageIndex) {
    String pageKey1 = null;
    String pageKey2 = "";
    ResourceStrings2 pageTitle = null;
    switch (pageIndex) {
      case PAGE_GENERAL:
        pageKey1 = "General";
        pageTitle = ResourceStrings2.RSBDsaPlatformPropPanels_GENERAL;
        break;
      default:
        pageTitle = null;
        break;
    }
    // Only the General page has its own title resource; other indices fall back to the base class.
    return pageTitle == null ? super.getPanelResource(pageIndex) : pageTitle;
  }

  @Override
  public void clear() {
    // The platform is dropped before the base clear runs.
    platform = null;
    super.clear();
  }

  @Override
  public void onPanelApply(int page) {
    // Apply the changes of the current page
    switch (page) {
      case PAGE_GENERAL:
        // A failed check reloads the platform values into the fields and skips the base apply.
        if (!applyEdits()) {
          onPanelCancel(PAGE_GENERAL);
          return;
        }
        break;
      default:
        break;
    }
    super.onPanelApply(page);
  }

  @Override
  public void onPanelCancel(int iIndex) {
    switch (iIndex) {
      case PAGE_GENERAL:
        loadFields();
        break;
      default:
        break;
    }
    super.onPanelCancel(iIndex);
  }

  @Override
  public boolean isPanelModified(int page) {
    switch (page) {
      case PAGE_GENERAL:
        return hasEdits();
      default:
        break;
    }
    return super.isPanelModified(page);
  }

  // Checks whether any field differs from the platform
  private boolean hasEdits() {
    // Compares trimmed text, so leading or trailing spaces alone do not count as an edit.
    return !platform.getName().equals(nameField.getText().trim())
        || !platform.getVendor().equals(vendorField.getText().trim())
        || !platform.getLibrary().equals(boardField.getText().trim())
        || !platform.getVersion().equals(versionField.getText().trim());
  }

  /**
   * A changed name is always checked, even when empty. Empty vendor, board or version skip all
   * checks and are passed on as empty strings.
   */
  private boolean applyEdits() {
    String name = nameField.getText().trim();
    String vendor = vendorField.getText().trim();
    String board = boardField.getText().trim();
    String version = versionField.getText().trim();

    if (!platform.getName().equals(name)) {
      if (!checkName(name, "name")) return false;
    }

    if (vendor.length() > 0) {
      if (!platform.getVendor().equals(vendor)) {
        if (!checkName(vendor, "vendor name")) return false;
      }
    }

    if (board.length() > 0) {
      if (!platform.getLibrary().equals(board)) {
        if (!checkName(board, "board name")) return false;
      }
    }

    if (version.length() > 0) {
      if (!platform.getVersion().equals(version)) {
        try {
          // A changed version must parse as a float and is rewritten in Float form, so "2" becomes
          // "2.0" and "1.50" becomes "1.5". An unchanged version is passed on as trimmed text.
          version = Float.toString(Float.valueOf(Float.parseFloat(version)));
        } catch (NumberFormatException ne) {
          PAEnvUtils util = PAEnvUtils.sharedInstance();
          String title = util.getProductName();
          String txt = "Invalid version '" + version + "'.. Please enter a valid number.";
          MessageDialogs.showMessage(view.getTopLevelFrame(), txt, title, JOptionPane.WARNING_MESSAGE);

          return false;
        }
      }
    }

    // All four values are sent together, including the unchanged ones.
    DesignCommands2.setDsaProperties(
        m_project,
        view.getDesign().getDesignSource(),
        ((BlockDesignWindow) view).findDesignFile().getFile().getAbsolutePath(),
        vendor,
        board,
        name,
        version);

    return true;
  }

  /**
   * Checks run in order (validity, ASCII only, then allowed characters), and the first failure
   * shows its own message built from str and returns false.
   */
  private boolean checkName(String name, String str) {
    PAEnvUtils util = PAEnvUtils.sharedInstance();
    String title = util.getProductName();
    if (!Strings.isValid(name)) {
      String txt = "Please enter a valid " + str;
      MessageDialogs.showMessage(view.getTopLevelFrame(), txt, title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    if (!Strings.isStringEnglishLanguage(name)) {
      SwingUtils.issueUseASCIIMessage(view.getTopLevelFrame(), title, "for " + str);
      return false;
    }
    if (!isAlphaNumeric(name)) {
      String txt = "Invalid " + str;
      MessageDialogs.showMessage(view.getTopLevelFrame(), txt, title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  public boolean isAlphaNumeric(String text) {
    if (!Strings.isValid(text)) return false;
    // Allows only letters, digits, underscore and dot. For example, "my_board.v2" passes and
    // "my-board" fails.
    String regex = "^[A-Za-z0-9_.]+$";
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(text);
    return m.matches();
  }
}
