/*
 * Check box editor for a boolean parameter, with an auto/manual toggle for propagated parameters.
 * The constructor builds the layout, listens to the check box, registers with the model and
 * creates the toggle and wrapper panel when needed. It then calls initialize, which runs
 * onModelAdded to load the label, checked state, border and enabled state. Clicking the check box
 * writes "true" or "false" to the model at once. Clicking the toggle switches the override and, on
 * returning to auto, resets the box to the default value. onModelRemoved refreshes tooltips from
 * the valid state.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

public class CheckBoxEditor extends WidgetHolderPanel implements ActionListener, ParamWidgetHost
{
   HACGCJModel model;
   HACGCGuiParam guiParam;
   ResourceToggleButton toggleButton = null;
   JPanel wrapperPanel = null;
   Icon manualIcon = null;
   Icon autoIcon = null;
   /**
    * Captured right after buildLayout, before onModelAdded sets the red or empty border.
    */
   private Border originalBorder;
   
   @Override
   public ResourceCheckBox getWidget()
   {
      return super.getWidget();
   }   
   
   public CheckBoxEditor(HACGCJModel model, HACGCGuiParam guiParam, HResource reg)
   {
      super(reg);
      this.model = model;
      this.guiParam = guiParam;
      buildLayout(this.guiParam.isLabelDisplayed());
      getWidget().addActionListener(this);
      originalBorder = getBorder();
      
		this.model.addListener(this);

      // Only propagated parameters get the toggle button and wrapper panel.
      if (this.guiParam.getXMLParam().isPropagated()) 
		{                                      
         manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
         this.autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();
         
		   toggleButton = new ResourceToggleButton( (this.guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon), null, this.guiParam.getXMLParam().isOverridden(), 
		         (HResource) null);
		   toggleButton.setBorder(SwingUtils.createEmptyBorder());
		   toggleButton.setBorderPainted(false);
		   toggleButton.addActionListener(this);
		   toggleButton.setFocusPainted(false);
		   toggleButton.setContentAreaFilled(false);
		   wrapperPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		   wrapperPanel.add(toggleButton);
		   // The editor panel itself sits inside the wrapper, so addTo adds only the wrapper.
		   wrapperPanel.add(this);
			toggleButton.setEnabled(guiParam.getEnabled());
         
       
         // The check box and the toggle button share one panel in a single
         // layout cell, so the panel width is set explicitly.
		   int width = (int) getPreferredSize().getWidth() + (int) toggleButton.getPreferredSize().getWidth();
		   // Width is the sum of both parts, so a 120-pixel box and a 20-pixel button give 140;
		   // the height stays the wrapper's own preferred height.
		   wrapperPanel.setPreferredSize(new Dimension(width, (int) wrapperPanel.getPreferredSize().getHeight()));
		   updateToggleResource();
      }
      
      // Runs after the toggle exists so onModelAdded can set its state and icon.
      initialize();
   }

   protected HACGCGuiParam getGuiParam()
   {
      return guiParam;
   }
   
   protected void initialize()
   {
      onModelAdded(model);  
   }

   public ResourceToggleButton getToggleButton()
   {
      return toggleButton;
   }
   
   /**
    * Uses the same tooltip-updated flag as BitStringEditor2: a valid entry rewrites the normal
    * tooltip only when flagged, and an invalid entry shows the error and sets the flag. Panel and
    * check box get the same text.
    */
   @Override
   public void onModelRemoved(HACGCJModel model)
   {
      Parameter entry = getGuiParam().getXMLParam();
		if(entry != null) 
		{
			if (entry.isValidState()) {
					if(guiParam.isTooltipUpdated()) {
							setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())+" </html>");
						getWidget().setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())+" </html>");
						guiParam.setTooltipUpdated(false);
					}
			} 
			else 
			{
				String errStr = entry.getComponent().getStringErrorMessage(entry);
				if (errStr != null && errStr.length() > 0)
				{
					setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, errStr)+" </html>");
					getWidget().setToolTipText("<html> "+TextWrapUtil.wrapHtml(this, errStr)+" </html>");
				}
				guiParam.setTooltipUpdated(true);
			}
		}
		
   }

   /**
    * Refreshes visibility, label, checked state, border and enabled state. The toggle is visible
    * only when override is allowed and the mode is "auto_manual" ignoring case.
    */
   @Override
   public void onModelAdded(HACGCJModel model)
   {
      Parameter entry = getGuiParam().getXMLParam();
      if (entry != null)
      {
         boolean guiVisible = getGuiParam().getVisible();
         setVisible(guiVisible);
         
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
         
         // Hidden editors return here, skipping text, checked state, enabling and block locking.
         if(!guiVisible)  
         {
            return;
         }
            
         String label = getGuiParam().getDisplayName();
         
         if (label == null || label.length() == 0)
         {
            label = entry.getName();
         }
         getWidget().setText(label);         

		   if(entry.isValidState()) 
		   {
			   String curVal = entry.getCurrentValue();
			   // The box is checked when the value parses as true ignoring case or equals "1";
			   // "TRUE" and "1" check it, while "0" and "yes" do not.
			   boolean isChecked = (Boolean.parseBoolean(curVal) || curVal.equals("1"));
			   
			   // Removing the listener around setSelected keeps this model-driven update from
			   // reaching actionPerformed, which would write the value back to the model.
			   getWidget().removeActionListener(this);
			   getWidget().setSelected(isChecked);
			   getWidget().addActionListener(this);
			   
			   setBorder(SwingUtils.createEmptyBorder());
		   } 
		   else 
		   {
			   // Invalid entries keep this red border, because setParamBorder below runs only for
			   // valid ones.
			   setBorder(SwingUtils.createLineBorder(Color.RED));
		   }
		   
         // Replaces the text set above, adding "(Auto)" for a propagated parameter that cannot be
         // overridden, and clears it when the label is not displayed.
         if(getGuiParam().getVisible() && getGuiParam().isLabelDisplayed())
         {
            if( guiParam.getXMLParam().isPropagated() && !isAutoAllowed() )
			   {
                getWidget().setText(label + " (Auto)"); 
			   }
			   else
			   {
                getWidget().setText(label); 
			   }
         }
         else
         {
            getWidget().setText(null, (HResource) null);
         }

         // Uses the same enabling rules as the bit-string editor: overridable and, in
         // "auto_manual" mode, overridden for propagated parameters; not a plain constant
         // otherwise.
         if (guiParam.getXMLParam().isPropagated())
         {
            boolean enabledInAutoMode;
            if(guiParam.getBDPropagate().equalsIgnoreCase("auto_manual" ))
				{
               enabledInAutoMode = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isAutoAllowed() &&
                    guiParam.getXMLParam().isOverridden();
				}
				else
				{
               enabledInAutoMode = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isAutoAllowed();
				}

            getWidget().setEnabled(enabledInAutoMode);  
            
         }
         else
         {
				boolean enb = getGuiParam().getEnabled() && !getGuiParam().getLocked() && !TextWrapUtil.isPlainConstant(this.model, guiParam) ;
				
				getWidget().setEnabled(enb);           
         }

			if (toggleButton != null)
			{
				toggleButton.setEnabled(getGuiParam().getEnabled());
				toggleButton.setSelected(guiParam.getXMLParam().isOverridden());
				toggleButton.setIcon(guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon);
				// Block locking runs after the enable calls so a locked block ends disabled.
				GuiParamHelper.disableIfBlockLocked(model.getDialog(), toggleButton);
			}
			GuiParamHelper.disableIfBlockLocked(model.getDialog(), getWidget());
         
			if(entry.isValidState()) 
			{
				TextWrapUtil.setParamBorder(this, guiParam, originalBorder);
			}
      }         
   }
   
   private boolean isAutoAllowed()
   {
      return guiParam.canOverrideByBDOrXgui();            
   }

   /**
    * With a toggle, the whole wrapper fills one cell; otherwise the panel itself does.
    */
   @Override
   public void addTo(LayoutRow layout, boolean stretch, boolean lastColumn, boolean indent, String group, String prefix, String suffix)
   {
      if (toggleButton != null)
      {
         layout.addCell(new LayoutComponent(wrapperPanel, lastColumn || stretch, false, indent ? 1 : 0, 1));
      }
      else
      {
         layout.addCell(new LayoutComponent(this, lastColumn || stretch, false, indent ? 1 : 0, 1));
      }
   }
   
   /**
    * The toggle branch switches the override state. Any other source is a check box click, which
    * writes "true" or "false" with the flag set.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
   	if(e.getSource() instanceof ResourceToggleButton)
   	{
			if (toggleButton != null)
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

					// Reset widget's value to the default and write it back
					UserParameter entry = getGuiParam().getXMLParam();

					// The default value is parsed with the same rule as the current value, and the
					// result is written to the model with the flag set.
					String autoVal = entry.getDefaultValue();
					boolean isChecked = (Boolean.parseBoolean(autoVal) || autoVal.equals("1"));
					getWidget().setSelected(isChecked);

					model.applyStringPairWithFlag(true, getGuiParam().getName(), Boolean.toString(getWidget().isSelected()) );
				}

				// After a toggle click the check box is enabled only when override is allowed and
				// the parameter is now overridden.
				getWidget().setEnabled(isAutoAllowed() && guiParam.getXMLParam().isOverridden());
	      
				updateToggleResource();
			}
   	}
		else // Value has been changed
		{
			model.applyStringPairWithFlag(true, getGuiParam().getName(), Boolean.toString(getWidget().isSelected()) );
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
            toggleButton.setResource(PAResourceEtoH.HACGCCheckBox_VALUE_OF_SPECIFIED_PARAMETER);
         }
         else
         {
            tipText = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
            toggleButton.setResource(PAResourceEtoH.HACGCCheckBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
         }
      }
   }

   @Override
   public String getDefaultText()
   {
      return (getGuiParam() != null) ? getGuiParam().getName() : null;
   }
}
