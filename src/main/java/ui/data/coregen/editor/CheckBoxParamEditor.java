/*
 * Edits one boolean parameter as a check box inside a holder panel, with a manual/auto toggle when
 * the parameter is propagated. The constructor lays out the widget, registers with the model,
 * builds the toggle, and then syncs through afterUpdate via initialize(). Model changes call
 * beforeUpdate for tooltips and afterUpdate for visibility, checked state, border and enabled
 * state. Clicks on the check box or the toggle write back through the top model's setValue as
 * "true" or "false".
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

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

public class CheckBoxParamEditor extends WidgetHolderPanel implements ActionListener, ParamFieldHost {

	/* The corresponding JModel */
	XPG_JModel jModel;

	/* The corresponding GUI Parameter */
	XPG_GuiParam guiParam;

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
	 * Narrows the holder's widget type to the check box this editor uses.
	 */
	@Override
	public ResourceCheckBox getWidget() {
		return super.getWidget();
	}

	public CheckBoxParamEditor(XPG_JModel jModel, XPG_GuiParam guiParam, HResource resource) {
		super(resource);

		this.jModel = jModel;
		this.guiParam = guiParam;

		buildLayout(this.guiParam.isLabelDisplayed());

		// The editor itself handles check box clicks, which actionPerformed turns into model
		// writes.
		getWidget().addActionListener(this);

		// Captured before any update, since afterUpdate replaces the border with an empty or red
		// one.
		savedBorder = this.getBorder();

		this.jModel.addListener(this);

		// The toggle exists only for propagated parameters; unlike in the bit-string editor, the
		// holder always wraps this panel.
		if (this.guiParam.getXMLParam().isPropagated()) {
			manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
			autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();

			Icon tempIcon;
			if (!this.guiParam.getXMLParam().isOverridden())
				tempIcon = autoIcon;
			else
				tempIcon = manualIcon;

			manualToggle = new ResourceToggleButton(tempIcon, null, this.guiParam.getXMLParam().isOverridden(), (HResource) null);
			manualToggle.setBorder(SwingUtils.createEmptyBorder());
			manualToggle.setBorderPainted(false);
			manualToggle.addActionListener(this);
			manualToggle.setFocusPainted(false);
			manualToggle.setContentAreaFilled(false);
			toggleHolder = new HPanel(new FlowLayout(FlowLayout.LEFT,5, 0));
			toggleHolder.add(manualToggle);

			toggleHolder.add(this);
			manualToggle.setEnabled(guiParam.getEnabled());
			/* Adjust the preferred size of the panel */
			int width = (int) getPreferredSize().getWidth() + (int) manualToggle.getPreferredSize().getWidth();
			toggleHolder.setPreferredSize(new Dimension(width, (int) toggleHolder.getPreferredSize().getHeight()));

			updateToggleResource();

		}

		// Syncs from the model last, after the toggle exists, so afterUpdate can set the toggle's
		// icon and state.
		initialize();
	}

	// Return the associated GUI parameter
	protected XPG_GuiParam getGuiParam() {
		return guiParam;
	}

	/**
	 * Performs the first full sync from the model.
	 */
	protected void initialize() {
		afterUpdate(jModel);
	}

	public ResourceToggleButton getToggle() {
		return manualToggle;
	}

	// This function is called when XGUI parameter has changed validity state.
	@Override
	public void beforeUpdate(XPG_JModel model) {

		ParamDef paramDef = getGuiParam().getXMLParam();

		if (paramDef != null) {

			// The parameter now has a valid value
			if (paramDef.isValidState()) {
				if (guiParam.isTooltipUpdated()) {
					// Update the widget's tool tip
					this.setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>");
					getWidget().setToolTipText("<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>");

					guiParam.setTooltipUpdated(false);
				}
			} else {
				String toolTip = getGuiParam().getErrorMessage();
				if (toolTip != null && toolTip.length() > 0) {
					setToolTipText("<html> " + GuiParamHelper.wrapText(this, toolTip) + " </html>");
					getWidget().setToolTipText("<html> " + GuiParamHelper.wrapText(this, toolTip) + " </html>");
				}
				guiParam.setTooltipUpdated(true);
			}
		}
	}

	/**
	 * Resyncs from the model. Visibility is set first; only when the panel is visible does it set
	 * the caption, checked state, border, enabled state and toggle state.
	 */
	@Override
	public void afterUpdate(XPG_JModel model) {

		ParamDef paramDef = getGuiParam().getXMLParam();
		if (paramDef != null) {

			/* Set the visibility */
			boolean isVisible = getGuiParam().getVisible();
			this.setVisible(isVisible);

			if (manualToggle != null) {
				if (isManualEntry() && guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
					manualToggle.setVisible(isVisible);
				else
					manualToggle.setVisible(false);
			}

			if (!isVisible)
				return;

			// The caption is the display name, falling back to the internal name when that is null
			// or empty.
			String text = paramDef.getDisplayName();
			if (text == null || text.length() == 0)
				text = paramDef.getName();

			getWidget().setText(text);

			if (paramDef.isValidState()) {
				
				String nativeValue = paramDef.getCurrentValue();

				// "true" in any letter case, or "1", counts as checked; anything else, such as "0"
				// or "yes", is unchecked.
				boolean value = Boolean.parseBoolean(nativeValue) || nativeValue.equals("1");

				// Detaching the listener around setSelected keeps actionPerformed out of this
				// model-driven change.
				getWidget().removeActionListener(this);
				getWidget().setSelected(value);
				getWidget().addActionListener(this);
				
				// A valid state gets an empty border and an invalid one a red line border; the
				// saved border is considered later, and only when the state is valid.
				setBorder(SwingUtils.createEmptyBorder());

			} else {
				setBorder(SwingUtils.createLineBorder(Color.RED));
			}

			// Without a displayed label the caption is cleared, replacing the text set above;
			// propagated parameters without override permission get " (Auto)".
			if (getGuiParam().getVisible() && getGuiParam().isLabelDisplayed()) {
				if (guiParam.getXMLParam().isPropagated() && !isManualEntry())
					getWidget().setText(text + " (Auto)");
				else
					getWidget().setText(text);
			} else {
				getWidget().setText("");
			}

			// When propagated, check that the field is enabled
			if (guiParam.getXMLParam().isPropagated()) {
				// Uses the same editability rules as the bit-string editor, applied to the check
				// box's enabled state.
				boolean enabled = false;
				if (guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
					enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isManualEntry() && guiParam.getXMLParam().isOverridden();
				else
					enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked() && isManualEntry();
				getWidget().setEnabled(enabled);
			} else {
				boolean enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked() && !GuiParamHelper.isPlainConstant(jModel, guiParam);
				getWidget().setEnabled(enabled);
			}

			if (manualToggle != null) {
				manualToggle.setEnabled(getGuiParam().getEnabled());
				manualToggle.setSelected(guiParam.getXMLParam().isOverridden());
				manualToggle.setIcon(guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon);
				// Here the toggle is also subject to block locking, not only the check box.
				GuiParamHelper.disableIfBlockLocked(model.getDialog(), manualToggle);
			}

			GuiParamHelper.disableIfBlockLocked(model.getDialog(), getWidget());

			// Only valid parameters get the updated-border treatment, so an invalid state keeps
			// its red border.
			if (paramDef.isValidState()) {
				GuiParamHelper.setUpdatedBorder(CheckBoxParamEditor.this, paramDef, savedBorder);
			}

		}

	}

	private boolean isManualEntry() {
		return guiParam.canOverrideByBDOrXgui();
	}

	/**
	 * With a toggle, the holder is added, since it already contains this panel; otherwise the
	 * panel itself is added, in both cases with the fill flag.
	 */
	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean fill, boolean fillLast, boolean clear, String label, String component, String component2) {

		if (manualToggle != null) {
			row.addComponent(new LayoutComponent(toggleHolder, fillLast || fill, false, clear ? 1 : 0, 1));
		} else {
			row.addComponent(new LayoutComponent(this, fillLast || fill, false, clear ? 1 : 0, 1));
		}
	}

	/**
	 * Toggle clicks switch the override mode; any other action source, which is the check box,
	 * writes its state as "true" or "false".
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
					// Returning to auto resets the check box to the parsed default value and
					// writes it to the model immediately.
					manualToggle.setIcon(autoIcon);
					
					String nativeValue = getGuiParam().getXMLParam().getDefaultValue();
					boolean value = Boolean.parseBoolean(nativeValue) || nativeValue.equals("1");
					
					getWidget().setSelected(value);
					
					jModel.getXPGTop().setValue(getGuiParam().getName(), Boolean.toString(getWidget().isSelected()));
				}
				// The check box is enabled only in manual mode with override permission.
				getWidget().setEnabled(isManualEntry() && guiParam.getXMLParam().isOverridden());
				updateToggleResource();
			}
		} else {
			jModel.getXPGTop().setValue(getGuiParam().getName(), Boolean.toString(getWidget().isSelected()));
		}
	}

	/**
	 * Uses the same selection-to-resource mapping as the bit-string editor, with check-box
	 * resource keys.
	 */
	public void updateToggleResource() {
		if (manualToggle != null) {
			if (!manualToggle.isSelected()) {
				String defaultTooltip = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
				manualToggle.setResource(PaResourceKeysTtoZ.XPG_CheckBox_VALUE_OF_SPECIFIED_PARAMETER);
			} else {
				String defaultTooltip = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
				manualToggle.setResource(PaResourceKeysTtoZ.XPG_CheckBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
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
		return (getGuiParam() != null) ? getGuiParam().getName() : null;
	}

}
