/*
 * A colored button standing for one entry, whose height is proportional to the entry's share of
 * the total. It shows the entry's percentage and carries a tooltip with the name, utilization and
 * estimated power. It installs its own BarButtonUI and reinstalls it on every look-and-feel
 * update, so a theme change keeps the custom painting. Only leaf entries that the owning panel
 * deems selectable get rollover highlighting and a listener that reports the entry's index.
 */
package ui.views.power.summary;

import java.awt.Dimension;
import java.text.NumberFormat;

import javax.swing.plaf.ComponentUI;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.format.PowerFormatter;

class UtilizationBar
  extends ResourceJideButton
{
  private UtilizationEntry entry;
  private ComponentUI componentUI;
  final PowerBreakdownPanel owner;
  
  public UtilizationBar(PowerBreakdownPanel owner, UtilizationEntry entry, int barHeight, HResource resource)
  {
    super(resource);
    this.owner = owner;
    this.entry = entry;
    
    this.componentUI = BarButtonUI.createUI(this);
    setUI(this.componentUI);
    
    String unit = owner.unit;
    NumberFormat format = owner.getFormat();
    
    String powerText = format.format(entry.getPower()).equals("0.000") ? owner.getZeroText() : format.format(entry.getPower());
    setText((entry.getUtilization().equals(PowerFormatter.getPercentText(true)) ? PowerFormatter.getPercentText(false) : entry.getUtilization()) + "%");
    String utilizationTitle = "Utilization";String estimationTitle = "Estimation";String toolTip = "<html><table><tr><b>" + entry.getName() + "</b></tr>";
    toolTip = toolTip + "<tr><td>" + PAResourceKey2.PChart_UTILIZATION + ": </td><td>" + entry.getUtilization() + "% of Total" + "</td></tr>";
    toolTip = toolTip + "<tr><td>" + PAResourceKey2.PChart_ESTIMATION + ": </td><td>" + powerText + " " + unit + "</td></tr></table></html>";
    setToolTipText(toolTip);
    
    setOpaque(true);
    setBackground(entry.getColor());
    setBorderPainted(false);
    
    int padding = 7;
    int height = barHeight;
    // Example: barHeight 90, power 30 and total 120 give round(22.5) = 23 pixels; a power above
    // twice the total, or a zero total (infinite ratio), is capped at 180.
    int scaledHeight = Math.min(height * 2, Math.round(height * (entry.getPower() / entry.getTotal())));
    int width = SwingUtils.scaleSize(45.0F);
    // The 7-pixel padding keeps even a tiny share visible, and equal preferred and maximum sizes
    // stop the vertical BoxLayout in UtilizationBarPanel from widening the bar.
    setPreferredSize(new Dimension(width, scaledHeight + padding));
    setMaximumSize(new Dimension(width, scaledHeight + padding));
    setRolloverEnabled(false);
    // The action command is the entry name, which UtilizationBarPanel.findBar matches against.
    setActionCommand(entry.getName());
    if ((entry.getSubEntries().size() <= 0) && (owner.isSelectable(entry)))
    {
      setRolloverEnabled(true);
      addActionListener(new UtilizationBarListener(this, owner, entry));
    }
  }
  
  public UtilizationEntry getEntry()
  {
    return this.entry;
  }
  
  @Override
  public void updateUI()
  {
    // Reinstalls the stored BarButtonUI instead of letting the look and feel pick a default one.
    setUI(this.componentUI);
    invalidate();
  }
}
