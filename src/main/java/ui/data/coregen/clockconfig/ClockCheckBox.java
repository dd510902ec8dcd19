/*
 * A checkbox that edits one GUI parameter of the customizer model. On construction, and again
 * whenever the model calls onModelAdded, it reads the parameter's current value into its
 * selection, colour, enabled state and visibility. A user click can first ask for a yes/no
 * confirmation; the new state is then written back to the model as "1" or "0". onModelRemoved
 * switches the tooltip to the parameter's error message while it is invalid, and back to the
 * normal tooltip once it is valid again.
 */
package ui.data.coregen.clockconfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.data.coregen.editor.LayoutComponent;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.TextWrapUtil;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Checkbox for clock editor
 */
class ClockCheckBox extends ResourceCheckBox implements ActionListener,
		ParamWidgetHost
{
	/**
	 * The owning model: it is read on refresh, written on user clicks, and supplies the parent
	 * dialog for confirmations.
	 */
	HACGCJModel model;
	HACGCGuiParam guiParam;
	/**
	 * Prompts shown before the box is turned on or off; an empty string means the change goes
	 * through without asking.
	 */
	String confirmOnMessage;
	String confirmOffMessage;

	public ClockCheckBox(HACGCJModel owner, HACGCGuiParam param,
			HResource resource)
	{
		super(resource);
		model = owner;
		guiParam = param;
		addActionListener(this);
		// These must be non-null before any click, because isChangeAllowed calls isEmpty on them.
		confirmOnMessage = confirmOffMessage = "";
		initialize();
		// Registering here is what lets later onModelAdded and onModelRemoved callbacks reach this
		// box.
		model.addListener(this);
	}

	protected HACGCGuiParam getParam()
	{
		return guiParam;
	}

	protected void initialize()
	{
		onModelAdded(model);
	}

	@Override
	public void onModelRemoved(HACGCJModel newModel)
	{
		Parameter parm = getParam().getXMLParam();
		if (parm != null)
		{
			if (parm.isValidState())
			{
				// Set back the original tooltip if old tooltip is set to
				// Error message
				if (guiParam.isTooltipUpdated() == true)
				{
					TextWrapUtil wrap = null;
					setToolTipText("<html> "
							+ wrap.wrapHtml(this, getParam().getTooltip())
							+ " </html>");

					setToolTipText("<html> "
							+ wrap.wrapHtml(this, getParam().getTooltip())
							+ " </html>");

					// Clearing the flag means the normal tooltip is restored only once after an
					// error, not on every valid refresh.
					guiParam.setTooltipUpdated(false);
				}
			}
			else
			{
				// While invalid, the tooltip shows the parameter's error message; the flag
				// set below lets the valid branch restore the normal tooltip later.
				String invalidMsg = parm.getComponent().getStringErrorMessage(parm);

				if (invalidMsg != null && invalidMsg.length() > 0)
				{
					TextWrapUtil wrap = null;
					setToolTipText("<html> " + wrap.wrapHtml(this, invalidMsg)
							+ " </html>");
					setToolTipText("<html> " + wrap.wrapHtml(this, invalidMsg)
							+ " </html>");
				}
				// The flag is set even when the error message is empty, so the next valid refresh
				// still restores the normal tooltip.
				guiParam.setTooltipUpdated(true);
			}
		}
	}

	public void setConfirmMessages(String onMessage, String offMessage)
	{
		confirmOnMessage = onMessage;
		confirmOffMessage = offMessage;
	}

	@Override
	public void onModelAdded(HACGCJModel newModel)
	{
		Parameter parm = getParam().getXMLParam();
		if (parm != null)
		{
			if (parm.isValidState())
			{
				String state = parm.getCurrentValue();
				boolean checked = Boolean.parseBoolean(state);
				// Either a boolean "true" (case-insensitive) or "1" selects the box; for example
				// "0" or "false" leaves it cleared.
				checked = checked || state.equals("1");
				// The listener is detached while the model value is applied, so only user clicks
				// go through actionPerformed.
				removeActionListener(this);
				setSelected(checked);
				addActionListener(this);
				setForeground(new Color(0, 0, 0));
			}
			else
			{
				// An invalid parameter is only shown in red; its selection is left as it was.
				setForeground(new Color(255, 0, 0));
			}

			// A propagated parameter is editable only while it may be overridden and is
			// overridden.
			if (guiParam.getXMLParam().isPropagated() == true)
			{
				// Example: a propagated parameter that is enabled, unlocked and overridable, but
				// not overridden, is still disabled.
				setEnabled(getParam().getEnabled()
						&& !getParam().getLocked()
						&& guiParam.getXMLParam().canOverride() == true
						&& guiParam.getXMLParam().isOverridden() == true);
			}
			else
			{
				setEnabled(getParam().getEnabled() && !getParam().getLocked());
			}
			setVisible(getParam().getVisible());
		}
	}

	@Override
	public void addTo(LayoutRow row, boolean addTo, boolean growHor,
			boolean lastOnLine, String color, String sizeKey,
			String styleKey)
	{
		boolean grabHorz = growHor || addTo;
		LayoutComponent node = new LayoutComponent(this, grabHorz, false,
				lastOnLine ? 1 : 0, 1);

		row.addCell(node);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// By the time this runs Swing has already toggled the box, so isSelected reports the new
		// state.
		int state = 0;
		if (isSelected())
			state = 1;
		if (!isChangeAllowed())
		{
			// If the user declines, the toggle is undone with the listener detached, and the model
			// is never written.
			removeActionListener(this);
			setSelected(!isSelected());
			addActionListener(this);
			return;
		}
		// The new state is written as "1" or "0" under the parameter's name.
		model.applyStringPairSilently(getParam().getName(),
				Integer.toString(state));
	}

	private boolean isChangeAllowed()
	{
		boolean b = true;
		// The two checks exclude each other, so only the prompt for the new state is used. A
		// showConfirm result of 0 counts as consent; for example, unchecking with an off message
		// set and any other answer returns false.
		if (isSelected() == false)
		{
			if (!confirmOffMessage.isEmpty())
				b = MessageDialogs.showConfirm(
					model.getDialog(), confirmOffMessage) == 0;
		}
		if (isSelected() == true)
		{
			if (!confirmOnMessage.isEmpty())
				b = MessageDialogs.showConfirm(
					model.getDialog(), confirmOnMessage) == 0;
		}
		return b;
	}

	@Override
	public String getDefaultText()
	{
		// The default text is the parameter name, or null when there is no parameter.
		return getParam() != null ? getParam().getName() : null;
	}

	/**
	 * Nothing to reset for this widget.
	 */
	public void reset()
	{
	}
}
