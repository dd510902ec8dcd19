/*
 * Theme combo whose caption marks the current theme with an asterisk when the host's settings
 * differ from that theme's own, and whose width is a scaled 200.
 */
package ui.dlg.options;

import java.awt.Dimension;

import ui.frmwork.Theme;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

class ThemeComboBox extends HComboBox {

  final ThemePanel owner;

  ThemeComboBox(ThemePanel panel, String key, HResource resources) {
    super(key, resources);
    owner = panel;
  }

  protected String getSelectedCaption(Object value) {
    String name = value.toString();
    if (value instanceof Theme) {
      Theme theme = (Theme) value;
      // Example: after a colour edit in the host, the current theme shows as its name followed by
      // "*"; other themes never get the mark.
      if (theme.equals(owner.currentTheme) && !theme.getPrefs().isSameAs(owner.themeHost)) {
        name = name + "*";
      }
    }
    return name;
  }

  public Dimension getPreferredSize() {
    Dimension staticSize = super.getPreferredSize();
    return new Dimension(SwingUtils.scaleSize(200.0F), staticSize.height);
  }
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

}
