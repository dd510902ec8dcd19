/*
 * Read-only, transparent HTML text pane that turns presses on anchor text into calls to one
 * Action. Every mouse and motion event first goes through handleMouse, which maps the pointer to a
 * document offset, checks whether the character there is inside an A element, and sets the cursor
 * and link colour to match. The link colour is changed by rewriting the A rule in the editor kit's
 * style sheet and reloading the HTML kept in m_text.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

/**
 * Text pane showing HTML content whose links trigger an action.
 */
public class HyperlinkPane extends JTextPane implements ResourceHolder
{
    private Action action;
    private HResource m_resource;
    private String m_text;

    public HyperlinkPane(String content, HResource resource, Action action) {
        m_text = content;
        this.action = action;
        setResource(resource);

        // default content type is text, we need html
        setContentType("text/html");

        // display scaled font
        putClientProperty(
                "JEditorPane.honorDisplayProperties",
                Boolean.TRUE
        );

        setText(m_text);

        setOpaque(false);

        // HTML doc is read-only
        setEditable(false);

        // choose current link color
        updateLinkColor(HColorUtils.getHyperlinkDefaultColor());
    }

    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        // Under the Synthetica look and feel, opacity is also stored as the Synthetica.opaque
        // client property.
        if (HLookAndFeel.isSyntheticaLNF()) {
            putClientProperty("Synthetica.opaque", isOpaque);
        }
    }

    @Override
    protected void processMouseEvent(final MouseEvent e) {
        handleMouse(e);

        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(final MouseEvent e) {
        handleMouse(e);

        super.processMouseEvent(e);
    }

    /**
     * A press on a link fires the action and restores the default colour. Any other event over a
     * link shows a hand cursor and the rollover colour. Off a link, the default cursor and colour
     * return.
     */
    protected void handleMouse(final MouseEvent e) {
        final int pos = viewToModel(e.getPoint());

        boolean isLink = false;

        // viewToModel returns -1 when the point maps to no position, and that case is treated as
        // not a link.
        if (pos >= 0)
        {
            final HTMLDocument doc = (HTMLDocument) getDocument();

            final Element el = doc.getCharacterElement(pos);

            // Character elements inside an anchor carry HTML.Tag.A as an attribute key, which is
            // how link text is detected.
            isLink = (el.getAttributes().getAttribute(HTML.Tag.A) != null);
        }

        if (isLink)
        {
            if (e.getID() == MouseEvent.MOUSE_PRESSED)
            {
                // The action receives the mouse event as its source and the event's paramString as
                // its command.
                ActionEvent event = new ActionEvent(
                    e,
                    e.getID(),
                    e.paramString()
                );

                action.actionPerformed(event);

                updateLinkColor(HColorUtils.getHyperlinkDefaultColor());
            }
            else
            {
                setCursor(new Cursor(Cursor.HAND_CURSOR));

                updateLinkColor(HColorUtils.getHyperlinkRolloverColor());
            }
        }
        else
        {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            updateLinkColor(HColorUtils.getHyperlinkDefaultColor());
        }
    }

    protected void updateLinkColor(Color c) {
        final String col = "#" + HColorUtils.encodeColor(c);

        final StyleSheet styleSheet = ((HTMLEditorKit) getEditorKit())
                .getStyleSheet()
        ;

        // The rule is rewritten only when its name does not already contain the colour string, so
        // repeated motion events over the same link do not reload the document each time.
        if (styleSheet.getRule("A").getName().indexOf(col) < 0)
        {
            styleSheet.removeStyle("A");
            styleSheet.addRule("A {color:" + col + "}");
            // reload the text so the new link rule is applied
            setDocument(getEditorKit().createDefaultDocument());

            // A new document picks up the changed style sheet. It is refilled from m_text, which
            // only the constructor sets, so text set later through setText is replaced by the
            // constructor content here.
            setText(m_text);
        }
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void setResource(HResource resource) {
        this.m_resource = resource;
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }
}
