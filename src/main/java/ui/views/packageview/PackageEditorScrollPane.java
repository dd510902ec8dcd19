/*
 * Scroll pane whose name follows the owning package view's name plus "_editor", so a view named
 * "pkg" yields "pkg_editor".
 */
package ui.views.packageview;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class PackageEditorScrollPane extends JideScrollPane {

	final PackageView packageView;

	PackageEditorScrollPane(PackageView packageView, Component view) {
		super(view);
		this.packageView = packageView;
	}

	@Override
	public String getName() {
		if (packageView == null) return super.getName(); // unbound while the base constructor runs
		return this.packageView.getName() + "_editor";
	}
}
