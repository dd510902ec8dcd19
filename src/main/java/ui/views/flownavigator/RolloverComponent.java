/*
 * Abstract tree cell renderer that reuses one JLabel for every cell. Each call sets icon, font,
 * border, alignment and HTML text from the FlowNode and records the selected and rollover state.
 * The constructor measures row heights into static fields that BaseTreeUI and getPreferredSize
 * read, so each construction overwrites them. paint draws the subclass background through
 * paintBackground when the cell is hovered, then the label. Subclasses adjust insets, borders,
 * alignment, fonts and state styling through protected hooks. applyStateStyle runs after each
 * configuration and each setRollover.
 */
package ui.views.flownavigator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.label.HLabel;
import ui.views.save.FlowStage;
import ui.views.save.PlanAheadTab;

abstract class RolloverComponent extends JLabel implements TreeCellRenderer {

  /**
   * Height of an ordinary row; public static so the tree UI can place expander icons.
   */
  public static int rowHeight;
  /**
   * Height of rows for direct children of the root, including topNodeInset.
   */
  static int topRowHeight;
  static final int iconTextGap = 9;
  /**
   * Space between the host component and the node (the node border), and the part of it the
   * painted stage button keeps; the difference is left as a gap above each stage button.
   */
  static final int outerInset = 3;
  static final int innerInset = 2;

  //
  // Instance Data
  //

  protected PlanAheadTab view;

  private Font boldFont;
  private Font plainFont;
  /**
   * True when the current node is a direct child of the root; drives font, preferred height and
   * bold markup.
   */
  private boolean bold;
  private JTree tree;
  private boolean hasFocus;

  /**
   * Set on each render; rollover is reset to false there and changes only through setRollover.
   */
  protected boolean selected;
  protected boolean rollover;
  private Border nodeBorder;
  protected ColorScheme colors;
  /**
   * These flags are reset only for FlowNode values, so any other value keeps the previous render's
   * settings.
   */
  protected boolean topNode;
  protected boolean projectManager;
  protected boolean emphasized;
  /** The tree node being rendered. */
  protected Object value;
  private Border topBorder;

  //
  // The Constructor
  //

  RolloverComponent(PlanAheadTab view) {
    super();

    this.view = view;

    // Fonts and nodeBorder must exist before the measurement below.
    updateLookAndFeel();

    // initialize rowHeight/topRowHeight
    String text = "";
    // Throwaway label with sample text and an icon; only its preferred height is used.
    JLabel dummy = new HLabel("XXX", HIcon.LAYOUT.getIcon(), SwingConstants.LEADING, (HResource) null);
    dummy.setBorder(nodeBorder);
    // height with default font
    dummy.setFont(plainFont);
    // rowHeight is:
    // height of default-font text (including border),
    // plus the inset between host component and this component
    rowHeight = dummy.getPreferredSize().height + nodeInset();
    // height of bold-font text (including border), plus inset
    dummy.setFont(boldFont);
    // Example: preferred height 22 with the default insets gives rowHeight 22 + 0 = 22 and
    // topRowHeight 22 + 11 = 33.
    topRowHeight = dummy.getPreferredSize().height + topNodeInset();
  }

  protected int topNodeInset() {
    return 11;
  }

  protected int nodeInset() {
    return 0;
  }

  public void updateUI() {
    super.updateUI();

    // Rebuilds fonts, borders and colors after a look-and-feel change; the static heights are not
    // measured again here.
    updateLookAndFeel();
  }

  private void updateLookAndFeel() {
    String str = "";

    plainFont = new HLabel((HResource) null).getFont();
    // plainFont is set first because the default getBaseFont returns it, making bold rows differ
    // by height and markup only.
    boldFont = getBaseFont();
    nodeBorder = createNodeBorder();
    topBorder = createTopNodeBorder();
    colors = new ColorScheme();
  }

  protected Font getBaseFont() {
    return plainFont;
  }

  protected Border createNodeBorder() {
    return SwingUtils.createEmptyBorder(3, 3, 3, 3);
  }

  protected Border createTopNodeBorder() {
    return createNodeBorder();
  }

  /**
   * Applies the new hover state at once through applyStateStyle.
   */
  public void setRollover(boolean flag) {
    rollover = flag;

    applyStateStyle();
  }

  protected void applyStateStyle() {
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {

    setOpaque(false);

    // The default open and closed icons are null, so only leaves get an icon here; FlowNode values
    // replace it below.
    if (tree.isEnabled() == false) {
      setEnabled(false);
      if (leaf) {
        setDisabledIcon(getLeafIcon());
      } else if (expanded) {
        setDisabledIcon(getOpenIcon());
      } else {
        setDisabledIcon(getClosedIcon());
      }
    } else {
      setEnabled(true);
      if (leaf) {
        setIcon(getLeafIcon());
      } else if (expanded) {
        setIcon(getOpenIcon());
      } else {
        setIcon(getClosedIcon());
      }
    }

    setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));

    this.tree = tree;
    this.hasFocus = hasFocus;
    applyComponentOrientation(tree.getComponentOrientation());
    this.selected = selected;
    rollover = false;

    this.value = value;

    if (value instanceof FlowNode) {
      FlowNode node = (FlowNode) value;
      // Stage nodes are enabled even in a disabled tree; other flow nodes follow canRun(view).
      setEnabled(true);
      setIconTextGap(iconTextGap);

      if (!(node instanceof StageNode)) {
        setEnabled(node.canRun(view));
      }

      setVerticalAlignment(getTextAlignment());
      setBorder(nodeBorder);

      // is node a direct child of the root?
      bold = isChildOfRoot(tree, node);
      setFont(bold ? boldFont : plainFont);
      topNode = false;
      emphasized = false;
      projectManager = false;
      if (node instanceof StageNode) {
        topNode = true;
        if (((StageNode) node).getStage() == FlowStage.PROJECT_MANAGER) {
          projectManager = true;
        }
        if (node.isStageAvailable()) {
          emphasized = true;
        }
        setVerticalAlignment(getTopTextAlignment());
        setBorder(topBorder);
      } else if (node instanceof CommandNode) {
        // Example: "Run" with 3 items becomes "Run (3)", which setHtmlText later shows in gray
        // from the "("; a single item adds nothing.
        int itemCount = ((CommandNode) node).getItemCount();
        if (itemCount > 1) {
          setText(getText() + " (" + itemCount + ")");
        }
      }
      // Replaces the icon chosen above; bold rows get none.
      setIcon(getNodeIcon(node, bold));

      setHtmlText(getText());
    }

    if (selected) {
      setForeground(colors.getTextSelectionColor());
    } else {
      setForeground(colors.getTextNonSelectionColor());
    }

    // Runs last so subclasses style the final state.
    applyStateStyle();

    return this;
  }

  protected ImageIcon getNodeIcon(FlowNode node, boolean bold) {
    // Null when the node has no icon; bold rows always get null.
    ImageIcon icon = node.getIcon() != null ? node.getIcon().getLargeIcon() : null;
    if (bold) {
      icon = null;
    }

    return icon;
  }

  protected int getTextAlignment() {
    return (SwingConstants.BOTTOM);
  }

  protected int getTopTextAlignment() {
    return (SwingConstants.BOTTOM);
  }

  private boolean hasNoEnabledChildren(FlowNode node) {
    boolean none = (node.getChildCount() > 0) ? true : false;

    for (int i = 0; i < node.getChildCount(); i++) {
      FlowNode child = (FlowNode) node.getChildAt(i);
      if (child.canRun(view)) {
        none = false;
        break;
      }
    }

    return none;
  }

  public Dimension getPreferredSize() {
    int extra = 4;

    // Width is the label's own plus 4 px; height is the static row height, whatever the label
    // measures.
    int width = super.getPreferredSize().width + extra;
    if (bold) {
      return new Dimension(width, topRowHeight);
    } else {
      return new Dimension(width, rowHeight);
    }
  }

  private boolean isChildOfRoot(JTree tree, FlowNode node) {
    return (node.getParent() != null) && (node.getParent().equals(tree.getModel().getRoot()));
  }

  /**
   * Example: enabled, not hovered, bold and emphasized text "Open (2)" becomes "<html><b>Open
   * </b><span style="color:gray">(2)</span></html>"; disabled text is gray as a whole.
   */
  protected void setHtmlText(String text) {
    StringBuilder sb = new StringBuilder();

    boolean useBold = (bold && emphasized) ? true : false;
    String start = useBold ? "<b>" : "";
    String end = useBold ? "</b>" : "";

    sb.append("<html>");
    if (isEnabled()) {
      if (rollover) {
        sb.append("<u><span style=\"color:#314f81\">");
      }
      int index = text.indexOf("(");
      // Only a "(" after the first character splits the text, so text that starts with "(" or has
      // none is styled whole.
      if (index > 0) {
        sb.append(start).append(text.substring(0, index)).append(end);
        sb.append("<span style=\"color:gray\">")
            .append(text.substring(index, text.length()))
            .append("</span>");
      } else {
        sb.append(start).append(text).append(end);
      }
      if (rollover) {
        sb.append("</span></u>");
      }

    } else {
      sb.append(start).append("<span style=\"color:gray\">").append(text).append("</span>").append(end);
    }
    sb.append("</html>");

    setText(sb.toString());
  }

  public Icon getLeafIcon() {
    return HIcon.DUMMY.getIcon();
  }

  public Icon getOpenIcon() {
    return null;
  }

  public Icon getClosedIcon() {
    return null;
  }

  public void paint(Graphics g) {
    // top node?
    int x = -1;
    int width = getWidth();
    int y = 0;
    int height = getHeight();
    // Top rows paint only their lower band: topRowHeight 33 and rowHeight 22 give y 11 and height
    // 22, leaving the inset above unpainted.
    if (height == topRowHeight) {
      height = rowHeight;
      y = topRowHeight - rowHeight;
    }
    // A background is drawn only for an enabled, hovered cell, selected or not; it starts one
    // pixel left of the cell and reaches its right edge.
    if (isEnabled()) {
      if ((selected == true) && (rollover == true)) {
        paintBackground(g, new Rectangle(x, y, width - x, height));
      } else if ((rollover == true) && (selected == false)) {
        paintBackground(g, new Rectangle(x, y, width - x, height));
      }
    }

    // Drawn after the background so text and icon sit on top.
    super.paint(g);
  }

  protected abstract void paintBackground(Graphics g, Rectangle bounds);
}
