/*
 * Keeps the label's foreground the same as the package viewer's background colour. It uses the
 * base label colour until the view reference is set.
 */
package ui.views.packageview;

import java.awt.Color;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

class ForegroundLabel extends HLabel {
	final PackageView2 packageView;
	ForegroundLabel(PackageView2 view, String name, Icon ic,
			int hPos, HResource hres) {
		super(name, ic, hPos, hres);
		packageView = view;
	}

	public Color getForeground () { return packageView == null ? super.getForeground() : ((packageView.owner).packageViewer.getBackgroundColor()); } // unbound while the base constructor runs

}
