/*
 * Renderer for the navigation tree that turns FloatTreeNode labels into HTML. The supply node can
 * be shown in red. Nodes with a value above -1.0f show that value with the report's unit, plus a
 * margin against the target when one is set. The number format, zero text and unit come from the
 * owning PowerResultTreeNode.
 */
package ui.views.powertree;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTree;

import ui.utils.swing.report.ReportNavigationTreeRenderer;
import ui.views.format.PowerFormatter;

class PowerTreeCellRenderer extends ReportNavigationTreeRenderer
{
  final PowerResultTreeNode owner; 

  PowerTreeCellRenderer(PowerResultTreeNode owner) {
    super();
    this.owner = owner;
  }
  
  public Component getTreeCellRendererComponent(JTree tree, Object value,
          boolean sel, boolean expanded,
          boolean leaf, int row, boolean hasFocus)
    {
      super.getTreeCellRendererComponent(tree, value, sel, expanded,
                                         leaf, row, hasFocus);
      
      if (value instanceof FloatTreeNode) {
        FloatTreeNode node = (FloatTreeNode) value;
        boolean isSupply = false;
        // Red supply highlighting takes precedence, so a highlighted supply node never shows its
        // value.
        if (owner.power.isSupplyHighlighted() && value.toString().equals(ReportSection.SUPPLY.getName())) {
          isSupply = true;
        }

        if (isSupply) {
          setText("<html><span style=\"color:red\">" + value.toString() + "</span></html>");
        }
        else if (node.getValue() > -1.0f) {
          formatRow(node, sel);
        }
      }

      return this;
    }

  private void formatRow(FloatTreeNode node, boolean sel)
  {        
    NumberFormat numberFormat = PowerFormatter.getNumberFormat(owner.formatFlag);
    String zeroText = PowerFormatter.getZeroText(owner.formatFlag);
    String unitString = " " + owner.unitName;
    Float powValue = node.getValue();
    
    
    // An exact zero shows as "0". A nonzero value that formats to "0", such as a tiny value that
    // rounds away, gets the formatter's zero text instead.
    String value = (powValue.floatValue() == 0f) ? "0" : (numberFormat.format(powValue).equals("0") ? zeroText : numberFormat.format(powValue));
    String name = node.toString();
    float target = node.getTarget();
    float residual = target - powValue;
    // The margin is the target minus the value. It turns red only when the target is positive and
    // exceeded, so target 5 with value 6 shows -1 in red.
    boolean isNegMargin = (target > 0 && residual < 0);
    String html = "<html>" + name;

    // Unselected rows grey the text after the name. When a target is set, the grey span is closed
    // so the value and margin stay black, and it is reopened before the final close.
    if (!sel) {
      html += "<span style=\"color:gray\">";
    }
    
    if (target >= 0) { // override grey in black
      html += (!sel ? "</span>" : "");
      html += " (";
      html += (isNegMargin ? "<span style=\"color:red\">" : "");
    }
    else {
      html += " (";
    }

    html += value + unitString;

    if (target >= 0) {
      html += (isNegMargin ? "</span>" : "");
      html += ", Margin: ";
      html += (isNegMargin ? "<span style=\"color:red\">" : "");
      // A target of exactly 0 shows the margin as N/A.
      html += (target > 0 ? numberFormat.format(residual) + unitString : "N/A");
      html += (isNegMargin ? "</span>" : "");
      html += ")";
      html += (!sel ? "<span style=\"color:gray\">" : "");
    }
    else {
      html += ")";
    }
    
    html += (!sel ? "</span> " : "");
    html += "</html>";

    setText(html);
  }
}
