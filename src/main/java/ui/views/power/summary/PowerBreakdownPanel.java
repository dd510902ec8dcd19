/*
 * Builds a power breakdown: a vertical stack of colored bars on the left and a grid of name, power
 * and percentage labels on the right, one row per entry. An entry with sub-entries becomes a group
 * panel with a header row plus its own smaller bar stack and sub-grid. The grid is filled first
 * because its preferred height sets the height of the main bar stack. Names of entries with a
 * non-negative index become hyperlinks when a listener is given, and clicks on them or on
 * selectable bars report the index to that SelectionListener.
 */
package ui.views.power.summary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PanelInstaller;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.views.format.PowerFormatter;

public class PowerBreakdownPanel
  extends JPanel
{
  private static final int MAX_BAR_SIZE = 100;
  /**
   * Width reserved for every percentage label, measured from the widest expected text so the
   * percentage column lines up.
   */
  public static final Dimension percentLabelSize = new HLabel("<html>(100%)</html>", (HResource)null).getPreferredSize();
  /**
   * Width reserved for power labels, measured from a sample text; it is a mutable static shared by
   * every panel, and updatePowerLabelWidth can widen it.
   */
  public static Dimension powerLabelSize = new HLabel("00000 mW", PAResourceKey2.PChart_00000_MW).getPreferredSize();
  private GridPanel barGrid;
  private ArrayList entries;
  private UtilizationBarPanel barList;
  /**
   * Package-visible so the listener classes can read it; when it is null, names render as plain
   * labels and bars get no click handling.
   */
  SelectionListener selectionListener;
  private int labelWidth;
  private boolean isCompact;
  final String unit;
  
  public PowerBreakdownPanel(ArrayList entries, boolean isCompact, String unit, SelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
    this.entries = entries;
    this.isCompact = isCompact;
    this.unit = unit;
    // Name column width is the preferred width of a sample label with an icon plus 10 pixels.
    this.labelWidth = (new HLabel("Device Static: ", HIcon.DUMMY.getIcon(), 2, PAResourceKey2.PChart_DEVICE_STATIC).getPreferredSize().width + 10);
    
    // Must run after the fields above are set, because fillGrid reads entries, labelWidth and
    // selectionListener.
    JPanel content = buildContent();
    setLayout(new BorderLayout(0, 0));
    setOpaque(false);
    add(content);
  }
  
  private JPanel buildContent()
  {
    JPanel contentPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    contentPanel.setOpaque(false);
    JPanel barHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, SwingUtils.scaleSize(3.0F), 0));
    barHolder.setOpaque(false);
    this.barGrid = new GridPanel(false, new Insets(3, 6, 3, 0));
    this.barGrid.setOpaque(false);
    fillGrid();
    // Example: if the grid prefers 80 pixels and scaleSize(100) gives 100, the height is 100 and
    // bars get 90; a 200-pixel grid gives bars of 180.
    int height = Math.max(SwingUtils.scaleSize(100.0F), this.barGrid.getPreferredSize().height);
    this.barList = new UtilizationBarPanel(this, this.entries, (int)(height * 0.9D));
    barHolder.add(this.barList);
    contentPanel.add(barHolder);
    contentPanel.add(this.barGrid);
    return contentPanel;
  }
  
  /**
   * Replaces the panel's children with a bar stack for the entry's sub-entries at 80% of the given
   * height, which is the height of the sub-grid beside it.
   */
  private void refreshBarList(UtilizationEntry entry, JPanel panel, int height)
  {
    panel.removeAll();
    panel.add(new UtilizationBarPanel(this, entry.getSubEntries(), (int)(height * 0.8D)));
  }
  
  private void fillGrid()
  {
    // A group entry takes one full row, while a leaf takes three columns (name, power, percentage)
    // of one row; the row counter advances once per entry either way.
    this.barGrid.clearAll();
    int i = 0;
    for (UtilizationEntry entry : (ArrayList<UtilizationEntry>)this.entries)
    {
      if (entry.getSubEntries().size() > 0)
      {
        JPanel groupPanel = createGroupPanel(entry);
        this.barGrid.addComponent(0, i++, groupPanel, true);
      }
      else
      {
        JComponent nameComponent = createNameComponent(entry, this.labelWidth);
        this.barGrid.addComponent(0, i, nameComponent, false);
        JLabel powerLabel = createPowerLabel(entry);
        this.barGrid.addComponent(1, i, powerLabel, false);
        // Indents the name by 5 pixels and puts the power label's border inside that indent, so
        // the name cell gets the same inner spacing as the power cell.
        nameComponent.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0), powerLabel.getBorder()));
        JLabel utilizationLabel = createUtilizationLabel(entry);
        this.barGrid.addComponent(2, i++, utilizationLabel, false);
      }
    }
  }
  
  private JComponent createNameComponent(UtilizationEntry entry, int width)
  {
    // Entries without power get a blank placeholder icon instead of a color swatch, so their names
    // still align with names that have a legend.
    Icon icon = entry.hasPower() ? createLegend(entry) : createDummyIcon();
    if (isSelectable(entry))
    {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      panel.setOpaque(false);
      HResource resource = entry.getResource();
      HyperlinkButton link = new HyperlinkButton(entry.getName(), icon, new EntrySelectListener(this, entry), resource);
      // Without a resource, the link gets a tooltip built from the show and details resource keys
      // placed around the entry's name.
      if (resource == null)
      {
        String showText = "Show";String detailsText = "details";
        link.setToolTipText(HToolTipUtils.processToolTipText(PAResourceKey2.PChart_SHOW + " " + entry.getName() + " " + PAResourceKey2.PChart_DETAILS));
      }
      link.setBorder(SwingUtils.createEmptyBorder());
      panel.add(link);
      panel.add(new HLabel(":", (HResource)null));
      // A width of -1, as passed for sub-entries, keeps the natural width; any other value fixes
      // the width and keeps the natural height.
      if (width > -1) {
        panel.setPreferredSize(new Dimension(width, panel.getPreferredSize().height));
      }
      return panel;
    }
    HResource resource = entry.getResource();
    HLabel label = new HLabel(entry.getName() + ":", icon, 2, resource);
    if (width > -1) {
      label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
    }
    return label;
  }
  
  /**
   * The entry's index is the key reported on selection; a negative index marks an entry that can't
   * be selected.
   */
  final int getSortKey(UtilizationEntry entry)
  {
    return entry.getIndex();
  }
  
  final boolean isSelectable(UtilizationEntry entry)
  {
    // Example: index 0 with a listener set is selectable; index -1 never is, and nothing is
    // selectable when the listener is null.
    return (getSortKey(entry) > -1) && (this.selectionListener != null);
  }
  
  private Icon createLegend(UtilizationEntry entry)
  {
    return HIcon.createLegendIcon(entry.getColor());
  }
  
  private Icon createDummyIcon()
  {
    return HIcon.getDummyIcon(10);
  }
  
  private JPanel createGroupPanel(UtilizationEntry entry)
  {
    JPanel groupPanel = new JPanel(new BorderLayout(0, 0));
    groupPanel.setOpaque(false);
    
    HResource resource = entry.getResource();
    HLabel nameLabel = new HLabel(entry.getName() + ":", createLegend(entry), 2, resource);
    SwingUtils.setPreferredWidth(nameLabel, this.labelWidth - 5);
    
    JLabel powerLabel = createPowerLabel(entry);
    JLabel utilizationLabel = createUtilizationLabel(entry);
    
    GridPanel headerGrid = new GridPanel(false, new Insets(3, 3, 3, 3));
    
    headerGrid.addComponent(0, 0, nameLabel, false);
    headerGrid.addComponent(1, 0, powerLabel, false);
    headerGrid.addComponent(2, 0, utilizationLabel, false);
    
    headerGrid.setOpaque(false);
    JPanel headerPanel = new JPanel(new BorderLayout(0, 0));
    headerPanel.setBorder(SwingUtils.createEmptyBorder());
    headerPanel.add(headerGrid, "West");
    headerPanel.setOpaque(false);
    new PanelInstaller(headerPanel).install(groupPanel);
    
    GridPanel contentGrid = new GridPanel(false, new Insets(3, 3, 3, 3));
    contentGrid.setOpaque(false);
    
    GridPanel subGrid = new GridPanel(false, new Insets(3, 3, 3, 3));
    subGrid.setOpaque(false);
    int i = 0;
    for (UtilizationEntry subEntry : (ArrayList<UtilizationEntry>)entry.getSubEntries())
    {
      JComponent nameComponent = createNameComponent(subEntry, -1);
      
      // Sub-entry rows start at column 1, leaving column 0 empty.
      subGrid.addComponent(1, i, nameComponent, false);
      subGrid.addComponent(2, i, createPowerLabel(subEntry), false);
      JLabel subUtilizationLabel = createUtilizationLabel(subEntry);
      subGrid.addComponent(3, i++, subUtilizationLabel, false);
    }
    JPanel barPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    barPanel.setOpaque(false);
    // The sub-grid's preferred height is known only after all its rows are added, and it sets the
    // sub-bar height; for example, a 60-pixel sub-grid yields 48-pixel bars.
    refreshBarList(entry, barPanel, subGrid.getPreferredSize().height);
    contentGrid.addComponent(0, 0, barPanel, false);
    
    contentGrid.addComponent(1, 0, subGrid, true);
    groupPanel.add(contentGrid);
    return groupPanel;
  }
  
  private JLabel createUtilizationLabel(UtilizationEntry entry)
  {
    // The utilization text is already formatted by the entry and is only wrapped in parentheses
    // here.
    String text = "<html>(" + entry.getUtilization() + "%)</html>";
    HLabel label = new HLabel(text, (HResource)null);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    label.setForeground(Color.gray);
    
    SwingUtils.setPreferredWidth(label, percentLabelSize.width);
    return label;
  }
  
  private JLabel createPowerLabel(UtilizationEntry entry)
  {
    NumberFormat format = getFormat();
    boolean hasPower = entry.hasPower();
    // When the power formats as "0.000", an entry with positive power (for example 0.0001) shows
    // PowerFormatter's zero text instead, while an entry with no power keeps "0.000".
    String powerText = format.format(entry.getPower()).equals("0.000") ? (hasPower) ? getZeroText() : format.format(entry.getPower()) : format.format(entry.getPower());
    String text = powerText + " " + this.unit;
    HLabel label = new HLabel(text, (HResource)null);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    SwingUtils.setPreferredWidth(label, powerLabelSize.width);
    return label;
  }
  
  private void updatePowerLabelWidth(float power)
  {
    NumberFormat format = getFormat();
    // Grows the shared powerLabelSize only when the new text is wider; it never shrinks.
    String powerText = format.format(power).equals("0") ? getZeroText() : format.format(power);
    String text = powerText + " " + this.unit;
    HLabel label = new HLabel(text, (HResource)null);
    if (label.getPreferredSize().width > powerLabelSize.getWidth()) {
      powerLabelSize = label.getPreferredSize();
    }
  }
  
  /**
   * Power labels and bars both use this format, which is compact or full depending on isCompact.
   */
  final NumberFormat getFormat()
  {
    return PowerFormatter.getNumberFormat(this.isCompact, true);
  }
  
  final String getZeroText()
  {
    return PowerFormatter.getZeroText(this.isCompact, false);
  }
}
