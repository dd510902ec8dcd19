/*
 * List UI for the recent lists that sets up a rounded, stretched gradient fill painter with no
 * border paint. Painting itself is left to BasicListUI.
 */
package ui.views.welcome;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicListUI;

import org.jdesktop.swingx.painter.RectanglePainter;

import ui.utils.swing.color.HColorUtils;

class RecentListUI extends BasicListUI {
  private final RectanglePainter fillPainter = new RectanglePainter();
  final BaseWelcomeView view;

  public RecentListUI(BaseWelcomeView view, boolean topHalf) {
    super();
    this.view = view;

    // When the view has both recent projects and checkpoints, topHalf picks the top or bottom half
    // gradient; otherwise the partial gradient is used.
    if ((view.hasRecentProjects()) && (view.hasRecentCheckpoints())) {
      if (topHalf) {
        this.fillPainter.setFillPaint(HColorUtils.DARK_TO_LIGHT_GRAY_HALF_TOP);
      } else {
        this.fillPainter.setFillPaint(HColorUtils.DARK_TO_LIGHT_GRAY_HALF_BOTTOM);
      }
    } else {
      this.fillPainter.setFillPaint(HColorUtils.DARK_TO_LIGHT_GRAY_PARTIAL);
    }

    this.fillPainter.setRounded(true);
    this.fillPainter.setPaintStretched(true);
    this.fillPainter.setBorderPaint(null);
  }

  @Override
  public void update(Graphics g, JComponent c) {
    super.update(g, c);
  }
}
