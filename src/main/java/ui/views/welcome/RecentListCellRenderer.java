/*
 * Renders each recent entry as two-line HTML: the file name above its parent folder in a smaller
 * 11-point font. The folder line is gray unless the cell is selected or rolled over. Both lines
 * are cut on the right to fit the list's visible width minus 5 pixels. formatText builds the same
 * HTML without cutting, and the preferred width follows the parent container's preferred width.
 */
package ui.views.welcome;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import ui.dlg.common.HFileView;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.RolloverListCellRenderer;

class RecentListCellRenderer extends RolloverListCellRenderer {

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    JLabel cmp = (JLabel) super.getListCellRendererComponent(list, value, index, selected, hasFocus);
    cmp.setVerticalAlignment(SwingConstants.CENTER);

    int padding = 5;

    int cellWidth = list.getVisibleRect().width;

    int availableWidth = cellWidth - padding;

    // When the list has 5 or fewer visible pixels, the text set by the super renderer is kept.
    if (availableWidth > 0) {
      String path = value.toString();

      String displayName = getDisplayName(path);
      String shortPath = getParentPath(path);
      // If getParentPath yields null, the second line is left empty.
      if (shortPath == null) {
        shortPath = "";
      }

      // Each line is cut with its own font's metrics, so the smaller subtitle fits more characters
      // into the same bounds.
      Rectangle bounds = new Rectangle(availableWidth, getHeight());

      String displayString = Strings.getAbbreviatedString(getFontMetrics(getFont()), displayName, bounds, new Insets(0, 0, 0, padding), ElideStyle.RIGHT);

      String shortPathDisplayString = Strings.getAbbreviatedString(getFontMetrics(getSubtitleFont()), shortPath, bounds, new Insets(0, 0, 0, padding), ElideStyle.RIGHT);

      cmp.setFont(SyntheticaBorders.createSizedFont("Open Sans", 13));

      cmp.setText(buildLabelHtml(displayString, shortPathDisplayString));
    }

    return cmp;
  }

  private Font getSubtitleFont() {
    return SyntheticaBorders.deriveSize(getFont(), 11.0F);
  }


  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();

    Container c = getParent();

    if (c != null) {
      int containerWidth = c.getPreferredSize().width;

      return new Dimension(containerWidth, d.height);
    }
    return d;
  }


  private String getDisplayName(String path) {
    File file = new File(path);

    String displayName = file.getName();

    if ((HFileView.isVivadoProjectFile(file)) || (HFileView.isLabEditionProjectFile(file))) {
      // The extension is dropped only for project files, and only after a period past the first
      // character, so a name like "name.v2.ext" becomes "name.v2".
      int lastPeriod = displayName.lastIndexOf(".");

      displayName = lastPeriod > 0 ? displayName.substring(0, lastPeriod) : displayName;
    }
    return displayName;
  }

  private String getParentPath(String path) {
    File file = new File(path);
    String shortPath = file.getParent();

    shortPath = HFileUtils.getOSIndependentPath(shortPath);
    return shortPath;
  }


  @Override
  protected String formatText(String text) {
    String displayName = getDisplayName(text);
    String shortPath = getParentPath(text);

    String displayString = buildLabelHtml(displayName, shortPath);
    return displayString;
  }

  private String buildLabelHtml(String displayName, String shortPath) {
    String color = "gray";
    // Selected and rolled-over cells omit the colour style, so the renderer's own foreground
    // shows; the size comes from the subtitle font, for example 11pt.
    String displayString = "<span style=\"" + (selected || rollover ? "" : "color:"
        + color + ";") + "font-size:" + getSubtitleFont().getSize() + "pt;\">" + shortPath + "</span>";

    displayString = "<html>" + displayName + "<br/>" + displayString + "</html>";
    return displayString;
  }

  @Override
  protected int getLeftInset() {
    return 0;
  }


  @Override
  protected int getExtraHeight() {
    // Adds a scaled 7 pixels to each cell's height.
    return SwingUtils.scaleSize(7.0F);
  }
}
