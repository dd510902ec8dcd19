/*
 * Shared base for the section panels of the QoR suggestions view. It stores the view context,
 * owning suggestions view, section key, model and tooltip, and calls finishLoading only after
 * every field is assigned. Subclasses build their rows with addPropertyRow and createGridPanel,
 * and read the design and device through the view context on each call. Any action event only
 * refreshes the toolbar. cleanup drops the model and cleans the optional panel given through
 * setPanel.
 */
package ui.views.qor;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.device.DeviceInfo2;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public abstract class BaseSuggestionPanel extends ReportSectionPanel implements
    ActionListener {
  protected ViewContext mainView;

  protected QorSuggestionsView suggestionsView;

  protected String sectionKey;

  protected QorSuggestionsModel model;

  protected String tooltip;

  private HPanel panel;

  public BaseSuggestionPanel(ViewContext viewContext,
      QorSuggestionsView suggestionsView, String sectionKey, String text,
      QorSuggestionsModel model) {
    // The short form passes an empty tooltip, so tooltip is never null from this path.
    this(viewContext, suggestionsView, sectionKey, text, model, "");
  }

  public BaseSuggestionPanel(ViewContext viewContext,
      QorSuggestionsView suggestionsView, String sectionKey, String text,
      QorSuggestionsModel model, String tooltip) {
    super(viewContext, text, true);
    this.mainView = viewContext;
    this.suggestionsView = suggestionsView;
    this.sectionKey = sectionKey;
    this.model = model;
    this.tooltip = tooltip;
    // Runs last, so the fields above are already set when it runs.
    finishLoading();
  }

  protected QorSuggestionsModel getModel() {
    return model;
  }

  protected Design getDesign() {
    return mainView.getDesign();
  }

  protected DeviceInfo2 getDevice() {
    return mainView.getDesign().getDevice();
  }
  
  protected void setPanel(HPanel panel) {
    this.panel = panel;
  }

  protected HPanel getPanel() {
    return panel;
  }

  protected ResourceTextField addPropertyRow(GridPanel gridPanel, String label,
      String value, HResource resource, int rowIndex, boolean longTextField) {
    // The field always goes in column 0 at the caller's rowIndex. Removing the border and the
    // opacity lets the grid's background show through the value.
    ResourceTextField resField =
        gridPanel.createPropertyField(0, rowIndex, label, value, resource,
            longTextField);
    resField.setBorder(SwingUtils.createEmptyBorder());
    resField.setOpaque(false);
    return resField;
  }
  
  protected GridPanel createGridPanel() {
    // A null first argument and 3-pixel insets on each side. The grid is transparent like the rows
    // added to it.
    GridPanel insideGrid = new GridPanel(null, new Insets(3, 3, 3, 3));
    insideGrid.setOpaque(false);
    return insideGrid;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    updateToolbar();
  }

  @Override
  public void cleanup() {
    super.cleanup();
    // After this, getModel returns null, so no subclass code may use the model once cleanup has
    // run.
    model = null;
    // panel is only set through setPanel and may never have been assigned.
    if (panel != null) {
      panel.cleanup();
    }
  }
}
