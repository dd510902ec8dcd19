/*
 * A text field editor for one parameter, mainly for bit-string values. It shows the parameter's
 * value, colours the text black or red according to the parameter's valid state, and writes edited
 * text back through the model. The constructor builds an auto/manual toggle button only for
 * propagated parameters and registers itself as a model listener. It then calls onModelAdded to
 * sync visibility, text, editability and labels. onModelRemoved refreshes tooltips, using the gui
 * parameter's tooltip-updated flag to decide when the normal tooltip must be rewritten. Enter,
 * focus loss and the toggle button all end in commitValue, which applies the text only when it
 * differs from the model's current value.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * The toggle button, wrapper panel and both icons stay null unless the parameter is propagated,
 * and the code that uses them first checks toggleButton for null.
 */
public class BitStringEditor2 extends OverlayTextField2 implements ActionListener, FocusListener, ParamWidgetHost
{
	HACGCJModel               model;
	HACGCGuiParam             guiParam;
	/**
	 * Cached once at construction for initialize; the other methods fetch the entry again through
	 * getXMLParam.
	 */
	UserParameter paramEntry;

	ResourceToggleButton      toggleButton      = null;
	JPanel                    wrapperPanel      = null;
	
	Icon                      manualIcon        = null;
	Icon                      autoIcon          = null;
	/**
	 * Captured before onModelAdded runs, so it is the border from before
	 * TextWrapUtil.setParamBorder changes it, and each refresh passes it back in.
	 */
	private Border originalBorder;
	public BitStringEditor2(HACGCJModel model, HACGCGuiParam guiParam, HResource resource)
	{
		super(resource);

		this.model = model;
		this.guiParam = guiParam;
		// Must be set before initialize, which reads the name, current value and bit-string length
		// from it.
		paramEntry = getGuiParam().getXMLParam();

		// Creates _label and rangeLabel, which the toggle setup below and onModelAdded depend on.
		initialize();

		this.model.addListener(this);
		// Only propagated parameters get a toggle; the button starts selected and with the manual
		// icon when the parameter is overridden, otherwise unselected with the auto icon.
		if (this.guiParam.getXMLParam().isPropagated()) 
		{                                      
         manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
         this.autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();
         
			toggleButton = new ResourceToggleButton((this.guiParam.getXMLParam().isOverridden() ? manualIcon : this.autoIcon), null, this.guiParam.getXMLParam().isOverridden(), 
			      (HResource) null);
			toggleButton.setBorder(SwingUtils.createEmptyBorder());
			toggleButton.setBorderPainted(false);
			toggleButton.addActionListener(this);
			toggleButton.setContentAreaFilled(false);
			wrapperPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			wrapperPanel.add(toggleButton);
			// With a label, the panel holds button and label and the field gets its own layout
			// cell in addTo; without one, the field itself goes into the panel beside the button.
			if(getLabel() != null)
         {
			   wrapperPanel.add(getLabel());
			   getLabel().setLabelFor(toggleButton);
         }
			else
			{
				wrapperPanel.add(this);
			}
			toggleButton.setEnabled(getGuiParam().getEnabled());
			updateToggleResource();
		}
		originalBorder = this.getBorder();
		// Called directly so the widgets reflect the model as soon as they are built.
		onModelAdded(model);

		getInnerField().addFocusListener(this);
		// The validator swaps the overlay icon between attention and info as the text is checked.
		setValidator(new BitStringValidator2(this));
		if ( paramEntry.isBitStringType( ) ) {
			setOverlayListener(new BitStringTooltip5(this));
		}
		
		// Bit-string parameters show the info overlay icon from the start, next to the format
		// tooltip set above.
		if (getGuiParam().getXMLParam().isBitStringType())
		{
			getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
			setOverlayVisible(true);
		}

		// Commits on Enter and revalidates and recolours the text after every key release except
		// Escape.
		BitStringKeyListener keyListener = new BitStringKeyListener(this);
		getInnerField().addKeyListener(keyListener);
	}

	// bit vector parameters always keep their overlay icon visible
	@Override
	protected void updateValidity(Document editorDoc) {
		super.updateValidity(editorDoc);
		if(guiParam.getXMLParam().isBitStringType()) {                                      
			setOverlayVisible(true);
		}
	}
	
	/**
	 * Empty text is always rejected; any other text is judged only by the parameter's stored valid
	 * state, not by the text itself.
	 */
	final boolean isValueAccepted(String text) {
		if (text.isEmpty()) {
			return false;
		}
		return (guiParam.getXMLParam().isValidState());
	}

// ACCESS
   
   protected HACGCGuiParam getGuiParam()
   {
      return guiParam;
   }

   /**
    * Null when the gui parameter does not display its label, which is why callers check for null.
    */
   protected JLabel getLabel()
   {
      return _label;
   }
   
   protected JLabel getRangeLabel()
   {
      return rangeLabel;
   }
   
   public void hideLabel()
   {
      _label.setVisible(false);
   }

   public ResourceToggleButton getToggleButton()
   {
      return toggleButton;
   }

   protected JLabel _label;
   protected JLabel rangeLabel;
   
   /**
    * Label text falls back from the display name to the parameter name. When the label is hidden,
    * the text becomes the component name instead, with the default text appended in parentheses to
    * whatever name applyNameFromText set.
    */
   protected void initialize()
   {
      String labelStr = guiParam.getDisplayName();
      if (labelStr == null || labelStr.length() == 0)
      {
         labelStr = paramEntry.getName();
      }
      if (guiParam.isLabelDisplayed())
      {
         _label = new HLabel(labelStr, (HResource) null);
      }
      else
      {
         if (Strings.isValid(labelStr))
         {
            LabelNameUtils.applyNameFromText(this, labelStr);
            if (Strings.isValid(getDefaultText()))
            {
               setName(getName() + " (" + getDefaultText() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
         }
         else if (Strings.isValid(getDefaultText()))
         {
            setName(getDefaultText());
         }
      }
      setText(paramEntry.getCurrentValue());

      if(paramEntry.isBitStringType() && guiParam.isRangeLabelDisplayed())
      {
			// Shows the bit index range from 0 to length minus one; a length of 8 gives "[0:7]".
			rangeLabel = new HLabel("["+"0:" + (paramEntry.getBitStringLength()-1) + "]", (HResource) null);
      }
   }
   
   /**
    * For a valid entry, the tooltip is rewritten from the gui parameter only while the
    * tooltip-updated flag is set, and the flag is then cleared. For an invalid entry, the error
    * message becomes the tooltip and the flag is set, so the normal tooltip returns once the entry
    * is valid again. Field and label always get the same text.
    */
   @Override
   public void onModelRemoved(HACGCJModel model)
   {
      UserParameter entry = getGuiParam().getXMLParam();
      if (entry != null)
      {
         if (entry.isValidState())
         {
            if(guiParam.isTooltipUpdated())
            {
               setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())+" </html>");

               if (getLabel() != null)
               {
                  getLabel().setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())+" </html>");
               }

               guiParam.setTooltipUpdated(false);
            }
         }
         else
         {
				String errStr = entry.getComponent().getStringErrorMessage((Parameter) entry);
            if (errStr != null && errStr.length() > 0)
            {
               setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, errStr)+" </html>");

               if (getLabel() != null)
               {
                  getLabel().setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, errStr)+" </html>");
               }

            }
               guiParam.setTooltipUpdated(true);
         }
      }

   }
   
   /**
    * Refreshes everything from the model. The toggle button is shown only when override is allowed
    * and the propagation mode equals "auto_manual" ignoring case. A null entry skips straight to
    * the block-lock, border and validity steps at the end.
    */
   @Override
   public void onModelAdded(HACGCJModel model)
   {
      UserParameter entry = getGuiParam().getXMLParam();
      if (entry != null)
      {
         boolean guiVisible = getGuiParam().getVisible();

         setVisible(guiVisible);
         if (getLabel() != null)
         {
            getLabel().setVisible(guiVisible && guiParam.isLabelDisplayed());
         }
         if (getRangeLabel() != null)
         {
            getRangeLabel().setVisible(guiVisible && guiParam.isRangeLabelDisplayed());
         }
         if (toggleButton != null)
         {
            if (isAutoAllowed() && guiParam.getBDPropagate().equalsIgnoreCase("auto_manual")) //$NON-NLS-1$
            {
               toggleButton.setVisible(guiVisible);
            }
            else
            {
               toggleButton.setVisible(false);
            }
         }
         
         // A hidden editor returns here, which also skips the block-lock, border and validity
         // steps at the end of the method.
         if (!guiVisible)
         {
            return;
         }

         // Valid entries load the width-based bit-string value in black; invalid entries keep the
         // current text and turn it red.
         if (entry.isValidState())
         {       
            setText(guiParam.getBitStringWidthBasedValue());
            getInnerField().setForeground(new Color(0, 0, 0));
         }
         else
         {
        	 String errStr = entry.getComponent().getStringErrorMessage((Parameter) entry);
            if (errStr != null && errStr.length() > 0)
            {
            }
            getInnerField().setForeground(new Color(255, 0, 0));
         }
         // Marks freshly loaded text as unedited.
         getInnerField().setModified(false);

         setEditable(getGuiParam().getEnabled() && !getGuiParam().getLocked());

         if (getLabel() != null)
         {
            String labelStr = getGuiParam().getDisplayName();
            if (labelStr == null || labelStr.length() == 0)
            {
               labelStr = entry.getName();
            }
            // The "(Auto)" suffix marks a propagated parameter whose value cannot be overridden.
            if( guiParam.getXMLParam().isPropagated() && !isAutoAllowed() )
            {
               _label.setText(labelStr + " (Auto)"); 
            }
            else
            {
               _label.setText(labelStr);
            }
         }
         
         if (getRangeLabel() != null && guiParam.getXMLParam().isBitStringType() && guiParam.isRangeLabelDisplayed())
         {
				rangeLabel.setText("["+"0:" + (guiParam.getXMLParam().getBitStringLength()-1) + "]");
         }
         
         // A propagated field is editable only when enabled, unlocked and overridable, and in
         // "auto_manual" mode also overridden. Otherwise it needs to be enabled, unlocked and not
         // a plain constant.
         if(guiParam.getXMLParam().isPropagated())
         {
            boolean enabledInAutoMode;
            if (guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
            {
               enabledInAutoMode = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isAutoAllowed() && 
               guiParam.getXMLParam().isOverridden();
            }
            else
            {
               enabledInAutoMode = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isAutoAllowed();
            }
         		setEditable(enabledInAutoMode);  
            
         }
         else
         {
         		setEditable(getGuiParam().getEnabled() && !getGuiParam().getLocked() && !TextWrapUtil.isPlainConstant(this.model, guiParam));  
         }

         // The toggle mirrors the override state: selected with the manual icon when overridden,
         // unselected with the auto icon otherwise.
         if (toggleButton != null)
         {
            toggleButton.setEnabled(getGuiParam().getEnabled());
            toggleButton.setSelected(guiParam.getXMLParam().isOverridden());
            toggleButton.setIcon(guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon);
         }
      }
      
      // Applied last so a locked block can disable the editor after the editability rules above.
      GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
      TextWrapUtil.setParamBorder(this, guiParam, originalBorder);
      
      recheckValidity();
   }
   
   
   private boolean isAutoAllowed()
   {
      return guiParam.canOverrideByBDOrXgui();            
   }

   /**
    * Each branch adds cells left to right, and only the last cell added receives lastColumn ||
    * stretch, so only the trailing cell can stretch. With a toggle but no label, the field already
    * sits inside wrapperPanel and gets no cell of its own.
    */
   @Override
   public void addTo(LayoutRow layout, boolean stretch, boolean lastColumn, boolean indent, String group, String prefix, String suffix)
   {
      if (toggleButton != null)
      {
         if (getLabel() != null)
         {
            // the label sits in the panel next to the toggle button
            layout.addCell(new LayoutComponent(wrapperPanel, false, false, 0, 0));
            // The range label gets its own cell whenever there is one.
            if (getRangeLabel() != null)
            {
               layout.addCell(new LayoutComponent(this, false, false, indent ? 1 : 0, 1));
               layout.addCell(new LayoutComponent(getRangeLabel(), lastColumn || stretch, false, 0, 0));
            }
            else
            {
               layout.addCell(new LayoutComponent(this, lastColumn || stretch, false, indent ? 1 : 0, 0));
            }
         }
         else if (getRangeLabel() != null)
         {
            layout.addCell(new LayoutComponent(wrapperPanel, false, false, 0, 0));
            layout.addCell(new LayoutComponent(getRangeLabel(), lastColumn || stretch, false, 0, 0));
         }
         else
         {
            layout.addCell(new LayoutComponent(wrapperPanel, lastColumn || stretch, false, 0, 0));
         }
      }
      else
      {
         if (getLabel() != null)
         {
            layout.addCell(new LayoutComponent(getLabel(), false, false, indent ? 1 : 0, 0));
         }
         if (getRangeLabel() != null)
         {
            layout.addCell(new LayoutComponent(this, false, false, indent ? 1 : 0, 1));
            layout.addCell(new LayoutComponent(getRangeLabel(), lastColumn || stretch, false, indent ? 1 : 0, 0));
         }
         else
         {
            layout.addCell(new LayoutComponent(this, lastColumn || stretch, false, indent ? 1 : 0, 1));
         }
      }
   }

   /**
    * Only toggle clicks are handled. The selection is stored as the user override and the
    * customizer is told which parameter changed. Switching back to auto shows the auto icon and
    * commits the field text with the flag set. Editability is then recomputed with the overridden
    * condition included.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() instanceof  ResourceToggleButton  && toggleButton != null)
      {
         guiParam.getXMLParam().setOverriddenByUser(toggleButton.isSelected());
         model.getCustomizer().setChangedPropParam(guiParam.getXMLParam()); 

         if (isAutoAllowed() && guiParam.getXMLParam().isOverridden())
         {
            toggleButton.setIcon(manualIcon);
         }
         else
         {
            toggleButton.setIcon(autoIcon);
            commitValue(true);
         }
         setEditable(getGuiParam().getEnabled() && !getGuiParam().getLocked() && isAutoAllowed() && guiParam.getXMLParam().isOverridden());
         updateToggleResource();
      }
   }

   @Override
   public void focusGained(FocusEvent e)
   {

   }

   @Override
   public void focusLost(FocusEvent e)
   {
   		// Focus loss commits only while the model reports its initial state.
   		if(model.isInitial()) {
	   		commitValue(false);
   		}
   }
   
   /**
    * Text equal to the model's current value is skipped. Enter and focus loss pass false;
    * switching the toggle back to auto passes true.
    */
   public void commitValue(boolean flagCommit)
   {
      // only changed text is written back to the model
      UserParameter entry = getGuiParam().getXMLParam();
      if((getInnerField().getText().compareTo(entry.getCurrentValue())) != 0)
      {
          model.applyStringPairWithFlag(flagCommit, getGuiParam().getName(), getInnerField().getText());
      }
   }

   /**
    * The unselected (auto) state gets the system-controlled resource; the selected (manual) state
    * gets the manual-entry resource.
    */
   public void updateToggleResource()
   {
      if (toggleButton != null)
      {
         String tipText = null;
         if (!toggleButton.isSelected())
         {
            tipText = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
            toggleButton.setResource(PAResourceEtoH.HACGCBitStringEditor_VALUE_OF_SPECIFIED_PARAMETER);
         }
         else
         {
            tipText = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
            toggleButton.setResource(PAResourceEtoH.HACGCBitStringEditor_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
         }
      }
   }

   /**
    * Used by initialize to build the component name when the label is hidden.
    */
   @Override
   public String getDefaultText()
   {
      return (guiParam != null) ? guiParam.getName() : null;
   }
}
