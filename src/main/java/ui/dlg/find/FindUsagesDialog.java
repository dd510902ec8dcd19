package ui.dlg.find;

import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The Find Usages Settings dialog box.
 */
public class FindUsagesDialog extends PreferenceConfirmDialog {

  private static final String DEFAULT_TITLE = "Find usages?";
  private static final String TITLE_FORMAT = "Find usages for %s?";
  private static final String SHOW_DIALOG_SETTING = "CODE_EDITOR_SHOW_FIND_USAGES_DIALOG";

  /**
   * Preference key: open a new tab for each "Find Usages" command.
   */
  public static final String OPEN_NEW_TAB_OPTION = "FindUsagesOpenNewTab";
  
  /**
   * Preference key: do not open the Results tab for "Find Usages" command.
   */
  public static final String SKIP_RESULTS_TAB_OPTION = "FindUsagesSkipResultsTab";

  private static final String TITLE = "Find Usages";

  /**
   * A null or invalid title falls back to TITLE_FORMAT. Every "%s" is replaced by the variable
   * only when the variable is valid, so "Find usages for %s?" with "count" gives "Find usages for
   * count?". Without a valid variable the placeholder stays in the text.
   */
  private static String buildTitle(String title, String variable) {
    title = Strings.isValid(title) ? title : TITLE_FORMAT;
    if (Strings.isValid(variable)) {
      title = title.replace("%s", variable);
    }
    return title;
  }

  // Open in a new tab
  private ResourceCheckBox openNewTabCheckBox;
  // Skip Results tab
  private ResourceCheckBox skipResultsTabCheckBox;
  /**
   * Creates a new Find usages settings dialog with the given attributes.
   * @param parent the parent component of this dialog
   * @param title the dialog title
   * @param variable the dialog variable string
   * @param help_key the key for on-line help
   */
  public FindUsagesDialog(Component parent, String title, String variable, HResource help_key) {
    // The title is built before the super call because Java allows no statements ahead of it. A
    // null help key falls back to the source-files help resource.
    super(
        parent,
        -1,
        buildTitle(title, variable),
        SHOW_DIALOG_SETTING,
        TITLE,
        Strings.getDefaultLineLength(),
        true,
        true,
        DialogOption.OK_CANCEL_OPTION,
        help_key != null ? help_key : PAResourceEtoH.FindUsagesSettingsDialog_FIND_USAGES_IN_SOURCE_FILES); // NONNLS

    String question = "Find usages in source files?"; // NONNLS
    // The dialog runs with its checkbox hidden, and SHOW_DIALOG_SETTING is still passed to the
    // parent.
    hideCheckBox();
  }

  @Override
  protected void addReplyPanelButtons(JPanel buttonPanel2) {
    // The OK button is relabelled only after the parent has created the buttons. Before that,
    // getOkButton() may return null.
    super.addReplyPanelButtons(buttonPanel2);
    
    if (getOkButton() != null) {
      getOkButton().setText("Find"); // NONNLS
      getOkButton().setToolTipText("Find usages in source files"); // NONNLS
    }
  }

  @Override
  protected JPanel createInsertToMainPanel() {
    // Only the new-tab checkbox is added here, and it is bound to the OPEN_NEW_TAB_OPTION
    // preference key.
    GridPanel res = new GridPanel("Options");
    
    String openInNewTabTooltip = "Open in a new tab";
    openNewTabCheckBox = res.createCheckBox(0, 0, "Open in a new tab", PAResourceEtoH.FindUsagesSettingsDialog_OPEN_IN_NEW_TAB, 
            FindUsagesDialog.OPEN_NEW_TAB_OPTION, true, true);
    
    return res;
  }
}
