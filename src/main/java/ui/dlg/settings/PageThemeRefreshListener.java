/*
 * On a theme change, refreshes the theme chooser, tells the owning dialog its pages changed, and
 * enables Apply.
 */
package ui.dlg.settings;

class PageThemeRefreshListener implements ThemeListener {
  final FontsAndColorsPage page;

  PageThemeRefreshListener(FontsAndColorsPage page) {
    super();
    this.page = page;
  }

  @Override
  public void themeChanged() {
    page.refreshThemes();
    page.owner.notifyPagesChanged();
    page.enableApplyButton();
  }
}
