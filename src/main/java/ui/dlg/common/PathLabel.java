/*
 * Label for a path text field that keeps a reference to that field.
 */
package ui.dlg.common;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

class PathLabel extends HLabel {

    final PathTextField pathField;

    PathLabel(final PathTextField pathField, final String title, final HResource resource) {
    	super(title, resource);
    	this.pathField = pathField;
    }
}
