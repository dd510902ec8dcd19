/*
 * A left-aligned, borderless hyperlink button that opens a popup of its content on every action;
 * it builds on the HyperlinkButton from ui.utils.swing.button, not the one in this package.
 */
package ui.utils.jide.button;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

public class SelectButton extends  HyperlinkButton  {

    public SelectButton(String text, HResource hResource, DelayInfo content) {
        super( text, hResource);
        setHorizontalAlignment(SwingConstants.LEFT);
        setBorder( SwingUtils.createEmptyBorder());
        addActionListener( new PopupOpenListener(this, content));
    }
}
