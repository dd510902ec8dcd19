/*
 * Filter field whose own text filters nothing; whenever its settings change, they are copied into
 * the filter field of every table in the owner's tabs that implements Filterable, so one control
 * sets the options for all of them.
 */
package ui.dlg.options;

import com.jidesoft.grid.QuickFilterField;

import javax.swing.JTable;

import ui.dlg.common.Filterable;

class ThemeFilterField extends QuickFilterField {
  final StyleEditorDialog owner;

  ThemeFilterField(StyleEditorDialog dialog) {
    super();
    owner = dialog;
  }

  public void applyFilter(String filterText) {
    // Intentionally does not apply any filter.
  }

  // Copies this field's filter settings to the filter field of each table.
  protected void setConfigurationChanged(boolean configurationChanged) {
    super.setConfigurationChanged(configurationChanged);
    // Tabs whose table is not Filterable are skipped.
    for (int i = 0; i < owner.tabbedPane.getTabCount(); i++) {
      JTable table = owner.findTable(owner.tabbedPane.getComponentAt(i));
      if (table instanceof Filterable) {
        QuickFilterField sharedField = ((Filterable) table).getFilterField();

        // Copies the matching options, icon, mismatch colour and searching text, but not the
        // filter text itself.
        sharedField.setCaseSensitive(isCaseSensitive());
        sharedField.setFromStart(isFromStart());
        sharedField.setFromEnd(isFromEnd());
        sharedField.setFilterIcon(getFilterIcon());
        sharedField.setRegexEnabled(isRegexEnabled());
        sharedField.setWildcardEnabled(isWildcardEnabled());
        sharedField.setWildcardSupport(getWildcardSupport());
        sharedField.setMismatchColor(getMismatchColor());
        sharedField.setSearchingText(getSearchingText());
      }
    }
  }
}
