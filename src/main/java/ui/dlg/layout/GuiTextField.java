package ui.dlg.layout;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.text.Document;

import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ParamTemplate;
import ui.frmwork.Parameter;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * The GuiTextField is the implementation of the HCEDParam of the type the GUI text field.
 */

public class GuiTextField extends OverlayTextField2 implements FocusListener, LayoutParticipant, HTclEventListener
{
   HCEDGuiParam param;
   private HLabel label;
   private HLabel paramLabel = null;
   ParamTemplate owner;

   /**
    * A text field which represents a GUI parmeter.
    *
    * @param theParam the parameter. Cannot be <code>null</code>
    * @param rsc the resource for this text field
    */
   public GuiTextField(ParamTemplate theParamSet, HCEDGuiParam theParam, HResource rsc)
   {
      super(rsc);

      param = theParam;
      owner = theParamSet;
      // Registration happens before initialize and update, so events can reach the field while it
      // is still being set up.
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_RESET_GUI_ELEMENT, null, this);

      initialize();

      update();

      getInnerField().addFocusListener(this);
      FieldKeyListener fieldKeyListener = new FieldKeyListener(this);
      getInnerField().addKeyListener(fieldKeyListener);

      setValidator(new ParamValidator(this));

      // Only bit-string parameters get the overlay tooltip that lists the accepted formats.
      if (param.getParameter().getParamType() == Parameter.BITSTRING)
      {
         setOverlayListener(new ParamTooltipProvider(this));
      }
   }

   /**
    * Check whether the input value for the GuiTextField is valid.
    * @param inputText the string to check for validity.
    * @return true if the input is valid. Else false.
    */
   final boolean isValidInput(String inputText)
   {
      // The input text is ignored. Validity comes from the parameter's current state, so this
      // reflects the last committed value.
      return param.getParameter().isValid();
   }

   /**
    * Returns the HCEDParam for this GuiTextField.
    * @return the HCEDParam. Returns <code>null</code> if no such exists.
    */
   protected HCEDGuiParam getParam()
   {
      return param;
   }

   /**
    * Gets the JLabel associated with the GuiTextField.
    * @return the label. Can be <code>null</code>.
    */
   public JLabel getLabel()
   {
      return label;
   }

   /**
    * Returns the label that explains the parameter's valid range.
    * @return the parameter's range label.
    */
   public HLabel getParamLabel()
   {
      return paramLabel;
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
            // A reset unregisters the field from all events. The fall-through into default does
            // nothing.
            HTclEventBroker.sharedInstance().removeListener(this);
         default:
         break;
      }
   }

   /**
    * Sets the separate label to be invisible.
    * @return void
    */
   public void hideLabel()
   {
      // This throws if the parameter has no separate label, because the label is only created in
      // that case.
      label.setVisible(false);
   }

   /**
    * Delegates to the superclass.
    * @return void
    */
   @Override
   protected void updateValidity(Document document)
   {
      super.updateValidity(document);
   }

   /**
    * Initializes this component.
    */
   protected void initialize()
   {
      Parameter p = getParam().getParameter();
      String name = param.getDisplayName();
      // An empty or null display name falls back to the parameter's raw name.
      if (name == null || name.length() == 0)
         name = p.getName();

      //
      // If the component is graphically distinct from its label,
      // create distinct label, and assign the label's name to the component.
      //

      if (param.isLabelDisplayed())
      {
         label = new HLabel(name, (HResource)null);
         label.setLabelFor(this);
         String labelName = getName();
         // The parameter name is appended only when the component already has a valid name. For
         // example, a component named "Gain" with parameter "g1" becomes "Gain (g1)".
         if (Strings.isValid(labelName) && Strings.isValid(getParamName()))
          {
            labelName += " (" + getParamName() + ")";
            setName(labelName);
          }
      }
      else
      {
         if (Strings.isValid(name))
         {
            // The component name is taken from the label text, then qualified with the parameter
            // name when there is one.
            LabelNameUtils.applyNameFromText(this, name);
            if (Strings.isValid(getParamName()))
             {
                setName(getName() + " (" + getParamName() + ")");
             }
         }
         else if (Strings.isValid(getParamName()))
         {
            setName(getParamName());
         }
      }

      setText(p.getValue());

      // The range label is created for every field, even one without a separate label.
      paramLabel = TextWrapUtils.createRangeLabel(p, param);
   }

   /**
    * Update the tooltip.
    */
   @Override
   public void updateTooltip()
   {
      Parameter parameter = getParam().getParameter();
      if (parameter != null)
      {
         if (parameter.isValid())
         {
            // A valid parameter shows its own tooltip, or no tooltip when that text is empty. This
            // tooltip must not be null.
            if (getParam().getTooltip().isEmpty())
            {
               setToolTipText(null);
               ToolTipManager.sharedInstance().unregisterComponent(this);
            }
            else
            {
               ToolTipManager.sharedInstance().registerComponent(this);
               setToolTipText("<html> " + TextWrapUtils.wrapText(this, getParam().getTooltip()) + " </html>");
               if(getLabel()!= null)
                  getLabel().setToolTipText("<html> " + TextWrapUtils.wrapText(this, getParam().getTooltip()) + " </html>");
            }
         }
         else
         {
            // An invalid parameter shows its error message instead. If the message is empty, the
            // previous tooltip stays in place.
            String msg = parameter.getErrorMessage();
            if (msg != null && msg.length() > 0)
            {
               ToolTipManager.sharedInstance().registerComponent(this);
               setToolTipText("<html> " + TextWrapUtils.wrapText(this, msg) + " </html>");
               if(getLabel()!= null)
                  getLabel().setToolTipText("<html> " + TextWrapUtils.wrapText(this, msg) + " </html>");

            }
         }
      }
   }

   /**
    * Updates the text field when the enable state of the contents has changed.
    *
    * @see ui.dlg.layout.GuiRefreshable#update()
    */
   @Override
   public void update()
   {
      Parameter parameter = getParam().getParameter();
      if (parameter == null)
         return;

      //
      // Reflect the GUI parameter's visible state in this component.
      //

      boolean v = getParam().isVisible();
      setVisible(v);
      if(getLabel() != null)
         getLabel().setVisible(v && param.isLabelDisplayed());
      if(getParamLabel() != null)
         getParamLabel().setVisible(v);

      if (!v)
         return;

      //
      // Update the value and color
      //

      setText(parameter.getValue());

      TextWrapUtils.updateRangeLabel(parameter, getParamLabel());

      // Red text marks an invalid committed value. The overlay is refreshed in both cases so its
      // icon follows the validity.
      if (parameter.isValid())
      {
         getInnerField().setForeground(Color.black);
         recheckValidity();
      }
      else
      {
         getInnerField().setForeground(Color.red);
         recheckValidity();
      }

      boolean editable = getParam().getEnabled();
      getInnerField().setHighlighted(false);
      setEditable(editable);


      if(getLabel() != null)
      {
         String name = getParam().getDisplayName();
         label.setText(name == null || name.length() == 0 ? parameter.getName() : name);
      }
   }

   /**
    * This function adds this parameter to a row in the parameter panel layout.
    */
   @Override
   public void layoutInto(LayoutRow row, boolean inSelectedPage, boolean isSelected, boolean initalPane, String buttonKey1, String buttonKey2, String navDirection)
   {
      if (getLabel() != null)
      {
         // A separate label takes its own cell to the left, with a row span only in the initial
         // pane.
         row.addCell(new LayoutCell(getLabel(), false, false, initalPane ? 1 : 0, 0));
      }
      // With both a range label and a separate label, the field spans one extra cell and the range
      // label carries the focus flag. Otherwise the field itself carries the focus flag.
      if (getParamLabel() != null && param.isLabelDisplayed())
      {
         row.addCell(new LayoutCell(this, false, false, initalPane ? 1 : 0, 1));
         row.addCell(new LayoutCell(getParamLabel(), (inSelectedPage || isSelected), false, 0, 0));
      }
      else
      {
         row.addCell(new LayoutCell(this, (inSelectedPage || isSelected), false, 0, 1));
      }
   }

    /**
    * Gets triggered when a focus event occurs on the component.
    * @param event the focus event
    * @return void
    */
   @Override
   public void focusGained(FocusEvent event)
   {
   }

    /**
    * Gets triggered when a loss of focus happens.
    * GuiTextField registers the focus listener to itself and when loses focus commits value.
    * @param event the focus event
    * @return void
    */
   @Override
   public void focusLost(FocusEvent event)
   {
      commitValue();
   }

   /**
    * Gets triggered when a loss of focus happens or enter key is pressed.
    * Passes the text to the owner if it differs from the parameter's value.
    *
    * @return void
    */
   public void commitValue()
   {
      String paramName;
      Parameter parameter = getParam().getParameter();
      if (parameter != null)
      {
         // The value is sent to the owner only when the text differs from the parameter's value,
         // so losing focus without editing sends nothing. The parameter value must not be null.
         if (getText().compareTo(parameter.getValue()) != 0)
         {
            paramName = getParam().getParameter().getName();
            owner.setValue(paramName, getText());
         }
      }
   }

   /**
    * Gets the name of the param.
    */
   @Override
   public String getParamName()
   {
      return param != null ? param.getName() : null;
   }
}
