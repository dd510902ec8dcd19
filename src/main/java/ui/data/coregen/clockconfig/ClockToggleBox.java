/*
 * A radio button that edits one GUI parameter of the model. On each onModelAdded call it loads its
 * selection from the parameter value, then enables itself only while the IO_CLOCK1_ENABLE
 * parameter is enabled and set to "1", clearing the selection otherwise. When its item state
 * changes while enabled, the state is written back to the model as "1" or "0". onModelRemoved
 * swaps the tooltip between the parameter's error message and its normal tooltip.
 */
package ui.data.coregen.clockconfig;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.data.coregen.editor.LayoutComponent;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.TextWrapUtil;
import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Toggle button for clock tree panel
 */
class ClockToggleBox extends ResourceRadioButton implements ItemListener,
		ParamWidgetHost
{
	HACGCJModel m_model;

	HACGCGuiParam m_param;

	public ClockToggleBox(HACGCJModel owner, HACGCGuiParam param, HResource resource)
	{
		super(resource);
		m_model = owner;
		m_param = param;
		// The item listener stays attached during refreshes, so setSelected calls in onModelAdded
		// reach itemStateChanged. They are written back only if the button is enabled at that
		// moment.
		addItemListener(this);
		initialize();
		m_model.addListener(this);
	}

	protected HACGCGuiParam getParam()
	{
		return m_param;
	}

	protected void initialize()
	{
		onModelAdded(m_model);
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
				if (m_param.isTooltipUpdated() == true)
				{
					TextWrapUtil wrap = null;
					setToolTipText("<html> "
							+ wrap.wrapHtml(this, getParam().getTooltip())
							+ " </html>");

					setToolTipText("<html> "
							+ wrap.wrapHtml(this, getParam().getTooltip())
							+ " </html>");

					// Clearing the flag restores the normal tooltip only once after an error.
					m_param.setTooltipUpdated(false);
				}
			}
			else
			{
				String invalidMsg = parm.getComponent().getStringErrorMessage(parm);

				if (invalidMsg != null && invalidMsg.length() > 0)
				{
					TextWrapUtil wrap = null;
					setToolTipText("<html> " + wrap.wrapHtml(this, invalidMsg)
							+ " </html>");
					setToolTipText("<html> " + wrap.wrapHtml(this, invalidMsg)
							+ " </html>");
				}
				// The flag is set even when no message was available, so the next valid refresh
				// restores the normal tooltip.
				m_param.setTooltipUpdated(true);
			}
		}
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
				// Either a boolean "true" or "1" selects the button; for example "0" clears it.
				checked = checked || state.equals("1");
				setSelected(checked);
				setForeground(new Color(0, 0, 0));
			}
			else
			{
				setForeground(new Color(255, 0, 0));
			}
			// Only enabled while the controlling parameter is enabled and set
			// to "1".
			HACGCGuiParam params = (HACGCGuiParam) HACGCJModel.downcastGuiParam(m_model.getCustomizer().getGuiData().getGuiParam(ClockParamIds.IO_CLOCK1_ENABLE, false));
			// The current value and the enable flag of IO_CLOCK1_ENABLE both come from the lookup
			// above.
			String m2val = params.getXMLParam().getCurrentValue();
			if (params.getEnabled() && m2val.equals("1"))
			{
				setEnabled(true);
			}
			else
			{
				// This branch is reached only when the condition above failed, so the result is
				// always false. The deselect that follows happens while disabled, so
				// itemStateChanged returns early and does not write to the model. For example, an
				// IO_CLOCK1_ENABLE value of "0" gives a disabled, cleared button.
				setEnabled(m2val.equals("1") && params.getEnabled());
				setSelected(false);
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
	public void itemStateChanged(ItemEvent e)
	{
		// Changes made while disabled are never written to the model.
		if (!isEnabled())
			return;
		int state = 0;
		if (isSelected())
			state = 1;
		m_model.applyStringPairSilently(getParam().getName(),
				Integer.toString(state));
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
