package ui.views.packagetable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.Icon;

import ui.icon.HIcon;

/**
 * Printable adaptor for outer ConfigModeDetailsDialog.
 */
class DiagramPrintable implements Printable {
  /**
   * Standard constructor.
   * 
   * @param printAction the action that started the print job.
   */
  DiagramPrintable(PrintAction printAction) {
    this.printAction = printAction;
  }


  /* **
   * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
   */
  @Override
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    int BORDER = 5;

    // Everything fits on one page, so every page index after the first is reported missing.
    if (pageIndex > 0) {
      return Printable.NO_SUCH_PAGE;
    }

    // Get the banner and its dimensions.
    Icon banner = HIcon.PRINT_BANNER.getIcon();
    // Page layout from the top: border, banner, border, 1-pixel line, border, then the diagram
    // inside PADDING.
    int bannerWidth = banner.getIconWidth();
    int bannerHeight = banner.getIconHeight();

    // Don't print if there isn't room.
    if ((BORDER * 3 + 1 + bannerHeight) > pf.getImageableHeight())
      return Printable.NO_SUCH_PAGE;

    // A banner wider than the imageable area would be clipped, so no page is produced.
    if (bannerWidth > pf.getImageableWidth())
      return Printable.NO_SUCH_PAGE;

    // Paint the banner.
    int xBanner = (int) pf.getImageableX()
      + (int) ((pf.getImageableWidth() - bannerWidth) / 2.0);
    int yBanner = (int) pf.getImageableY() + BORDER;
    banner.paintIcon(printAction.dialog, g, xBanner, yBanner);

    // Paint a line.
    g.setColor(Color.black);
    ((Graphics2D) g).setStroke(new BasicStroke(1.0f));
    // The line sits one border below the banner, e.g. imageable Y 72, banner 40 high gives y = 72
    // + 10 + 40 = 122.
    int yLine = (int) pf.getImageableY() + BORDER * 2 + bannerHeight;
    g.drawLine((int)pf.getImageableX(), yLine,
               (int) pf.getImageableX() + (int) pf.getImageableWidth(), yLine);

    Graphics2D g2d = (Graphics2D) g;

    //
    // Draw the image.
    //
    AffineTransform oldTransform = g2d.getTransform();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    int PADDING = 50;
    double x = pf.getImageableX() + PADDING;
    // Starts below the line (border * 3 + banner + 1) plus the padding.
    double y = pf.getImageableY() + BORDER * 3 + bannerHeight + 1.0 + PADDING;
    double width = pf.getImageableWidth() - 2 * PADDING;
    // Height can go negative on a short page, since the check above ignores PADDING.
    double height = pf.getImageableHeight() - BORDER * 3 - bannerHeight - 1.0 - 2 * PADDING;

    // Create and initialize the off screen image.
    Rectangle2D bounds = new Rectangle2D.Double(0, 0, width, height);
    Image image = printAction.dialog.device.renderImage(bounds);

    // Transform and paint the image.
    g2d.translate(x, y);
    g2d.drawImage(image, 0, 0, null);

    // Restore the transform so the translate does not affect later painting on this Graphics.
    g2d.setTransform(oldTransform);

    return Printable.PAGE_EXISTS;
  }


  //
  // Fields
  //
  final PrintAction printAction;
}
