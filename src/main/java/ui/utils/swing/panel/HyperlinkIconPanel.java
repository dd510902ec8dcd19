/*
 * Shows an icon aligned to the top, beside a read-only HTML editor pane whose hyperlink events go
 * to a HyperlinkHandler bound to this panel. Text can be set as raw HTML through setText.
 * setTextWithColor instead wraps the text with formatHtml, which builds a div styled with the
 * default font's size and family and a caller-given color.
 */
package ui.utils.swing.panel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.EditorPane;

public class HyperlinkIconPanel extends JPanel {
    public HyperlinkIconPanel(Icon icon, String text, HResource resource) {
        iconLabel = new HLabel(icon, resource);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        iconLabel.setOpaque(false);
        iconLabel.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 0));
        htmlPane = new EditorPane(resource);
        // The content type is set before the text, so setText parses the text as HTML rather than
        // as plain text.
        htmlPane.setContentType("text/html; charset=iso-8859-1");
        htmlPane.setText(text);
        // Must stay non-editable: a JEditorPane only fires hyperlink activation events while it is
        // not editable.
        htmlPane.setEditable(false);
        htmlPane.setOpaque(true);
        htmlPane.addHyperlinkListener(new HyperlinkHandler(this));
        setLayout(new BorderLayout(3, 5));
        add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);
        add(htmlPane, BorderLayout.CENTER);
        setOpaque(false);
    }

    public void setText(String text) {
        if (htmlPane != null) {
            htmlPane.setText(text);
        }
    }

    public void setTextWithColor(String text, String color) {
        if (htmlPane != null) {
            htmlPane.setText(formatHtml(text, color));
        }
    }

    /**
     * Example: with a 12-point "Dialog" font, the text "hi" and the color "red", this returns
     * <html> <div style ="font-size:12 ; font-family:Dialog ; color: red">hi</div> </html>. Both
     * text and color are inserted exactly as given.
     */
    public String formatHtml(String text, String color) {
        Font font = SyntheticaBorders.getDefaultFontStyled();
        return "<html> <div style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily()
                + " ; color: " + color + "\">" + text + "</div> </html>";
    }

    public String getText() {
        // For HTML content, the pane returns its serialized document, which can differ from the
        // string passed to setText.
        return (htmlPane != null) ? htmlPane.getText() : null;
    }

    public void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    private final EditorPane htmlPane;
    private final HLabel iconLabel;
}
