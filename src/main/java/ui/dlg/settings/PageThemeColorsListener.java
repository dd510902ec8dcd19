/*
 * On a theme change, reloads the font page's font controls, color boxes and preview, then enables
 * Apply.
 */
package ui.dlg.settings;

class PageThemeColorsListener implements ThemeListener {
  final FontsAndColorsPage page;

  PageThemeColorsListener(FontsAndColorsPage page) {
    super();
    this.page = page;
  }

  @Override
  public void themeChanged() {
    page.refreshColorBoxes();
    page.enableApplyButton();
  }
}
