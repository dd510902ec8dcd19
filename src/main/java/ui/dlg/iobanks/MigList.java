/*
 * List used inside the message popups: long tooltips are word-wrapped and turned into HTML, and
 * the colors follow the popup background and the window foreground preference.
 */
package ui.dlg.iobanks;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ListModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.list.HList;

class MigList extends HList {

    final MigListPanel panel;

    MigList(MigListPanel panel, ListModel model, HResource key) {
        super(model, key);
        this.panel = panel;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Tooltip text is wrapped at a width of 100 before being turned into HTML; text that
        // Strings.isValid rejects is returned unchanged.
        String s = super.getToolTipText(event);
        if (Strings.isValid(s)) {
            return HTMLUtils.createHTMLString(Strings.wordWrap(s, 100));
        } else {
            return s;
        }
    }

    @Override
    protected void setColors() {

        // Overrides the list's own colors so it matches the popup it is shown in.
        Color background = HColorUtils.getPopupBackgroundColor();
        Color foreground = Preferences.getInstance()
                .getColor(RenderElement.WINDOW_FOREGROUND);
        setBackground(background);
        setForeground(foreground);

    }
}
