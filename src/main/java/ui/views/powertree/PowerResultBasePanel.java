/*
 * Abstract report section whose content sits in a TitledPane. Only createContentSection assigns
 * titledPane, and the constructors use it as soon as the base constructor returns. The constructor
 * without a section ID fills the pane from createContent, and the other one fills it from
 * createContentAt. Subclasses build grids, fields and legend bars with the helpers, and reach the
 * power model through the parent PowerTreeBuilder.
 */
package ui.views.powertree;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.device.DeviceInfo2;
import ui.data.power.PowerDataFactory;
import ui.data.power.PowerSource;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.LegendLabelPanel;
import ui.utils.NumberUtils;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.powertable.PowerTreeBuilder;

public abstract class PowerResultBasePanel extends ReportSectionPanel
{
  protected ViewContext viewContext;
  protected ResourceTitledPanel titledPane;
  
  /**
   * Defaults to the one-decimal format, and cleanup sets it to null.
   */
  protected NumberFormat numberFormat = NumberUtils.ONE_DECIMAL_FORMAT;
  private PowerTreeBuilder parentTable;

  public PowerResultBasePanel(ViewContext v,
                              String name,
                              String displayName,
                              PowerTreeBuilder parent)
  {
    super(v, name, displayName);

    viewContext = v;
    parentTable = parent;
    // parentTable is assigned before content is built because the builders can call
    // getParentTable. createContent must return a Container, or the cast fails.
    titledPane.setContentContainer((Container) createContent());
  }

  public PowerResultBasePanel(ViewContext viewCtx,
                              String name,
                              String displayName,
                              PowerTreeBuilder parent,
                              int sectionId)
  {
    super(viewCtx, name, displayName);

    viewContext = viewCtx;
    parentTable = parent;

    // Content for the given section comes from createContentAt, and createContent is not called on
    // this path.
    titledPane.setContentContainer((Container) createContentAt(sectionId));
  }

  protected PowerTreeBuilder getParentTable() {
    return parentTable;
  }

  /**
   * Reads through the parent builder, so it must not be called after cleanup has cleared
   * parentTable.
   */
  public PowerDataFactory getPowerDesign() {
    return parentTable.getPowerModel();
  }

  protected DeviceInfo2 getDesign() {
    return viewContext.getDesign().getDevice();
  }

  @Override
  protected Component createContentSection() {
    // The pane is not collapsed at first and uses no toggle button.
    titledPane = new TitledPane(this, m_displayName, false, false);
    return titledPane;
  }

  @Override
  protected abstract Component createContent();

  protected abstract Component createContentAt(int row);

  protected ResourceTextField createField(GridPanel panel,
                                          String title,
                                          String toolTip,
                                          HResource res,
                                          int row,
                                          boolean hasColonSuffix)
  {
    // Fields are placed in column 0 at the given row, with no border and no opaque background, so
    // they read as plain text.
    ResourceTextField field = panel.createPropertyField(0, row, title, toolTip, res, hasColonSuffix);
    field.setBorder(SwingUtils.createEmptyBorder());
    field.setOpaque(false);

    return field;
  }

  protected GridPanel createGridPanel() {
    // Uses 3-pixel insets on all four sides and has a transparent background.
    GridPanel panel = new GridPanel(null, new Insets(3, 3, 3, 3));
    panel.setOpaque(false);

    return panel;
  }

  protected ToolBar createLegendBar(ArrayList items)
  {
    ToolBar bar = new LegendLabelPanel("power_legend", null, viewContext);

    bar.setOpaque(false);
    bar.setPaintBackground(false);
    
    CommandBar cBar = bar.getCommandBar(0);

    // The text label "Legend: " is added only when the Synthetica look and feel is not active.
    if (!HLookAndFeel.isSyntheticaLNF()) {
      HLabel title = new HLabel("Legend: ", PAResourceKey2.PowerResultBasePanel_LEGEND);
      title.setBorder(SwingUtils.createEmptyBorder(5, 7, 3, 0));
      cBar.add(title);
    }
    
    // Each source gets a colored label in list order. items must hold only PowerSource values, or
    // the cast fails.
    Iterator iter = items.iterator();
    while (iter.hasNext()) {
      PowerSource res = (PowerSource) iter.next();

      cBar.add(LegendLabelPanel.createLegendLabel(res.getName(), res.getColor(), res.getResource()));
    }

    return bar;
  }

  public void cleanup() 
  {
    super.cleanup();

    parentTable = null;
    numberFormat = null;
  }
}
