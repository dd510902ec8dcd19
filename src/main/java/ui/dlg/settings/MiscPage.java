/*
 * Settings page with a single option: a checkbox deciding whether debug files older than 14 days
 * are removed from the working directory. The box starts from Preferences.isRemoveStaleDebugFiles,
 * and its tooltip shows the file pattern from HDebugUtils. Each click reaches enableApplyButton
 * through ActionForwarder. save writes the box's state to the shared Preferences under
 * REMOVE_STALE_DEBUG_FILES and always returns true.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.debug.HDebugUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;

// Page for Miscellaneous settings panel in Settings dialog
public class MiscPage extends SettingsPage
{
  public static final String CATEGORY_NAME = "Miscellaneous";

  // GUI Controls
  private ResourceCheckBox removeStaleFilesBox;

  // local variables
  private transient Preferences m_prefs = Preferences.sharedInstance(); // shortcut to prefs
  /**
   * The forwarder is created with this page and attached to the checkbox in createDebugFilesGroup.
   */
  private transient ActionListener actionListener = new ActionForwarder(this);

  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------
  MiscPage(SettingsDialog dialog)
  {
    super(dialog, CATEGORY_NAME);
  }

  @Override
  protected void buildContent() {
    PropertyPanel propertyPanel = new PropertyPanel();
    propertyPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    GridPanel gridPanel = propertyPanel.getGridPanel();
    int row = 0;

    {
      // Debug Files Group
      JPanel panel = createDebugFilesGroup();
      gridPanel.addComponent(0, row++, panel, true);
    }

    // The base page shows whatever mainPanel holds, so it must be assigned once all groups are
    // built.
    mainPanel = propertyPanel;
  }

  @Override
  protected String getDescription() {
    return "Specify various miscellaneous settings.";
  }

  @Override
  protected HResource getDescriptionResource() {
    return null;
  }

  @Override
  protected void onCancel() {
  }

  @Override
  protected boolean save() {
    // If buildContent has not yet created the box, save writes nothing and still reports success.
    if (removeStaleFilesBox != null)
      m_prefs.setPreference("REMOVE_STALE_DEBUG_FILES", removeStaleFilesBox.isSelected());
    return true;
  }

  // ------------------------------------------------------------------------
  // Local Methods
  // ------------------------------------------------------------------------

  private JPanel createDebugFilesGroup() {
    GridPanel panel = new TitledGridPanel("Debug Files");
    int row = 0;
    {
      removeStaleFilesBox = panel.createCheckBox(0, row++, "Remove debug files older than 14 days in your working directory",
          Preferences.isRemoveStaleDebugFiles(), (HResource) null, true, true);
      // The tooltip shows the regular expression that decides which files count as debug files.
      String tooltip = String.format("Debug files matching the following regular expression will be removed: %s", HDebugUtils.getDebugLogFileRegex());
      removeStaleFilesBox.setToolTipText(tooltip);
      removeStaleFilesBox.addActionListener(actionListener);
    }
    return panel;
  }

}
