/*
 * Options dialog for the congestion display, with two tabs. The General tab starts as an empty
 * grid. Each setCheckBoxes call rebuilds it from a list of check boxes, and TabChangeListener
 * rebuilds it again whenever tab 0 is selected. The Colors tab edits the eight congestion level
 * render colors held in the shared Preferences. These are the same colors
 * DesignAnalysisContext.getLevelColor reads. reset and onChangesApplied both make the results
 * view's congestion table redraw its metrics. The close button runs ResetAction, which closes the
 * results view's tree table and deselects its toggle.
 */
package ui.views.designanalysis;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.dlg.common.GridPanel;
import ui.dlg.options.ColorTreePanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseTab;

public class CongestionOptionsDialog extends OptionsDialog {

  /* member variables */

  private Preferences m_prefs = Preferences.getInstance();
  /**
   * Package-visible so that TabChangeListener can read the selected index.
   */
  TabbedPane tabbedPane;
  private GridPanel gridPanel;

  /**
   * The list last passed to setCheckBoxes, and null until then, so reapplyCheckBoxes does nothing
   * before the first call. Its elements must be ResourceCheckBox, or the cast in setCheckBoxes
   * throws ClassCastException.
   */
  private ArrayList checkBoxes;
  /**
   * The view whose content panel this dialog refreshes, and whose tree table and toggle
   * ResetAction reset.
   */
  final AbstractReportView resultsView;

  /* constructor */

  public CongestionOptionsDialog(AbstractReportView resultsView, DialogOwner2 view,
      BaseTab tab) {
    super(view, tab, "Congestion Options");

    this.resultsView = resultsView;
    buildTabs();
  }

  /* methods */

  private void buildTabs() {
    tabbedPane = new TabbedPane(SwingConstants.TOP,
        ResourceStrings2.RDACongestionSectionPanel_TABBED_PANE);

    setTitleBarVisible(false);

    setContent(tabbedPane);

    createGeneralPanel();

    tabbedPane.addResourceTab("General", createGeneralPanel(),
        ResourceStrings2.RDACongestionSectionPanel_GENERAL);

    tabbedPane.addResourceTab("Colors", createColorPanel(),
        ResourceStrings2.RDACongestionSectionPanel_COLORS);

    tabbedPane.addChangeListener(new TabChangeListener(this));

    tabbedPane.setTabTrailingComponent(createButtonPanel());

    // Index 1 is the Colors tab, so the dialog opens on it. The change listener is already
    // attached, but it only acts on index 0.
    tabbedPane.setSelectedIndex(1);

    setContent(tabbedPane);
  }

  /* private methods */

  private Component createGeneralPanel() {
    gridPanel = new GridPanel(true);

    return gridPanel;
  }

  /**
   * Rebuilds the general tab from the stored check boxes.
   */
  final void reapplyCheckBoxes() {
    if (checkBoxes != null)
      setCheckBoxes(checkBoxes);
  }

  public void setCheckBoxes(ArrayList boxes) {
    checkBoxes = boxes;
    int margin = 7;
    int bottomMargin = 11;
    // Insets are 7 on top, 13 on the left, and 11 at the bottom and right.
    Insets insets = new Insets(margin, 13, bottomMargin, bottomMargin);
    gridPanel = new GridPanel(false, insets);
    gridPanel.setOpaque(false);

    // y stays 0 while x advances by one for each added component, so n boxes fill 2n−1 slots. For
    // example, with 3 boxes: box at x 0, separator at 1, box at 2, separator at 3, box at 4.
    int y = 0;
    int x = 0;
    for (int i = 0; i < boxes.size(); i++) {
      ResourceCheckBox box = (ResourceCheckBox) boxes.get(i);
      gridPanel.addComponent(y, x++, box, true);

      // No separator follows the last box.
      if (i + 1 < boxes.size()) {
        // add separator
        JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
        sep.setOpaque(true);
        sep.setBackground(HColorUtils.getSyntheticaThinBorderColor());
        // Keeps the default width but sets the preferred height to 1 pixel, which gives a thin
        // line.
        sep.setPreferredSize(new Dimension(sep.getPreferredSize().width, 1));
        gridPanel.addComponent(y, x++, sep, true);
      }
    }

    // Replaces whatever tab 0 showed. buildTabs has already run in the constructor, so tabbedPane
    // is set.
    tabbedPane.setComponentAt(0, gridPanel);
  }

  private JPanel createColorPanel() {
    // The panel edits the shared Preferences instance, so colors changed here are the ones
    // getLevelColor returns for levels 1–8.
    ColorTreePanel colorPanel = new ColorTreePanel(this, m_prefs);

    colorPanel.addRootAction("Level 1", RenderElement.CONGESTION_LEVEL_1,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_1);
    colorPanel.addRootAction("Level 2", RenderElement.CONGESTION_LEVEL_2,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_2);
    colorPanel.addRootAction("Level 3", RenderElement.CONGESTION_LEVEL_3,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_3);
    colorPanel.addRootAction("Level 4", RenderElement.CONGESTION_LEVEL_4,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_4);
    colorPanel.addRootAction("Level 5", RenderElement.CONGESTION_LEVEL_5,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_5);
    colorPanel.addRootAction("Level 6", RenderElement.CONGESTION_LEVEL_6,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_6);
    colorPanel.addRootAction("Level 7", RenderElement.CONGESTION_LEVEL_7,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_7);
    colorPanel.addRootAction("Level 8", RenderElement.CONGESTION_LEVEL_8,
        ResourceStrings2.RDACongestionSectionPanel_LEVEL_8);
    colorPanel.createModel();
    colorPanel.setColumnWidths(100, 150);
    colorPanel.setPreferredSize(SwingUtils.scaleSize(150, 150));
    return colorPanel;
  }

  @Override
  protected JButton createDefaultCloseButton() {
    // The close button is built around ResetAction, which resets the results view's tree and
    // toggle. It does not call reset().
    return super.createCloseButton(new ResetAction(this));
  }

  /**
   * @see ui.utils.swing.options.OptionsDialog#reset()
   */
  @Override
  protected void reset() {
    // Reloads the congestion colors into Preferences before the table redraws with them.
    m_prefs.loadCongestionColors();
    refreshContentPanel();
  }

  public void onChangesApplied() {
    refreshContentPanel();
  }

  /**
   * refreshes the congestion panel shown in the results view
   */
  private void refreshContentPanel() {
    HPanel contentPanel = resultsView.getContentPanel();
    // Only a congestion table is refreshed; any other content panel is left as it is.
    if (contentPanel instanceof CongestionTablePanel) {
      CongestionTablePanel table_panel = (CongestionTablePanel) contentPanel;
      table_panel.showMetricsInDeviceWindow();
    }
  }
}
