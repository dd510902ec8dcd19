/*
 * Shows a gui text as HTML in an HtmlPanel and keeps it in step with the model. The constructor
 * builds the HTML, applies visibility, colors and border once through onModelAdded, then registers
 * as a model listener so later updates refresh it. updateHtml replaces the panel text only when
 * the new text differs from what the editor already holds. onModelRemoved applies a changed
 * tooltip, and addTo sizes the layout cell from text length and border.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Font;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.html.HtmlPanel;

public class ImagePanel extends HtmlPanel implements ParamWidgetHost {

    HACGCGuiText guiText;

    HACGCJModel jModel;

    public ImagePanel(HACGCJModel model, HACGCGuiText guiText, HResource resource) {

        super(resource, false);
        this.jModel = model;
        this.guiText = guiText;
        initialize();
        
        this.onModelAdded(model);
        // The cast selects the model listener interface the panel is registered under.
        this.jModel.addListener((ModelListener) this);
        
    }

    /**
     * @return the guitext backed by this instance
     */

    protected HACGCGuiText getGuiText() {
        return guiText;
    }

    protected void initialize() {
        updateHtml();
        setOpaque(false);
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
        // Applied only when the tooltip is flagged as changed; clearing the flag stops repeated
        // rewraps.
        if (getGuiText().isTooltipUpdated()) {
            String tool = getGuiText().getTooltip();
            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tool) + " </html>");
            getGuiText().setTooltipUpdated(false);
        }
    }

    /**
     * Refreshes visibility, text, colours and border from the gui text.
     */

    @Override
    public void onModelAdded(HACGCJModel model) {
    	// When hidden, nothing else is refreshed until a later update finds it visible.
    	boolean visible = getGuiText().getVisible();
    	setVisible(visible);
    	if (!visible) {
    		return;
    	}
        
        updateHtml();

        // Black for enabled, unlocked text; light gray otherwise, with the border following the
        // same rule.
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
    	   

        // The font's size and family go into the span style, so a default styled font stands in
        // when the panel has none.
        Font font = getFont();
        if (font == null) {
            font = SyntheticaBorders.getDefaultFontStyled();
        }
        String final_text = getGuiText().getText();
        if (final_text == null) {
            final_text = "";
        }

        final_text = final_text.replaceAll("(\n)", " <br> ");
        // Skips setText when the text matches the editor's, ignoring case, trailing spaces and
        // HTML tags, so an unchanged text does not reset the content.
        if (!Strings.equalsIgnoreCaseTrailingSpacesHTMLTags(final_text, getEditor().getText())) {
            setText("<html> <span style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + "\">"
                    + final_text + "</span>");
        }

    }

    @Override
    public void addTo(LayoutRow row, boolean isFirstTwo, boolean isFirstThree, boolean isLast, String topText,
            String leftLabel, String comboLabel) {

        String toFit = getGuiText().getText();
        if (toFit == null) {
            toFit = "";
        }

        // Left side of a long parameter when last or among the first two.
        final boolean onLeftSideOfLongParam = (isLast || isFirstTwo);
        final boolean evenParam_HorzExpand = false;

        // The last argument is 1 for text over 35 characters or with a border; a 10-character text
        // without a border gives 0.
        row.addCell(new LayoutComponent(this, onLeftSideOfLongParam, evenParam_HorzExpand, isFirstTwo ? 1 : 0,
                (toFit.length() > 35 || getGuiText().isBorderDisplayed()) ? 1 : 0));
    }

	@Override
	public String getDefaultText() {
		// The gui text's name, or null with no gui text.
		return getGuiText() != null ? getGuiText().getName() : null;
	}
}
