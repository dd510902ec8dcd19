package ui.dlg.layout;

import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.PAEnvUtils;
import ui.frmwork.HCEDGuiText;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ParamTemplate;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.textfield.EditorPane;

/**
 * The GuiTextPane is the implementation of the GUI text parameter type <code>HCEDGuiText
 */

public class GuiTextPane extends EditorPane implements HyperlinkListener, LayoutParticipant, HTclEventListener
{
   HCEDGuiText guiText;
   ParamTemplate owner;

   /**
    * The constructor creates and initializes the pane.
    *
    * @param theGuiText the data which will be represented (Cannot be <code>null</code>)
    */
   public GuiTextPane(ParamTemplate param, HCEDGuiText theGuiText, HResource rsc)
   {
      super(rsc);

      guiText = theGuiText;
      owner = param;

      initialize();

      // Registered with a null source, so this pane receives every update and reset event from the
      // broker, not only those for its own text.
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_RESET_GUI_ELEMENT, null, this);

      // Runs after initialize, so an element that starts hidden is hidden before the pane is first
      // shown.
      update();

      addHyperlinkListener(this);
   }

   /**
    * Get the GUI text data encapsulated by this GuiTextPane.
    *
    * @return the encapsulated GUI text data
    */
   protected HCEDGuiText getGuiText()
   {
      return guiText;
   }

   /**
    * Initializes this component.
    */
   protected void initialize()
   {
      // The HTML is built before the content type is set. Changing the content type later makes
      // the pane re-read its text as HTML.
      refreshHtmlText();
      setContentType("text/html");

      setOpaque(false);

      setEditable(false);
   }

   /**
    * Update the tooltip.
    */
   @Override
   public void updateTooltip()
   {
      setToolTipText("<html> " + TextWrapUtils.wrapText(this, getGuiText().getTooltip()) + " </html>");
   }

   /**
    * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
    */
   @Override
   public void handleTclEvent(HTclEvent tclEvent)
   {
      RDITclEventType type = (RDITclEventType)tclEvent.getType();
      switch (type)
      {
         case CED_UPDATE_GUI_ELEMENT:
            update();
            updateTooltip();
         break;
         case CED_RESET_GUI_ELEMENT:
            // A reset unregisters this pane from every event type, so later update events no
            // longer reach it. The missing break is harmless because default does nothing.
            HTclEventBroker.sharedInstance().removeListener(this);
         default:
         break;
      }
   }

   /**
    * Updates the text pane when its contents has changed.
    *
    * @see ui.dlg.layout.GuiRefreshable#update()
    */
   @Override
   public void update()
   {
      boolean visible = getGuiText().isVisible();
      setVisible(visible);
      if (!visible)
         return;

      refreshHtmlText();

      setBorder(null);
   }

   /**
    * Refresh the text of the text pane.
    */
   public void refreshHtmlText()
   {
      String fontFamily;
      int fontSize;

      Font font = getFont();
      if (font == null)
      {
         font = SyntheticaBorders.getDefaultFont();
      }

      fontFamily = font.getFamily();
      fontSize = font.getSize();

      String newText = getGuiText().getText();
      // Each newline becomes an HTML line break, because HTML rendering would otherwise collapse
      // newlines into spaces. The text must not be null here.
      newText = newText.replaceAll("(\n)", " <br> ");
      // The font family and size come from the component font, so the HTML matches the surrounding
      // look. For example, a 12-point "Dialog" font gives "font-size:12 ; font-family:Dialog". No
      // unit is given for the size.
      String text = "<html> <span style ="
                  + "\"font-size:" + fontSize + " ; font-family:" + fontFamily + "\">" + newText
                  + "</span>";

      setText(text);
   }

   /**
    * This function adds this text pane to a row in the param panel layout.
    */
   @Override
   public void layoutInto(LayoutRow row, boolean inSelectedPage, boolean isSelected, boolean initalPane, String buttonKey1, String buttonKey2, String navDirection)
   {
      // Only the initial pane takes a row span.
      int rowSpan = initalPane ? 1 : 0;
      int cellSpan;
      boolean isFocused;

      String text = getGuiText().getText();
      if (text == null)
         text = "";

      isFocused = isSelected || inSelectedPage;
      // Text longer than 35 characters gets a cell span of 1, so long text can spread across
      // columns. Shorter text keeps a single cell.
      cellSpan = text.length() > 35 ? 1 : 0;
      row.addCell(new LayoutCell(this, isFocused, false, rowSpan, cellSpan));
   }

   /**
    * Handle the hyperlink.
    * @param e the <code>HyperlinkEvent</code> that occurred
    */
   @Override
   public void hyperlinkUpdate(HyperlinkEvent e)
   {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
         // Only ACTIVATED events open the link. Hover (ENTERED and EXITED) events are ignored.
         PAEnvUtils.sharedInstance().openHTML(null, e.getURL().toString());
      }
   }

   /**
    * Gets the name of the param.
    */
   @Override
   public String getParamName()
   {
      return getGuiText() != null ? getGuiText().getName() : null;
   }
}
