package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayListener;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.jmodel.ModelListener;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

/**
 * A class representing a parameter text field GUI component. It is made up of a label and an
 * associated text field.
 */

public class ParamField extends OverlayTextField2 implements ActionListener, FocusListener, ParamFieldHost {
   /**
    * Listener registration happens in the constructor, so the model holds a reference to this
    * field for as long as the model lives.
    */
   XPG_JModel model;
   XPG_GuiParam param;
   private HLabel label;
   private HLabel rangeLabel = null;
   ResourceToggleButton toggleButton = null;
   JPanel togglePanel = null;
   Icon manualIcon = null;
   Icon autoIcon = null;
   private Border border;

   public ParamField(XPG_JModel model, XPG_GuiParam param, HResource resource) {
      super(resource);
      this.model = model;
      this.param = param;
      // initialize() must run before the toggle block, because the toggle panel takes over the
      // label that it creates.
      this.initialize();
      this.model.addListener((ModelListener) this);

      // Add the toggle button.
      if (this.param.getXMLParam().isPropagated()) // only if bd should propagate
      {
         // Set the correct icon to use.
         this.manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
         this.autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();

         // Toggle buttons.
         // Because I want to switch the icons and not the
         // pressed or lifted appearance of the button we
         // set the icons to be the same and never change
         // them.
         Icon onOrOff;
         // The icon follows the manual flag rather than the pressed look, so selection and icon
         // are kept in step by hand elsewhere.
         if (!this.param.getXMLParam().isOverridden()) {
            onOrOff = this.autoIcon;
         } else {
            onOrOff = this.manualIcon;
         }
         // Setup button
         toggleButton = new ResourceToggleButton(onOrOff, null,
                 this.param.getXMLParam().isOverridden(), (HResource) null);
         toggleButton.setBorder(SwingUtils.createEmptyBorder());
         toggleButton.setBorderPainted(false);
         toggleButton.addActionListener(this);
         toggleButton.setFocusPainted(false);
         toggleButton.setContentAreaFilled(false);
         this.togglePanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
         this.togglePanel.add(toggleButton);
         // With a label, the toggle panel holds button and label; without one it holds this field
         // itself, which changes what addLayoutComponents places in the row.
         if (this.getLabel() != null) {
            this.togglePanel.add(this.getLabel());
            this.getLabel().setLabelFor(toggleButton);

            String name = this.toggleButton.getName();
            // The name gets the param name appended, e.g. "Width (C_WIDTH)", but only when both
            // parts are non-empty.
            if (Strings.isValid(name) && Strings.isValid(this.getDefaultText())) {
               this.toggleButton.setName(name + " (" + this.getDefaultText() + ")");
            }
         } else {
            this.togglePanel.add(this);
         }

         // This runs before refreshDisplay, so the toggle starts with the param's enabled state
         // even if refreshDisplay later leaves it hidden.
         this.toggleButton.setEnabled(this.getParam().getEnabled());
         this.updateToggleResource();
      }

      // Get border
      this.border = this.getBorder();

      // Finally populate based upon initial model values.
      afterUpdate(model);

      // Add listener for focus changes.
      this.getInnerField().addFocusListener(this);

      // The validator calls back into isValidInput, so it needs the param and model fields set
      // above.
      setValidator(new ParamFieldValidator2(this));

      OverlayListener tooltip = null;

      // Listen to the intermediate state of control (accelerator key config)
      ParamFieldKeyHandler2 keyListener = new ParamFieldKeyHandler2(this);
      this.getInnerField().addKeyListener(keyListener);
      ParamDef paramDef = getParam().getXMLParam();
      // Bit-string params get a permanent info overlay whose tooltip lists the accepted formats.
      if (paramDef.isTypeBitString()) {
         tooltip = new BitStringTooltip3(this);
         setOverlayListener(tooltip);
      }
      // Make tooltip visible
      if (paramDef.isTypeBitString()) {
         getOverlayLabel()
                 .setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
         setOverlayVisible(true);
      }
   }

   /**
    * Empty text is always invalid; otherwise the result depends on the param's stored validity,
    * not on the text passed in.
    */
   final boolean isValidInput(String text) {
      if (text.isEmpty()) {
         return false;
      }

      return param.getXMLParam().isValidState();
   }

   /**
    * Returns the param attached to this view.
    */
   protected XPG_GuiParam getParam() {
      return this.param;
   }

      public ResourceToggleButton getToggleButton() {
         return this.toggleButton;
      }

   /**
    * @return the label
    */
   public HLabel getLabel() {
      return this.label;
   }

   public HLabel getRangeLabel() {
      return this.rangeLabel;
   }

   public void hideLabel() {
      // This throws if the label was never created, which happens when the param does not display
      // a label.
      this.label.setVisible(false);
   }

   /**
    * Initialize the parameter field.
    */
   protected void initialize() {
      // Resolve the label text.
      ParamDef paramDef = this.getParam().getXMLParam();
      String label = paramDef.getDisplayName();
      // If the display name is null or empty, the raw definition name is used as the label.
      if (label == null || label.length() == 0) {
         label = paramDef.getName();
      }

      if (this.param.isLabelDisplayed()) {
         // We add the label.
         this.label = new HLabel(label, (HResource) null);
         this.label.setLabelFor(this);

         // Add the label name for testing
         String name = this.getName();
         if (Strings.isValid(name) && Strings.isValid(this.getDefaultText())) {
            this.setName(name + " (" + this.getDefaultText() + ")");
         }
      } else if (Strings.isValid(label)) {
         // Without a visible label, the component name comes from the label text, so tests can
         // still find the field.
         LabelNameUtils.applyNameFromText(this, label);
         
         if (Strings.isValid(this.getDefaultText())) {
            this.setName(this.getName() + " (" + this.getDefaultText() + ")");
         }
      } else {
         if (Strings.isValid(this.getDefaultText())) {
            this.setName(this.getDefaultText());
         }
      }

      // The field is filled from the definition here and again on every refresh.
      this.setText(paramDef.getCurrentValue());

      XPG_Range range = paramDef.getCurrentRange();
      if ((range != null) && this.param.isRangeLabelDisplayed()) {
         this.rangeLabel = GuiParamHelper.createRangeLabel(paramDef, range);
      }
   }

   /**
    * Set validation error state.
    * 
    * @param doc iText component document
    */
   @Override
   protected void updateValidity(Document doc) {
      super.updateValidity(doc);
      // A parent validity update can hide the overlay, so bit-string fields turn it back on.
      if (this.param.getXMLParam().isTypeBitString()) {
         setOverlayVisible(true);
      }
   }

   /**
    * Handle model updates.
    * 
    * @param model the model being updated.
    */
   @Override
   public void beforeUpdate(XPG_JModel model) {
      ParamDef paramDef = this.getParam().getXMLParam();
      // No definition means nothing to report, so tooltips are left as they are.
      if (paramDef != null) {

         if (paramDef.isValidState()) {
            // The tooltip is reset only once after an error; the flag stops the same HTML being
            // rebuilt on every valid update.
            if (this.param.isTooltipUpdated()) {
               // Set the tooltip to simply be the tooltip for the parameter
               this.setToolTipText("<html> "
                       + GuiParamHelper.wrapText(this, this.getParam().getTooltip())
                       + " </html>");
               if (this.getLabel() != null) {
                  this.getLabel()
                          .setToolTipText(
                                  "<html> "
                                          + GuiParamHelper
                                          .wrapText(this, this.getParam().getTooltip())
                                          + " </html>");
               }

               // Move error flag back to false to signal that error message
               // has been processed.
               this.param.setTooltipUpdated(false);
            }
         } else {
            // An empty or null message keeps the old tooltip, but the error flag is still set, so
            // the next valid update restores it.
            String msg = this.getParam().getErrorMessage();
            if (msg != null && msg.length() > 0) {
               // Set tooltip to include error.
               this.setToolTipText("<html> " + GuiParamHelper.wrapText(this, msg) + " </html>");
               if (this.getLabel() != null) {
                  this.getLabel().setToolTipText(
                          "<html> " + GuiParamHelper.wrapText(this, msg) + " </html>");
               }
            }

            this.param.setTooltipUpdated(true);
         }
      }
   }

   /**
    * Refresh the component including error conditions.
    * 
    * @param model The data model
    */
   @Override
   public void afterUpdate(XPG_JModel model) {
      // Default behaviour
      ParamDef paramDef = this.getParam().getXMLParam();
      // Without a definition the field keeps its current visibility and text.
      if (paramDef == null) {
         return;
      }

      // Mandatory. Turn the component visible during propagation for
      // external change.
      final boolean visible = this.getParam().getVisible();
      // Visibility is applied before the early return, so hidden fields still hide their label,
      // range label and toggle.
      this.setVisible(visible);

      // Turn the label visible too.
      if (this.getLabel() != null) {
         this.getLabel().setVisible(visible && this.param.isLabelDisplayed());
      }

      // Turn the range label visible too.
      if (this.getRangeLabel() != null) {
         this.getRangeLabel().setVisible(visible && this.param.isRangeLabelDisplayed());
      }

      // Turn the toggle button visible too.
      if (this.toggleButton != null) {
         // If bd should propagate let it decide the visible state.
         if (this.isAuto() && this.param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
            this.toggleButton.setVisible(visible);
         } else {
            this.toggleButton.setVisible(false);
         }
      }

      // Short circuit - already invisible to user.
      if (!visible) {
         return;
      }

      // Repopulate.
      this.setText(paramDef.getCurrentValue());
      XPG_Range range = paramDef.getCurrentRange();
      if ((this.getRangeLabel() != null) && (range != null)) {
         GuiParamHelper.setRangeText(paramDef, range, this.getRangeLabel());
      }

      // Text colour shows whether the value is valid.
      boolean canEdit = false;
      // Colour shows the validity of the definition, while keyReleased shows the validity of the
      // text being typed.
      if (paramDef.isValidState()) {
         this.getInnerField().setForeground(Color.black);
      } else {
         this.getInnerField().setForeground(Color.red);
      }

      // Decide if editable. Can be affected by block locking.
      if (this.param.getXMLParam().isPropagated()) {
         // In "auto_manual" mode the field can be edited only while the manual flag is set; other
         // propagated modes need only enabled, unlocked and overridable.
         if (this.param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
            canEdit = this.getParam().getEnabled() && (!this.getParam().getLocked())
                    && isAuto() && this.param.getXMLParam().isOverridden();
         } else {
            canEdit = this.getParam().getEnabled() && (!this.getParam().getLocked()) && isAuto();
         }
      } else {
         // A non-propagated param can be edited unless it is disabled, locked or a plain constant.
         canEdit = this.getParam().getEnabled() && !this.getParam().getLocked()
                 && !GuiParamHelper.isPlainConstant(this.model, this.param);
      }

      this.getInnerField().setEmptyBorderWhenLocked(false);
      this.setEditable(canEdit);

      // Neaten the appearance of the label.
      if (this.getLabel() != null) {
         String label = this.getParam().getDisplayName();
         if (label == null || label.length() == 0) {
            label = this.getParam().getXMLParam().getName();
         }
         // A propagated value that cannot be overridden is marked " (Auto)" in its label.
         if (this.param.getXMLParam().isPropagated() && !this.isAuto()) {
            // Mark automatically controlled values in the label.
            this.label.setText(label + " (Auto)");
         } else {
            this.label.setText(label);
         }
      }

      // Neaten the appearance of the toggle button.
      if (this.toggleButton != null) {
         this.toggleButton.setEnabled(this.getParam().getEnabled());
         this.toggleButton.setSelected(this.param.getXMLParam().isOverridden());
         // Set the correct icon.
         this.toggleButton.setIcon(this.param.getXMLParam().isOverridden() ? this.manualIcon : this.autoIcon);
         // Block locking is applied last, so it can override the enabled state set just above.
         GuiParamHelper.disableIfBlockLocked(model.getDialog(), this.toggleButton);
      }

      GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);

      // If it has been changed set a 'temporary' icon to indicate that.
      GuiParamHelper.setUpdatedBorder(this, paramDef, this.border);
   }

   /**
    * Returns true if the parameter may be overridden.
    */
   private boolean isAuto() {
   return this.param.canOverrideByBDOrXgui();
   }

   /**
    * The positional arguments to LayoutComponent are passed straight through; most branches give the
    * text box 1 in the last one when a range label follows.
    */
   @Override
   public void addLayoutComponents(LayoutRow2 row, boolean largeNameSize,
                                   boolean expandWidestName, boolean indent, String labelColor,
                                   String labelTextSize,
                                   String labelTextStyle) {
      // With a toggle, the layout depends on where the label went: it sits in togglePanel beside
      // the button, or togglePanel holds this field itself.
      if (this.toggleButton != null) {
         // Add the label
         // Toggle button supports tri state of param.
         // param may be contained in bd (and auto propagated)
         // it may be avaiable as a local auto or manual param.

         if (this.getLabel() != null) {
            // Add the toggle button and label.
            row.addComponent(new LayoutComponent(this.togglePanel, false, false, 0, 0));
            if ((this.getRangeLabel() != null) && this.param.isLabelDisplayed()) {
               // Add the text box.
               row.addComponent(new LayoutComponent(this, false, false,
                       indent ? 1 : 0,
                       1));

               // Add the range label.
               row.addComponent(new LayoutComponent(this.getRangeLabel(), largeNameSize
                       || expandWidestName, false, 0, 0));
            } else {
               // Add the text box.
               row.addComponent(new LayoutComponent(this, largeNameSize || expandWidestName, false,
                       indent ? 1 : 0, 0));
            }
         } else {
            // No label: the toggle panel holds the text box.
            if ((this.getRangeLabel() != null) && this.param.isLabelDisplayed()) {
               // Add the toggle button.
               row.addComponent(new LayoutComponent(this.togglePanel, false, false, 0, 0));

               // Add the range label.
               row.addComponent(new LayoutComponent(this.getRangeLabel(), largeNameSize
                       || expandWidestName, false, 0, 0));
            } else {
               // Add the toggle button.
               row.addComponent(new LayoutComponent(this.togglePanel, largeNameSize
                       || expandWidestName, false, 0, 0));
            }
         }
      } else {
         if (this.getLabel() != null) {
            // Add the label.
            row.addComponent(new LayoutComponent(this.getLabel(), false, false,
                    indent ? 1 : 0, 0));
         }

         if ((this.getRangeLabel() != null) && this.param.isLabelDisplayed()) {
            // Add the text box.
            row.addComponent(new LayoutComponent(this, false, false,
                    indent ? 1 : 0,
                    1));

            // Add the range label.
            row.addComponent(new LayoutComponent(this.getRangeLabel(), largeNameSize
                    || expandWidestName, false, 0, 0));
         } else {
            // Add the text box.
            row.addComponent(new LayoutComponent(this, largeNameSize || expandWidestName, false, 0,
                    1));
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
    */
   @Override
   public void focusGained(FocusEvent e) {
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
    */
   @Override
   public void focusLost(FocusEvent e) {
      // A commit on focus loss happens only when the model asks for it; otherwise Enter commits.
      if (this.model.isCommitOnFocusLost() == true) {
         this.commitText();
      }
   }

   /**
    * Method that checks for changes to the text content and pushes them to the model.
    */
   public void commitText() {
      ParamDef paramDef = this.getParam().getXMLParam();
      if (paramDef != null)
      {
         // Only changed text is pushed, so refocusing without editing does not mark the param as
         // modified.
         if (this.getText().compareTo(paramDef.getCurrentValue()) != 0) {
            // The text differs from the last accepted value, so
            // pass the new value to the model.
            this.model.getXPGTop().setValue(
                    this.getParam().getName(),
                    this.getText());
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(ActionEvent evt) {
      // Toggle events are handled only for propagated params that allow toggling, and only in
      // "auto_manual" mode.
      if ((evt.getSource() instanceof ResourceToggleButton)
              && this.param.getXMLParam().isPropagated() && this.param.getXMLParam().canOverride()) {
         if (this.param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
            // Store the state of the toggle button in the param.
            this.param.getXMLParam().setOverriddenByUser(this.toggleButton.isSelected());
            // The manual flag is stored and marked modified before the editable check below, which
            // reads it.
            this.model.getXPGTop().setChangedPropParam(this.param.getXMLParam());

            // If the param is no longer editable, reset the text and commit it.
            if (this.getParam().getEnabled() && (!this.getParam().getLocked())
                    && isAuto() && this.param.getXMLParam().isOverridden()) {
               // Set the correct icon
               this.toggleButton.setIcon(this.manualIcon);
            } else {
               // Set the correct icon
               this.toggleButton.setIcon(this.autoIcon);
               // Reset the text
               this.setText(this.getParam().getXMLParam().getDefaultValue());
               // Going back to auto resets the text to the default and commits it, so the model
               // drops the manual value.
               this.commitText();
            }
            this.setEditable(this.getParam().getEnabled()
                    && (!this.getParam().getLocked()) && isAuto()
                    && this.param.getXMLParam().isOverridden());
            // The resource has to follow the new selection state so the tooltip matches the icon.
            this.updateToggleResource();
         }
      }
   }

   /**
    * Updates toggle resource based on a toggle state.
    */
   public void updateToggleResource() {
      if (this.toggleButton != null) {
         // An unselected toggle means the value is system-controlled; a selected one means a
         // manual entry.
         if (!this.toggleButton.isSelected()) {
            String tooltip = "The value of specified parameter is controlled by system." +
                    " To provide a new value, press this button.";
            this.toggleButton.setResource(PaResourceKeysTtoZ.XPG_TextField_VALUE_OF_SPECIFIED_PARAMETER);
         } else {
            String tooltip = "The value of specified parameter is a manual entry." +
                    " To have auto-generated value, press this button.";
            this.toggleButton.setResource(PaResourceKeysTtoZ.XPG_TextField_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
         }
      }
   }

   @Override
   public String getDefaultText() {
      // The param name doubles as default text, giving the "(name)" suffix used for component
      // names.
      return this.param != null ? this.param.getName() : null;
   }
}
