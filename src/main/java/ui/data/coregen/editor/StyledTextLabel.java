/*
 * Shows a model text element in a transparent, line-wrapping styled label and keeps it in step
 * with the model. The constructor renders once and then registers with the model. The model's
 * beforeUpdate call refreshes the tooltip, and its afterUpdate call refreshes visibility, text,
 * colour and border. Newlines in the text become HTML line breaks inside a span that carries the
 * label's font size and family.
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
import ui.utils.swing.label.HStyledLabel;
import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;

public class StyledTextLabel extends HStyledLabel implements HyperlinkListener, ParamFieldHost {

    XPG_GuiText text;
    XPG_JModel model;

    public StyledTextLabel(XPG_JModel model, XPG_GuiText text, HResource hres) {
        super(hres);
        this.model = model;
        this.text = text;

        // Line wrapping is switched on before the first render in afterUpdate.
        setLineWrap(true);

        initialize();
        // Renders the current state at once so the label is correct before the first model update;
        // registration follows.
        afterUpdate(model);

        this.model.addListener(this);

    }

    protected XPG_GuiText getGuiText() {
        return text;
    }

    protected void initialize() {
        setOpaque(false);
    }

    @Override
    public void beforeUpdate(XPG_JModel model) {
        // The flag is cleared after use, so the tooltip is rebuilt only when the element reports a
        // change.
        if (getGuiText().isTooltipUpdated()) {
            setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiText().getTooltip()) + " </html>");
            getGuiText().setTooltipUpdated(false);
        }
    }

    @Override
    public void afterUpdate(XPG_JModel model) {

        boolean visible = getGuiText().getVisible() == true;
        setVisible(visible);

        // A hidden label keeps its previous text, colour and border until it is shown again.
        if (!visible) {
            return;
        }

        updateHtml();

        if (getGuiText().getEnabled() && !getGuiText().getLocked()) {
            setForeground(Color.BLACK);
        } else {
            setForeground(Color.LIGHT_GRAY);
        }

        // The border colour follows the same rule as the text: black when enabled and unlocked,
        // light gray when disabled or locked. Without the border flag the border is removed.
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
        Font f = this.getFont();
        if (f == null) {
            f = SyntheticaBorders.getTextAreaFont();
        }
        String text = getGuiText().getText();
        if (text == null) {
            text = "";
        }
        //add <br> for \n
        String newStr = text.replaceAll("(\n)", " <br> ");
        // Each newline becomes " <br> ", so a\nb is rendered as a, a line break, then b, in the
        // span's font size and family.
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
        // The last argument is 0 only for unbordered text of at most 35 characters; a null text
        // counts as empty and so gives 0.
        boolean full = rightAligned || selected;
        layout.addComponent(
                new LayoutComponent(this, full, false, hasNoNonExpandableComponentRightToMe ? 1 : 0,
                (desc.length() <= 35 && !getGuiText().isBorderDisplayed()) ? 0 : 1));
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent evt) {
        // Only activated links are opened, through the shared environment helper; other link
        // events are ignored.
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            PAEnvUtils.sharedInstance().openHTML(null, evt.getURL().toString());
        }
    }

    @Override
    public String getDefaultText() {
        // Null when the label has no text element; otherwise the element's name.
        String defexp = null;
        if (getGuiText() != null) {
            defexp = getGuiText().getName();
        }
        return defexp;
    }
}
