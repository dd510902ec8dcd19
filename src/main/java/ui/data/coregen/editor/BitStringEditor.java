/*
 * Provides a text field that edits one bit-string parameter of an XPG_JModel, with a manual/auto
 * toggle in front of it when the parameter is propagated. The constructor builds the label and
 * range label and registers the editor as a model listener. It then calls afterUpdate once so the
 * field starts in step with the model. Afterwards the model drives beforeUpdate, which sets the
 * valid or error tooltip, and afterUpdate, which sets visibility, text, colour, editability and
 * toggle state. User input flows back through commitValue, which runs on Enter, on focus loss when
 * the model asks for it, and when the user switches the toggle to auto.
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

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

public class BitStringEditor extends OverlayTextField2 implements ActionListener, FocusListener, ParamFieldHost {

	/* The corresponding JModel */
	XPG_JModel jModel;

	/* The corresponding GUI Parameter */
	XPG_GuiParam guiParam;

	/* The parameter definition */
	ParamDef param;

	/* The manual/auto selector */
	ResourceToggleButton manualToggle = null;

	/* A panel to hold toggle and editor */
	JPanel toggleHolder = null;

	/* Manual slider icon */
	Icon manualIcon = null;

	/* Auto slider icon */
	Icon autoIcon = null;

	/* The border the editor was created with */
	private Border savedBorder;
	/**
	 * Null when the GUI parameter does not display a label; created in initialize().
	 */
	protected JLabel _label;
	/**
	 * Shows either a continuous range as [min..max] or a bit index span as [0:n-1]; the bit span
	 * replaces the range when both apply, and the field stays null when neither applies.
	 */
	protected JLabel rangeLabel;

	/**
	 * Order matters: initialize() must run before the toggle block, because the toggle block reads
	 * the label that initialize() creates. savedBorder is captured before afterUpdate() so the
	 * updated-border logic has the original to compare against.
	 */
	public BitStringEditor(XPG_JModel jModel, XPG_GuiParam guiParam, HResource resource) {
		super(resource);

		this.jModel = jModel;
		this.guiParam = guiParam;

		// Cached before initialize(), which reads the display name, current value and range from
		// it.
		param = getGuiParam().getXMLParam();

		initialize();

		// Registers this editor so the model can call its beforeUpdate and afterUpdate overrides.
		this.jModel.addListener(this);

		// The toggle exists only for propagated parameters; for others manualToggle and
		// toggleHolder stay null and the layout places the field directly.
		if (this.guiParam.getXMLParam().isPropagated()) {
			manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
			autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();

			Icon tempIcon;
			if (!this.guiParam.getXMLParam().isOverridden())
				tempIcon = autoIcon;
			else
				tempIcon = manualIcon;

			// The toggle starts selected when the parameter is overridden, so throughout this
			// class selected means manual and unselected means auto.
			manualToggle = new ResourceToggleButton(tempIcon, null, this.guiParam.getXMLParam().isOverridden(), (HResource) null);
			manualToggle.setBorder(SwingUtils.createEmptyBorder());
			manualToggle.setBorderPainted(false);
			manualToggle.addActionListener(this);
			manualToggle.setFocusPainted(false);
			manualToggle.setContentAreaFilled(false);
			toggleHolder = new HPanel(new FlowLayout(FlowLayout.LEFT,5, 0));
			toggleHolder.add(manualToggle);

			// With a label, the holder shows the toggle and then the label, and the field is laid
			// out separately; without a label, the holder takes the field itself beside the
			// toggle.
			if(getLabel() != null) {
				toggleHolder.add(getLabel());
				getLabel().setLabelFor(manualToggle);

				// Appends the parameter name to the toggle's name: a toggle named X for parameter
				// P becomes "X (P)". This is skipped when either string fails Strings.isValid.
				String name = manualToggle.getName();
				if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
					manualToggle.setName(name + " (" + getDefaultText() + ")");
				}

			} else {
				toggleHolder.add(this);
			}

			manualToggle.setEnabled(getGuiParam().getEnabled());

			// Picks the tooltip resource that matches the toggle's initial selected state.
			updateToggleResource();

		}

		savedBorder = this.getBorder();

		// First sync, so visibility, text colour and editability match the model before the field
		// is shown.
		afterUpdate(jModel);

		// Focus is watched on the inner text field rather than this wrapper, so focusLost fires
		// when the typed text loses focus.
		getInnerField().addFocusListener(this);

		// The validator also chooses the overlay icon each time validity is rechecked.
		setValidator(new BitStringValidator(this));

		// Both overlay steps depend on the same flag: install the format tooltip, then show the
		// info icon.
		if (this.guiParam.getXMLParam().isOverlayEnabled()) {
			setOverlayListener(new BitStringTooltip2(this));
		}

		if (this.guiParam.getXMLParam().isOverlayEnabled()) {
			this.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/" + "overlay_info.png"));
			this.setOverlayVisible(true);
		}

		// Enter commits the value, and each key release recolours the text and rechecks it.
		BitStringKeyHandler bitStringKeyHandler = new BitStringKeyHandler(this);
		getInnerField().addKeyListener(bitStringKeyHandler);
	}

	/**
	 * Is the specified bit string valid
	 * 
	 * @param value
	 *            bit_string
	 * @return true if valid
	 */
	final boolean isBitStringValid(String value) {

		/* An empty bit string is never valid */
		if (value.isEmpty()) {
			return false;
		}

		// A non-empty value is valid exactly when the model reports the parameter in a valid
		// state, so the result follows the model rather than the characters of value.
		return guiParam.getXMLParam().isValidState();

	}

	// Return the associated GUI parameter
	protected XPG_GuiParam getGuiParam() {
		return guiParam;
	}

	protected JLabel getLabel() {
		return _label;
	}

	protected JLabel getRangeLabel() {
		return rangeLabel;
	}

	public void hideLabel() {
		// _label is null when no label is displayed, so call this only when a label exists.
		_label.setVisible(false);
	}

	public ResourceToggleButton getToggle() {
		return manualToggle;
	}

	/**
	 * Builds the label or the field's accessible name, loads the current value, and creates the
	 * range label; the constructor calls it before the toggle setup.
	 */
	protected void initialize() {

		String text = param.getDisplayName();
		// Falls back to the internal name when the display name is null or empty.
		if (text == null || text.length() == 0)
			text = param.getName();

		// With a visible label, the label names the field. Without one, the field's own name is
		// derived from the text, and the parameter name is appended in parentheses.
		if (guiParam.isLabelDisplayed()) {
			_label = new HLabel(text, (HResource) null);
			_label.setLabelFor(this);
			String name = this.getName();
			if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
				this.setName(name + " (" + getDefaultText() + ")");
			}
		} else {
			if(Strings.isValid(text)) {
				LabelNameUtils.applyNameFromText(this, text);
				if(Strings.isValid(getDefaultText())) {
					this.setName(getName() + " (" + getDefaultText() + ")");
				}
			} else if(Strings.isValid(getDefaultText())) {
				// With no usable text, the parameter name alone becomes the field's name.
				this.setName(getDefaultText());
			}
		}

		this.setText(param.getCurrentValue());

		XPG_Range range = param.getCurrentRange();
		if (range != null && guiParam.isRangeLabelDisplayed()) {
			// Downcasts to the concrete range type so the continuous case can be detected; other
			// range kinds get no range label.
			range = (XPG_Range) XPG_JModel.downcastRange(range);
			if (range instanceof XPG_ContinousRange) {
				XPG_ContinousRange r = (XPG_ContinousRange) range;
				if (r != null) {
					rangeLabel = new HLabel("[" + r.getMin() + ".." + r.getMax() + "]", (HResource) null);
				}
			}
		}
		// Runs after the range check, so for a bit string that shows its bit length the index span
		// wins; a length of 8 gives "[0:7]".
		if (param.isTypeBitString() && guiParam.isBitLengthDisplayed()) {
			rangeLabel = new HLabel("[0:" + (param.getIntBitStringLength() - 1) + "]", (HResource) null);
		}
	}

	// This function is called when XGUI parameter has changed validity state.
	@Override
	public void beforeUpdate(XPG_JModel model) {

		ParamDef paramDef = getGuiParam().getXMLParam();

		if (paramDef != null) {

			// The parameter now has a valid value
			if (paramDef.isValidState()) {
				// The flag marks a pending tooltip restore: an error tooltip sets it, so the
				// normal tooltip is rewritten once on returning to a valid state and the flag is
				// then cleared.
				if (guiParam.isTooltipUpdated()) {
					this.setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>");
					if (getLabel() != null)
						getLabel().setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>");

					guiParam.setTooltipUpdated(false);
				}
			} else {
				// A missing or empty error message leaves the previous tooltip in place, but the
				// flag is still set so the normal tooltip comes back later.
				String toolTip = getGuiParam().getErrorMessage();
				if (toolTip != null && toolTip.length() > 0) {
					setToolTipText("<html> " + GuiParamHelper.wrapText(this, toolTip) + " </html>");
					if (getLabel() != null)
						getLabel().setToolTipText("<html> " + GuiParamHelper.wrapText(this, toolTip) + " </html>");
				}
				guiParam.setTooltipUpdated(true);
			}
		}
	}

	/**
	 * Resyncs the whole widget from the model. Visibility is set first; only when the field is
	 * visible does it go on to set text, colour, editability, label text, toggle state and border.
	 */
	@Override
	public void afterUpdate(XPG_JModel model) {

		ParamDef paramDef = getGuiParam().getXMLParam();
		if (paramDef != null) {

			/* Set the visibility */
			boolean isVisible = getGuiParam().getVisible();
			this.setVisible(isVisible);
			if (getLabel() != null) {
				// The label and range label follow the field's visibility but also their own
				// display flags.
				getLabel().setVisible(isVisible && guiParam.isLabelDisplayed());
			}

			if (getRangeLabel() != null) {
				getRangeLabel().setVisible(isVisible && guiParam.isRangeLabelDisplayed());
			}

			if (manualToggle != null) {
				// The toggle shows only when the parameter may be overridden and its propagation
				// mode is auto_manual, in any letter case; otherwise it exists but stays hidden.
				if (isManualEntry() && guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
					manualToggle.setVisible(isVisible);
				else
					manualToggle.setVisible(false);
			}

			// A hidden field skips the remaining updates, so its text and editable state are
			// refreshed only once it becomes visible again.
			if (!isVisible)
				return;

			// Valid values are written in black; in an invalid state the current text is kept and
			// turned red.
			if (paramDef.isValidState()) {
				/* Set the parameter value */
				this.setText(paramDef.getCurrentValue());
				this.getInnerField().setForeground(new Color(0, 0, 0));
			} else {
				/* Mark the field as invalid (red) */
				String errorString = getGuiParam().getErrorMessage();
				if (errorString != null && errorString.length() > 0) {
				}
				this.getInnerField().setForeground(new Color(255, 0, 0));
			}

			// Resets the inner field's modified mark so the synced state counts as unmodified.
			getInnerField().setModified(false);

			/* Check for read-only */
			this.setEditable(getGuiParam().getEnabled() && !getGuiParam().getLocked());

			if (getLabel() != null) {
				String text = getGuiParam().getDisplayName();
				if (text == null || text.length() == 0)
					text = param.getName();
				// Propagated parameters that are not open to manual entry get an " (Auto)" suffix,
				// for example "Width (Auto)".
				if (guiParam.getXMLParam().isPropagated() && !isManualEntry())
					_label.setText(text + " (Auto)");
				else
					_label.setText(text);
			}

			if (getRangeLabel() != null) {
				// Refreshes the bit span in case the bit length changed, but only when both
				// overlay and bit-length display are on.
				if (guiParam.getXMLParam().isOverlayEnabled() && guiParam.isBitLengthDisplayed()) {
					rangeLabel.setText("[0:" + (guiParam.getXMLParam().getIntBitStringLength() - 1) + "]");
				}
			}

			// When propagated, check that the field is enabled
			if (guiParam.getXMLParam().isPropagated()) {
				// This editable state replaces the one set above. In auto_manual mode the user
				// must also have chosen manual with the toggle. Other propagation modes need only
				// override permission, and non-propagated parameters must not be plain constants.
				boolean enabled = false;
				if (guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
					enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isManualEntry() && guiParam.getXMLParam().isOverridden();
				else
					enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isManualEntry();
				this.setEditable(enabled);
			} else {
				this.setEditable(getGuiParam().getEnabled() && !getGuiParam().getLocked() && !GuiParamHelper.isPlainConstant(jModel, guiParam));
			}

			if (manualToggle != null) {
				manualToggle.setEnabled(getGuiParam().getEnabled());
				// The toggle mirrors the model's override flag, showing the manual icon when
				// overridden and the auto icon otherwise.
				manualToggle.setSelected(guiParam.getXMLParam().isOverridden());
				manualToggle.setIcon(guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon);
			}

			// Block locking is applied after the editable state computed above.
			GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);

			GuiParamHelper.setUpdatedBorder(BitStringEditor.this, param, savedBorder);

		}

	}

	/**
	 * Override permission from BD or XGUI; it gates toggle visibility, the " (Auto)" suffix and
	 * editability.
	 */
	private boolean isManualEntry() {
		return guiParam.canOverrideByBDOrXgui();
	}

	/**
	 * Adds this editor's parts to one row from left to right. With a toggle, the holder comes
	 * first, then the field unless the holder already contains it, then an optional range label.
	 * Without a toggle, the order is optional label, field, optional range label. The fill flag
	 * goes only to the last part added.
	 */
	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean fill, boolean fillLast, boolean clear, String label, String component, String component2) {

		if (manualToggle != null) {
			if (getLabel() != null) {
				row.addComponent(new LayoutComponent(toggleHolder, false, false, 0, 0));
				if (getRangeLabel() != null) {
					row.addComponent(new LayoutComponent(this, false, false, clear ? 1 : 0, 1));
					row.addComponent(new LayoutComponent(getRangeLabel(), fillLast || fill, false, 0, 0));
				} else {
					row.addComponent(new LayoutComponent(this, fillLast || fill, false, clear ? 1 : 0, 0));
				}
			} else {
				if (getRangeLabel() != null) {
					row.addComponent(new LayoutComponent(toggleHolder, false, false, 0, 0));
					row.addComponent(new LayoutComponent(getRangeLabel(), fillLast || fill, false, 0, 0));
				} else {
					row.addComponent(new LayoutComponent(toggleHolder, fillLast || fill, false, 0, 0));
				}
			}
		} else {
			if (getLabel() != null)
				row.addComponent(new LayoutComponent(getLabel(), false, false, clear ? 1 : 0, 0));
			if (getRangeLabel() != null) {
				row.addComponent(new LayoutComponent(this, false, false, clear ? 1 : 0, 1));
				row.addComponent(new LayoutComponent(getRangeLabel(), fillLast || fill, false, clear ? 1 : 0, 0));
			} else {
				row.addComponent(new LayoutComponent(this, fillLast || fill, false, clear ? 1 : 0, 1));
			}
		}
	}

	/**
	 * Handles toggle clicks only: stores the user's choice as the parameter's override flag and
	 * reports the changed parameter to the top model.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof ResourceToggleButton) {
			if (manualToggle != null) {
				guiParam.getXMLParam().setOverriddenByUser(manualToggle.isSelected());
				jModel.getXPGTop().setChangedPropParam(guiParam.getXMLParam());
				if (isManualEntry() && guiParam.getXMLParam().isOverridden()) {
					manualToggle.setIcon(manualIcon);
				} else {
					// Switching to auto, or lacking override permission, restores the default
					// value and commits it so the model drops the manual value.
					manualToggle.setIcon(autoIcon);
					// restore the default value
					this.setText(getGuiParam().getXMLParam().getDefaultValue());
					commitValue();
				}
				// The field is editable only in manual mode with override permission.
				setEditable(isManualEntry() && guiParam.getXMLParam().isOverridden());
				updateToggleResource();
			}
		} 
	}
	
	/**
	 * Runs after the superclass check so the overlay stays shown, whatever that check did, when
	 * overlay is enabled.
	 */
	@Override
	protected void updateValidity(Document doc) {
		super.updateValidity(doc);
		if (guiParam.getXMLParam().isOverlayEnabled()) {
			setOverlayVisible(true);
		}
	}
	
	/**
	 * Nothing happens on focus gain; committing happens on focus loss.
	 */
	@Override
	public void focusGained(FocusEvent event) {
	}

	/**
	 * Commits only when the model asks for a commit on focus loss, as the other parameter fields do.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		if (jModel.isCommitOnFocusLost()) {
			commitValue();
		}
	}

	/**
	 * Sends the text to the top model by parameter name only when it differs from the current
	 * value, so repeated Enter or focus loss does not resend an unchanged value.
	 */
	public void commitValue() {
		ParamDef paramDef = getGuiParam().getXMLParam();

		if (this.getText().compareTo(paramDef.getCurrentValue()) != 0) {
			jModel.getXPGTop().setValue(getGuiParam().getName(), getText());
		}
	}

	/**
	 * Unselected (auto) and selected (manual) each pick their own resource key for the toggle.
	 */
	public void updateToggleResource() {
		if (manualToggle != null) {
			if (!manualToggle.isSelected()) {
				String defaultTooltip = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
				manualToggle.setResource(PaResourceKeysTtoZ.XPG_BitStringEditor_VALUE_OF_SPECIFIED_PARAMETER);
			} else {
				String defaultTooltip = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
				manualToggle.setResource(PaResourceKeysTtoZ.XPG_BitStringEditor_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
			}
		}

	}

	/**
	 * Get the default text for this editor: the name of the GUI parameter, or null if there is none.
	 * 
	 * @return the default text
	 */
	@Override
	public String getDefaultText() {
		return (guiParam != null) ? guiParam.getName() : null;
	}

}
