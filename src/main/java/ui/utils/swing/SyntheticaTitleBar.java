/*
 * Horizontal title bar holding a bold title label, a leading panel of actions, stretching glue and
 * a trailing panel of actions, with a dashed line painted along its bottom. Callers add components
 * to either panel, swap the title for another component, or replace the trailing panel's content.
 * addCloseButton builds a close button whose icon comes from the overridable getCloseIcon. Its
 * size depends on whether the Synthetica look and feel is active.
 */
package ui.utils.swing;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.label.HLabel;
import ui.views.FrameControlsPanel;

public class SyntheticaTitleBar extends JPanel {

  private final JPanel leftActions;
  private final JPanel rightActions;
  private JComponent titleComponent;

  public SyntheticaTitleBar(String title, HResource r) {
    setOpaque(true);
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    add(Box.createHorizontalStrut(5));

    HLabel jl = new HLabel(title, r);
    Font f = jl.getFont();
    jl.setFont(f.deriveFont(Font.BOLD));
    jl.setBorder(SwingUtils.createEmptyBorder(11, 9, 11, 3));
    add(jl);
    titleComponent = jl;

    leftActions = new JPanel(new FlowLayout(FlowLayout.LEADING));
    leftActions.setOpaque(false);
    add(leftActions);

    // empty stretchy glue
    add(Box.createHorizontalGlue());

    rightActions = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    rightActions.setOpaque(false);
    add(rightActions);
  }

  /**
   * Shows the given component in the place of the title.
   */
  public void setTitleComponent(JComponent title) {
    // The new title goes in at the old title's child index, so it stays between the leading strut
    // and the left actions.
    int index = getComponentZOrder(titleComponent);
    remove(titleComponent);
    titleComponent = title;
    add(title, index);
  }

  /**
   * Shows the given panel of buttons at the right end of the bar, in place of any shown before.
   */
  public void setButtonPanel(JComponent buttons) {
    // Unlike addLeftAction and addRightAction, this method revalidates the bar after the change.
    rightActions.removeAll();
    rightActions.add(buttons);
    revalidate();
  }

  public void addLeftAction(JComponent action) {
    leftActions.add(action);
  }

  public void addRightAction(JComponent action) {
    rightActions.add(action);

  }

  public void addCloseButton(Action closeAction, HResource r) {
    ResourceButton closeButton =
        new ResourceButton(closeAction, r);
    closeButton.setRequiresTcl(false);
    closeButton.setIcon(getCloseIcon());
    if (HLookAndFeel.isSyntheticaLNF()) {
      closeButton.setPreferredSize(FrameControlsPanel.buttonSize);
    } else {
      // Outside Synthetica the button keeps its natural size and only its margins change: 5 on the
      // top, right and bottom and 4 on the left. The returned Insets object is edited and then
      // passed back.
      Insets m = closeButton.getMargin();
      m.left = 4;
      m.right = 5;
      m.top = 5;
      m.bottom = 5;
      closeButton.setMargin(m);
    }
    addRightAction(closeButton);
  }

  /**
   * Returns the look and feel's minimize icon; subclasses override this method to use another
   * close icon.
   */
  protected Icon getCloseIcon() {
    return HLookAndFeel.MINIMIZE_ICON;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // paint the dashed line under the title bar
    int x1, y1;
    x1 = 0;
    y1 = 0;

    int width = getWidth();
    int height = getHeight();
    // Drawn on the last pixel row (height - 1) across the full width, after the normal background
    // paint.
    StrokeFactory.drawDashedLine(g, x1, y1 + height - 1, width, y1 + height - 1);
  }
}
