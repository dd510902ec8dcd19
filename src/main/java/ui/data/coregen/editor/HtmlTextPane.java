/*
 * Shows a model text element as read-only, transparent HTML in an editor pane and keeps it in step
 * with the model. The constructor renders once and then registers with the model. The model's
 * beforeUpdate call refreshes the tooltip, and its afterUpdate call refreshes visibility, text,
 * colour and border. Newlines in the element's text become line breaks, and activated links are
 * passed to the environment's HTML opener.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.PAEnvUtils;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;
import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;

public class HtmlTextPane extends EditorPane implements HyperlinkListener, ParamFieldHost {

    /**
     * The model element whose text, flags and tooltip drive everything this pane shows.
     */
    XPG_GuiText text;
    XPG_JModel model;

    public HtmlTextPane(XPG_JModel model, XPG_GuiText text, HResource hres) {
        super(hres);
        this.model = model;
        this.text = text;

        // Runs afterUpdate once directly so the pane shows the current state before any model
        // update arrives; listener registration comes last.
        initialize();
        afterUpdate(model);
        this.model.addListener(this);
        this.addHyperlinkListener(this);
    }

    protected XPG_GuiText getGuiText() {
        return text;
    }

    protected void initialize() {
        updateHtml();
        setContentType("text/html");
        setOpaque(false);
        setEditable(false);
    }

    @Override
    public void beforeUpdate(XPG_JModel model) {
        // The tooltip is rebuilt only when the element flags a change, and the flag is then
        // cleared so the same tooltip is not wrapped again on every update.
        if (getGuiText().isTooltipUpdated()) {
            setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiText().getTooltip()) + " </html>");
            getGuiText().setTooltipUpdated(false);
        }
    }

    @Override
    public void afterUpdate(XPG_JModel model) {

        boolean visible = getGuiText().getVisible() == true;
        setVisible(visible);

        // A hidden pane returns early, so its text, colour and border keep their old values until
        // it becomes visible again.
        if (!visible) {
            return;
        }

        updateHtml();

        // Enabled and unlocked text is black; disabled or locked text is light gray. The border
        // below follows the same rule.
        if (getGuiText().getEnabled() && !getGuiText().getLocked()) {
            setForeground(Color.BLACK);
        } else {
            setForeground(Color.LIGHT_GRAY);
        }

        if (getGuiText().isBorderDisplayed()) {
            if (getGuiText().getEnabled() && !getGuiText().getLocked()) {
                setBorder(SwingUtils.createLineBorder(Color.BLACK));
            } else {
                setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));
            }
        } else {
            setBorder(null);
        }

    }

    public void updateHtml() {
        Font f = getFont();
        // Falls back to the text-area font when the pane has none yet, so a size and family are
        // always available for the span below.
        if (f == null) {
            f = SyntheticaBorders.getTextAreaFont();
        }
        String text = getGuiText().getText();
        if (text == null) {
            text = "";
        }
        //add <br> for \n
        String newStr = text.replaceAll("(\n)", " <br> ");
        // For text a\nb and a 12-point font this sets <html> <span style ="font-size:12 ;
        // font-family:…">a <br> b</span>, with that font's family name in place of the dots.
        setText("<html> <span style =\"font-size:" + f.getSize() + " ; font-family:" + f.getFamily()
                + "\">" + newStr + "</span>");
    }

    @Override
    public void addLayoutComponents(LayoutRow2 layout, boolean selected,
            boolean rightAligned, boolean hasNoNonExpandableComponentRightToMe,
            String backgroundColor, String foregroundColor, String IDHexColor) {
        String desc = getGuiText().getText();
        if (desc == null) {
            desc = "";
        }
        // Selected or right-aligned elements pass true here. The last argument is 0 only for text
        // of at most 35 characters without a border, so a 20-character unbordered text gives 0 and
        // a 40-character one gives 1.
        boolean full = rightAligned || selected;
        layout.addComponent(
                new LayoutComponent(this, full, false,
                        hasNoNonExpandableComponentRightToMe ? 1 : 0,
                        (desc.length() <= 35 && !getGuiText().isBorderDisplayed()) ? 0 : 1));
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent evt) {
        // Only activated links are opened; entering and leaving a link are ignored.
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            PAEnvUtils.sharedInstance().openHTML(null, evt.getURL().toString());
        }
    }

    @Override
    public String getDefaultText() {
        // Returns the element's name, or null when no element was given.
        String defexp = null;
        if (text != null) {
            defexp = text.getName();
        }
        return defexp;
    }
}
