/*
 * Shows a gui text as a wrapping styled label in HTML and opens activated links. The constructor
 * turns on line wrap, applies visibility, colors, border and text once through onModelAdded, then
 * registers as a model listener so later updates refresh it. updateHtml caches the raw text in
 * _text, and addTo reads that cache to choose the cell's size. onModelRemoved applies a changed
 * tooltip to the label.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HStyledLabel;

public class StyledTextPanel extends HStyledLabel implements HyperlinkListener, ParamWidgetHost {

    HACGCGuiText guiText;
    /**
     * Raw text from the last updateHtml call; it stays null if the label was hidden at every
     * refresh, and addTo then treats it as empty.
     */
    String _text;
    HACGCJModel jModel;

    public StyledTextPanel(HACGCJModel model, HACGCGuiText guiText, HResource resource) {

        super(resource);
        this.jModel = model;
        this.guiText = guiText;
        // Line wrap is on before the first text is set.
        setLineWrap(true);
        initialize();
        
        // Called directly before registering so the initial state is applied without a model
        // notification.
        this.onModelAdded(model);
        this.jModel.addListener(this);
        
    }

    /**
     * @return the guitext backed by this instance
     */

    protected HACGCGuiText getGuiText() {
        return guiText;
    }

    protected void initialize() {
        setOpaque(false);
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
        // Rewritten only when the tooltip is flagged as changed, and the flag is then cleared.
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
    	// A hidden label returns early, so neither the text nor the _text cache is refreshed.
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
    	   

        Font font = getFont();
        if (font == null) {
            font = SyntheticaBorders.getDefaultFontStyled();
        }
        // A wait cursor is shown on the model's panel while the text is fetched, then the default
        // cursor is restored.
        SwingUtils.setWaitCursor(jModel.getPanel());
        _text = getGuiText().getText();	
        SwingUtils.setDefaultCursor(jModel.getPanel());
        String final_text = _text;
        if (final_text == null) {
            final_text = "";
        }
        
        //swing requires a <br> keyword
        final_text = final_text.replaceAll("(\n)", " <br> ");

        // For text "x\ny" and a 12 point Dialog font this gives "<html> <span style ="font-size:12
        // ; font-family:Dialog">x <br> y</span>".
        setText("<html> <span style =\"font-size:" + font.getSize() 
        		   + " ; font-family:" + font.getFamily() + "\">"
        		   + final_text + "</span>");

    }
    
    @Override
    public void addTo(LayoutRow row, boolean isFirstTwo, boolean isFirstThree, 
			  boolean isLast,	String topText, String leftLabel, String comboLabel) {
           
    	  // Uses the cached text rather than asking the gui text again.
    	  String toFit = _text;
    	  if (toFit == null) {
    		  toFit = "";
    	  }
    	  
          boolean onLeftSideOfLongParam = (isLast || isFirstTwo);
          boolean evenParam_HorzExpand = false;

          // The last argument is 1 when the cached text is over 35 characters or a border is
          // shown.
          row.addCell(new LayoutComponent(this, onLeftSideOfLongParam, 
        		   evenParam_HorzExpand, isFirstTwo ? 1 : 0,
        		    (toFit.length() > 35 || getGuiText().isBorderDisplayed()) ? 1:0));
         
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent he) {
        // Only activation opens the link; hover events are ignored.
        if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        	PAEnvUtils.sharedInstance().openHTML(null,he.getURL().toString());
        	
        }
    }
    
    
	@Override
	public String getDefaultText() {
		// The gui text's name, or null with no gui text.
		return getGuiText() != null ? getGuiText().getName() : null;
	}
}
