/*
 * Relays a theme chooser change to its page: refreshes the theme list, tells the owning dialog
 * every page changed, then enables Apply.
 */
package ui.dlg.settings;

class ThemeChangeListener2 implements ThemeListener {

    final ColorsPage page;
    
    ThemeChangeListener2(ColorsPage page) {
        this.page = page;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.settings.ThemeListener#themeChanged()
     */
    @Override
    public void themeChanged() {
        page.refreshThemes();

        // apply all new theme changes
        page.owner.notifyPagesChanged();
        page.refreshState();
    }
}
