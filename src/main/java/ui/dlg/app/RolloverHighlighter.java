/*
 * Highlighter added to the app list that marks a rendered row as under rollover.
 */
package ui.dlg.app;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

class RolloverHighlighter extends AbstractHighlighter {

  final TclStoreDialog owner;

  RolloverHighlighter(TclStoreDialog dlg) {
    super();
    owner = dlg;
  }

  @Override
  protected Component doHighlight(Component component, ComponentAdapter adapter) {
    // Only AppListCellRenderer components get the rollover flag set, and any other component
    // yields null.
    if (component instanceof AppListCellRenderer) {
      final AppListCellRenderer rend = (AppListCellRenderer) component;
      rend.setRollover(true);
      return rend;
    }
    return null;
  }
}
