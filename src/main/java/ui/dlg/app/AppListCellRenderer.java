/*
 * Paints each entry of an app list by reusing one AppPanel inside this panel and reconfiguring it
 * for every cell. Each call copies colors, font and enabled state from the list, draws a bottom
 * border, takes the app name from the AppDetailPanel held in the entry's filter target and passes
 * it to the AppPanel. The selected, rollover and focused flags recorded there drive
 * paintComponent, which draws a gradient or flat background that differs between the Synthetica
 * look and feel and others. configure resets rollover on every render, and setRollover is the only
 * place that can set it to true.
 */
package ui.dlg.app;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import ui.PABaseTab;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.color.HColorUtils;

class AppListCellRenderer extends JPanel implements Serializable, ListCellRenderer
{
  public AppListCellRenderer(final PABaseTab tab)
  {
    // One AppPanel is created with a fixed initial name and reused for every cell through setApp.
    renderer = new AppPanel(tab, "xxxxxx"
    );
    this.setOpaque(true);
    this.setLayout(new BorderLayout());
    this.add(renderer);

    initColors();
  }

  /**
   * Returns this same panel for every cell, so each call must set every flag and value that
   * painting reads.
   */
  public @Override
  Component getListCellRendererComponent(
                                         final JList list, final Object value, final int index, final boolean isSelected, final boolean hasFocus)
  {
    configure(list, value, index, isSelected, hasFocus);

    // With no filter target the fixed name "my_app" is used; with a target, the name comes from
    // its AppDetailPanel child.
    final HighlightPanel target = TclStoreDialog.resolveFilterTarget(value);

    if (target != null)
    {
      final AppDetailPanel appPanel = findAppPanel(target);

      if (appPanel != null)
      {
        renderer.setApp(appPanel.getAppName(), list, isSelected);
      }
    }
    else
    {
      renderer.setApp("my_app", list, isSelected);
    }

    renderer.setSelected(isSelected);

    return this;
  }

  /**
   * Checks only direct children and returns the first AppDetailPanel, or null if there is none.
   */
  private AppDetailPanel findAppPanel(final HighlightPanel target)
  {
    for (final Component comp : target.getComponents())
    {
      if (comp instanceof AppDetailPanel)
      {
        return (AppDetailPanel) comp;
      }
    }

    return null;
  }

  public AppPanel getDetailPanel() { return renderer; }

  /**
   * When the look and feel defines no focus border color, focusBorderColor stays null and
   * configure falls back to the default border color.
   */
  private void initColors()
  {
    colors = new ColorScheme();

    final Color focusBorderDefaultColor = UIManager.getColor(
                                                                "Synthetica.list.focusCellHighlightBorder.color");

    if (focusBorderDefaultColor != null)
    {
      focusBorderColor = new Color(focusBorderDefaultColor.getRGB());
    }
  }

  /**
   * Copies the list's orientation, colors, font and enabled state, sets a bottom matte border and
   * records the flags paintComponent reads.
   */
  private void configure(
                         final JList l, final Object value, final int index, final boolean isSelected, final boolean hasFocus)
  {
    applyComponentOrientation(l.getComponentOrientation());

    if (isSelected)
    {
      setForeground(l.getSelectionForeground());
      setBackground(l.getSelectionBackground());
    }
    else
    {
      setBackground(l.getBackground());
      setForeground(l.getForeground());
    }

    setFont(l.getFont());

    setEnabled(l.isEnabled());

    // The focus color is used only when the cell has focus and a Synthetica focus color was found.
    setBorder(SwingUtils.createMatteBorder(
                                              0,
                                              0,
                                              1,
                                              0,
                                              hasFocus && focusBorderColor != null ? focusBorderColor : HColorUtils.DEFAULT_BORDER_COLOR));

    selected = isSelected;

    // Cleared on every render, so setRollover has to be called after this method for a hover
    // effect to show.
    rollover = false;
    focused = hasFocus;
  }

  /**
   * Also passes the flag on to the AppPanel so that its colors follow the hover state.
   */
  public void setRollover(final boolean flag)
  {
    this.rollover = flag;

    renderer.updateColors(rollover);
  }

  /**
   * Under Synthetica the insets are zero whatever the border, so the fill covers the whole cell;
   * otherwise the border's insets apply.
   */
  public @Override
  Insets getInsets()
  {
    if (HLookAndFeel.isSyntheticaLNF())
    {
      return new Insets(
          0, 0, 0, 0);
    }
    else
    {
      return super.getInsets();
    }
  }

  protected @Override
  void paintComponent(final Graphics g)
  {
    final Insets insets = getInsets();

    // The default painting runs first and the custom fill is drawn over it.
    super.paintComponent(g);

    final int x = insets.left;
    final int y = insets.top;
    // The fill excludes the insets; for example, insets of 0, 0, 1, 0 on a 200 by 40 cell give a
    // 200 by 39 area.
    final int w = getWidth() - insets.left - insets.right;
    final int h = getHeight() - insets.top - insets.bottom;

    final Rectangle r = new Rectangle(x, y, w, h);

    if (HLookAndFeel.isSyntheticaLNF())
    {
      final Color backgroundColor = HColorUtils.getSelectionBackground();

      // Under Synthetica, rollover and selection share one solid color, drawn as a gradient with
      // equal ends.
      if (rollover || selected)
      {
        JideSwingUtilities.fillGradient(
                                           (Graphics2D) g, r, backgroundColor,
                                           backgroundColor, true);
      }
      else
      {
        g.setColor(HColorUtils.getDefaultPanelBackground());
        g.fillRect(
                      x, y, w, h);
      }

      if (focused)
      {
        g.setColor(
                      UIManager.getColor(
                                            "Tree.selectionBorderColor"));
        g.drawRect(
                      x, y, w - 1, h);
      }
    }
    else
    {
      // Rollover is tested before selection, so a hovered cell that is also selected shows the
      // hover gradient.
      if (rollover)
      {
        JideSwingUtilities.fillGradient(
                                           (Graphics2D) g, r, colors.getWhiteColor(),
                                           colors.getSelectedBackgroundColor(), true);
      }
      else if (selected)
      {
        JideSwingUtilities.fillGradient(
                                           (Graphics2D) g, r, colors.getFaintBlueColor(),
                                           colors.getPaleBlueColor(), true);
      }
      else
      {
        g.setColor(HColorUtils.getTaskBackgroundColor());
        g.fillRect(
                      x, y, w, h);
      }

      if (focused)
      {
        // The complement of the background gives a contrasting color; Color(int) ignores the alpha
        // bits, so a white background gives a black dashed outline.
        g.setColor(
                      new Color(~this.getBackground().getRGB()));
        BasicGraphicsUtils.drawDashedRect(
                          g, insets.left, insets.top, getWidth() - insets.left - insets.right, getHeight()
                              - insets.top - insets.bottom);
      }
    }
  }

  public @Override
  Dimension getPreferredSize()
  {
    final int height = super.getPreferredSize().height;

    final int width = super.getPreferredSize().width;

    return new Dimension(
        width, height);
  }

  /**
   * The only child of this panel, shared by every cell.
   */
  final private AppPanel renderer;

  private Color focusBorderColor;

  /**
   * Holds the value from the most recent configure call.
   */
  private boolean focused;

  protected ColorScheme colors;

  protected boolean rollover;

  protected boolean selected;
}
