/*
 * Link pane for the dashboard overlay that fires its action only when the mouse is pressed over an
 * anchor in its HTML text. Hovering over an anchor shows the hand cursor and rollover color, and
 * anywhere else it shows the default cursor and link color.
 */
package ui.views.dashboard;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.HResource;
import ui.utils.swing.HyperlinkPane;
import ui.utils.swing.color.HColorUtils;

class HyperlinkLabel extends HyperlinkPane
{
    final DashboardOverlayPanel m_owner;

    HyperlinkLabel(DashboardOverlayPanel owner, String text, HResource resource, Action fAction) {
        super(text, resource, fAction);
        m_owner = owner;
    }
    
    @Override
    protected void handleMouse(MouseEvent mouseEvent)
    {
        boolean isOverHyperlink = false;
        
    	// A negative offset means the point maps to no model position, and the check comes before
    	// the document lookup.
    	int offset = viewToModel(mouseEvent.getPoint());
        if ((offset >= 0) && (((HTMLDocument)this.getDocument()).getCharacterElement(offset).getAttributes().getAttribute(HTML.Tag.A) != null))
        {
            isOverHyperlink = true;
        }

        if (isOverHyperlink)
        {
            if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED)
            {
                ActionEvent event = new ActionEvent
                (mouseEvent,
                 mouseEvent.getID(),
                 mouseEvent.paramString());
                // The action runs only if no other listener has consumed the press, and the link
                // color is reset either way.
                if (!mouseEvent.isConsumed())
                {
                    getAction().actionPerformed(event);
                }

                updateLinkColor(HColorUtils.getHyperlinkDefaultColor());
            }
            else
            {
                this.setCursor(new Cursor(Cursor.HAND_CURSOR));
                updateLinkColor(HColorUtils.getHyperlinkRolloverColor());
            }
        }
        else
        {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            updateLinkColor(HColorUtils.getHyperlinkDefaultColor());
        }
    }        
}
