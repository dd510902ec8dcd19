/*
 * On a theme change, refreshes the dialog's tables and then calls fireApplyAndCancel.
 */
package ui.dlg.options;

class ThemeChangeAdapter implements ThemeChangeListener {
  final StyleEditorDialog owner;

  ThemeChangeAdapter(StyleEditorDialog dialog) {
    owner = dialog;
  }

  public void themeChanged() {
    owner.refreshTables();
    owner.fireApplyAndCancel();
  }
}
