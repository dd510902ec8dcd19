/*
 * Shows a gui text as read-only HTML in an editor pane and opens activated links. The constructor
 * builds the HTML, applies the gui text's visibility, colors and border once through onModelAdded,
 * then registers for model notifications so later updates refresh it. onModelRemoved copies a
 * changed tooltip into the pane. addTo places the pane in a layout row, sized by text length and
 * border. The caret never follows text changes, so replacing the text does not scroll the pane.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultCaret;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;

/**
 * Editor pane showing a gui text as HTML, with clickable links.
 */

public class IconPanel extends EditorPane implements HyperlinkListener, 
                                                     ParamWidgetHost {

    /**
     * Source of the text, tooltip, visibility, enabled, locked and border state read on each
     * refresh.
     */
    HACGCGuiText guiText;

    HACGCJModel jModel;


    public IconPanel(HACGCJModel model, HACGCGuiText guiText, HResource resource) {
        
    	super(resource);

        this.jModel = model;
        this.guiText = guiText;
        initialize();
        
        // Called directly before registering so the initial state is applied without waiting for a
        // model notification.
        this.onModelAdded(model);
        this.jModel.addListener(this);

        this.addHyperlinkListener(this);
    }

    /**
     * @return the guitext backed by this instance
     */

    protected HACGCGuiText getGuiText() {
        return guiText;
    }

    /**
     * updateHtml runs before the content type is set to HTML, and onModelAdded in the constructor
     * builds the text again when the gui text is visible.
     */
    protected void initialize() {
        updateHtml();
        setContentType("text/html");
        setOpaque(false);
        setEditable(false);
        ((DefaultCaret) getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }

    /**
     * resets the tooltip attached to the parameter if the updates happened
     */

    @Override
    public void onModelRemoved(HACGCJModel model) {
      
        // The tooltip is rewritten only when flagged as changed, and the flag is cleared so
        // repeated calls skip the wrap until it changes again.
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
    	// A hidden text returns early, leaving its text, colors and border as they were.
    	boolean visible = getGuiText().getVisible();
    	setVisible(visible);
    	if (!visible) {
    		return;
    	}
        
        updateHtml();

        // Enabled and unlocked text is black; disabled or locked text is light gray, and the
        // border follows the same rule.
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
    	   

        // Falls back to the default styled font when the pane has none, since its size and family
        // go into the span style.
        Font font = getFont();
        if (font == null) {
            font = SyntheticaBorders.getDefaultFontStyled();
        }
        String final_text = getGuiText().getText();
        if (final_text == null) {
            final_text = "";
        }
        
        //swing requires a <br> keyword
        final_text = final_text.replaceAll("(\n)", " <br> ");

        // For text "a\nb" with a 12 point Dialog font this gives "<html> <span style
        // ="font-size:12 ; font-family:Dialog">a <br> b</span>".
        setText(
        		  "<html> <span style =\"font-size:" + font.getSize() 
        		+ " ; font-family:" + font.getFamily() + "\">"
        		+ final_text + "</span>");

    }
    
    @Override
    public void addTo(LayoutRow row, boolean isFirstTwo, boolean isFirstThree, 
			  boolean isLast,
			  String topText, String leftLabel,
			  String comboLabel) {
           
    	  // A null text counts as empty, giving length 0 for the test below.
    	  String toFit = getGuiText().getText();
    	  if (toFit == null) {
    		  toFit = "";
    	  }
    	  
          // The cell counts as the left side of a long parameter when it is last or among the
          // first two.
          boolean onLeftSideOfLongParam = (isLast || isFirstTwo);
          boolean evenParam_HorzExpand = false;

          // The last argument is 1 when the text is over 35 characters or has a border, so a
          // 40-character text gives 1 and a 20-character one without a border gives 0.
          row.addCell(new LayoutComponent(this, onLeftSideOfLongParam, 
        		    evenParam_HorzExpand, isFirstTwo ? 1 : 0,
        		    (toFit.length() > 35 || getGuiText().isBorderDisplayed()) ? 1:0));
         
    }

    

    @Override
    public void hyperlinkUpdate(HyperlinkEvent he) {
        if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // Only activation is handled, and only when the link resolves to a URL; hover events
            // are ignored.
            if (he.getURL() != null) {
            	PAEnvUtils.sharedInstance().openHTML(null,he.getURL().toString());
            }
        }
    }

	@Override
	public String getDefaultText() {
		// The gui text's name, or null when there is no gui text.
		return getGuiText() != null ? getGuiText().getName() : null;
	}
}
