package ui.dlg.layout;

import java.awt.Font;

import javax.swing.ToolTipManager;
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
import ui.utils.swing.label.HStyledLabel;

/**
 * The GuiLabel is the implementation of the GUI text parameter type <code>HCEDGuiText
 */

public class GuiLabel extends HStyledLabel implements HyperlinkListener, LayoutParticipant, HTclEventListener
   {
   HCEDGuiText guiText;
   ParamTemplate owner;
   String _text;
   /**
    * The constructor creates and initializes the label.
    *
    * @param theGuiText the data which will be represented (Cannot be <code>null</code>)
    */
   public GuiLabel(ParamTemplate param, HCEDGuiText theGuiText, HResource rsc)
      {
      super(rsc);

      guiText = theGuiText;
      owner = param;
      setLineWrap(true);
      // Registered with a null source, so this label receives every update and reset event from
      // the broker. Registration happens before the first update.
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_RESET_GUI_ELEMENT, null, this);

      initialize();

      update();
      }

   /**
    * Get the GUI text data encapsulated by this GuiLabel.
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
      setOpaque(false);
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
            // A reset unregisters this label from every event type. The fall-through into default
            // does nothing.
            HTclEventBroker.sharedInstance().removeListener(this);
         default:
            break;
         }
      }

   /**
    * Update the tooltip.
    */
   @Override
   public void updateTooltip()
      {
      // The tooltip must not be null here. An empty tooltip unregisters the label from the tooltip
      // manager, so no empty popup appears.
      if (getGuiText().getTooltip().isEmpty())
         {
         setToolTipText(null);
         ToolTipManager.sharedInstance().unregisterComponent(this);
         }
      else
         {
         ToolTipManager.sharedInstance().registerComponent(this);
         setToolTipText("<html> " + TextWrapUtils.wrapText(this, getGuiText().getTooltip()) + " </html>");
         }
      }

   /**
    * Updates the label when its contents has changed.
    *
    * @see ui.dlg.layout.GuiRefreshable#update()
    */
   @Override
   public void update()
      {
      boolean visible = getGuiText().isVisible();
      setVisible(visible);
      // A hidden label keeps its old text. This means _text, which layoutInto reads, is stale or
      // null until the label is first shown.
      if (!visible)
         {
         return;
         }

      refreshHtmlText();

      setBorder(null);
      }

   /**
    * Refresh the text in the label.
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

      // The raw text is stored before the newline conversion, so the layout length check counts
      // plain characters rather than HTML markup.
      _text = getGuiText().getText();
      String newText = _text.replaceAll("(\n)", " <br> ");

      String text = "<html> <span style ="
            + "\"font-size:" + fontSize + " ; font-family:" + fontFamily + "\">" + newText
            + "</span>";

      setText(text);
      }


   /**
    * This function adds this label to a row in the parameter panel layout.
    */
   @Override
   public void layoutInto(LayoutRow row, boolean inSelectedPage, boolean isSelected, boolean initalPane, String buttonKey1, String buttonKey2, String navDirection)
      {
      int rowSpan = initalPane ? 1 : 0;
      int cellSpan;
      boolean isFocused;

      // This uses the cached raw text, not the current model text. It is null if update has never
      // reached refreshHtmlText.
      String text = _text;
      if (text == null)
         text = "";

      isFocused = isSelected || inSelectedPage;
      // Text longer than 35 characters spans an extra cell, matching the rule in GuiTextPane.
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
