/*
 * On a theme change, the owning page refreshes its colors first and then calls fireApplyAndCancel.
 */
package ui.dlg.options;

class ThemeChangeListener2 implements ThemeChangeListener {
	final TextEditorOptionsPage owner;

	ThemeChangeListener2(TextEditorOptionsPage owner) {
		this.owner = owner;

	}

	@Override
	public void themeChanged() {
		owner.refreshColors();
		owner.fireApplyAndCancel();
	}
}
