package ui.dlg.common;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JPanel;

import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class BaseDialogUtils {
  /**
   * Add a "Open in new tab" check box at a calculated place of the passed panel, using the specified constraints and location.
   * @param panel panel to add the checkbox to
   * @param c constraints to realize the check box placement
   * @param gridY the absolute row location within the parameter panel
   * @param state initial check box state, selected or not.
   * @return returns the created check box.
   */
  public static ResourceCheckBox addOpenInNewTabCheckBox(final JPanel panel, final GridBagConstraints c, final int gridY, boolean state) {
    final ResourceCheckBox cb = new ResourceCheckBox("Open in a new tab", state, RdiResource.BaseDialogUtils_OPEN_IN_NEW_TAB);
    // 'B' is used as the mnemonic even though the label text has no B in it.
    cb.setMnemonic('B');
    // Places the box in column 0 at row gridY, left aligned and filling horizontally.
    SwingUtils.resetGridBagConstraints(c, 0, gridY, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    // A weight of 1.0 lets the box take the spare width, and the insets are cleared.
    c.weightx = 1.0;
    c.insets.set(0, 0, 0, 0);
    // The constraints are passed only when the panel uses a GridBagLayout. Other layouts receive
    // null.
    panel.add(cb, (panel.getLayout() instanceof GridBagLayout) ? c : null);
    return cb;
  }
  
  /**
   * Add a "Open in layout" check box at a calculated place of the passed panel, using the specified constraints and location.
   * @param panel panel to add the checkbox to
   * @param c constraints to realize the check box placement
   * @param gridY the absolute row location within the parameter panel
   * @param state initial check box state, selected or not.
   * @param layoutName name of the layout the tab is due to get
   * @return returns the created check box.
   */
  public static ResourceCheckBox addOpenInLayoutCheckBox(final JPanel panel, final GridBagConstraints c, final int gridY, boolean state, String layoutName) {
    String defaultText = "Open in the specified layout";
    // With layoutName "Debug", the label reads "Open in Debug layout".
    String label = "Open in " + layoutName + " layout";
    final ResourceCheckBox cb = new ResourceCheckBox(label, state, RdiResource.BaseDialogUtils_OPEN_IN_SPECIFIED_LAYOUT);
    SwingUtils.resetGridBagConstraints(c, 0, gridY, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.weightx = 1.0;
    c.insets.set(0, 0, 0, 0);
    // Unlike the new-tab box, this one always passes the constraints, so the panel should use a
    // GridBagLayout.
    panel.add(cb, c);
    return cb;
  }
  
  /**
   * @param dialogTitle
   * @return the "open in new tab" key for the dialog title
   */
  public static String getOpenNewTabKey(String dialogTitle) {
    // Example: "New Project" gives "NewProjectOpenNewTab". Titles that differ only in whitespace
    // share one key.
    return Strings.stripAllWhitespaces(dialogTitle) + "OpenNewTab";
  }
  
  /**
   * @param dialogTitle
   * @return the "use layout" key for the dialog title
   */
  public static String getUseLayoutKey(String dialogTitle) {
    return Strings.stripAllWhitespaces(dialogTitle) + "UseLayout";
  }
  
  public static boolean isNotNull(BaseDialog dlg) {
    return dlg != null;
  }
  
  /**
   * Get the active window. On Windows the window of the passed component is used; the default strategy applies otherwise.
   * 
   * @return the active window
   */
  protected static Window getActiveWindow(Class forcedType, Component c, boolean defaultActiveWindow) {
    // On Windows with a component given, the component's own window is returned and forcedType is
    // ignored.
    if (HSystem.isWindows() && c != null) {
      //WINDOWS
      return JideSwingUtilities.getWindowForComponent(c);
    }
    else {
      return SwingUtils.getActiveWindow(forcedType, c, defaultActiveWindow);
    }
  }

}
