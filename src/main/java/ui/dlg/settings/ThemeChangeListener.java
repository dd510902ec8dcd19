/*
 * On a theme change, refreshes the theme chooser, tells the owning dialog that its pages changed,
 * and enables Apply.
 */
package ui.dlg.settings;

class ThemeChangeListener implements ThemeListener {
    final LanguageStylesPage owner;

    ThemeChangeListener(LanguageStylesPage owner) {
        this.owner = owner;
    }

    @Override
    public void themeChanged() {
        owner.refreshEditor();
        owner.owner.notifyPagesChanged();

        owner.enableApplyButton();
    }
}
