/*
 * Check box that mirrors a model parameter and writes it back as "1" or "0" when the user toggles
 * it. onModelAdded, also run from initialize in the constructor, pulls the current value,
 * validity, enabled state and visibility from the parameter; onModelRemoved swaps the tooltip
 * between the normal text and the parameter's error message. actionPerformed asks for confirmation
 * through optional warnings set with setWarnings and reverts the box if the user declines.
 */
package ui.data.coregen.psconfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Check box bound to a model parameter.
 */
public class ParamCheckBox2 extends ResourceCheckBox implements
		ActionListener, ModelListener {

	HACGCJModel model;
	HACGCGuiParam guiParam;
	String checkedWarning;
	String uncheckedWarning;
	/**
	 * Normal tooltip text; left unset by the three-argument constructor.
	 */
	String m_tooltip;

	/**
	 * Constructor
	 * 
	 * @param model
	 *            HACGCJModel object
	 * @param guiParam
	 *            GUI parameter shown by this check box
	 * @param res
	 *            Resource file object
	 */
	public ParamCheckBox2(HACGCJModel model, HACGCGuiParam guiParam,
			String tooltip, HResource res) {
		super(res);
		this.model = model;
		this.guiParam = guiParam;
		addActionListener((ActionListener) this);
		this.uncheckedWarning = "";
		this.checkedWarning = "";
		m_tooltip = tooltip;

		initialize();

		this.model.addListener(this);
	}

	public ParamCheckBox2(HACGCJModel model, HACGCGuiParam guiParam,
			HResource res) {
		super(res);
		this.model = model;
		this.guiParam = guiParam;
		addActionListener((ActionListener) this);
		this.uncheckedWarning = "";
		this.checkedWarning = "";
		initialize();

		this.model.addListener(this);
	}

	/**
	 * getGuiParam
	 * 
	 * @return the HACGCGuiParam object
	 */
	protected HACGCGuiParam getGuiParam() {
		return guiParam;
	}

	/**
	 * initialize
	 */
	protected void initialize() {

		onModelAdded(model);

	}

	/**
	 * guiParam's tooltip-updated flag records that the tooltip currently shows an error: an
	 * invalid parameter puts the error text in and sets it, and a later valid state restores
	 * m_tooltip and clears it, so the normal text is only rewritten once.
	 */
	@Override
	public void onModelRemoved(HACGCJModel model) {
		Parameter _p = getGuiParam().getXMLParam();
		if (_p != null) {
			if (_p.isValidState()) {
				if (true == guiParam.isTooltipUpdated()) {
					setToolTipText("<html> "
							+ PsConfigUtils.wrapText(ParamCheckBox2.this, m_tooltip)
							+ " </html>");
					setToolTipText("<html> "
							+ PsConfigUtils.wrapText(ParamCheckBox2.this, m_tooltip)
							+ " </html>");
					guiParam.setTooltipUpdated(false);
				}
			} else {
				String errMsg = _p.getComponent().getStringErrorMessage(_p);
				if ((null != errMsg) && (errMsg.length() > 0)) {
					setToolTipText("<html> "
							+ PsConfigUtils.wrapText(ParamCheckBox2.this, errMsg)
							+ " </html>");
					setToolTipText("<html> "
							+ PsConfigUtils.wrapText(ParamCheckBox2.this, errMsg)
							+ " </html>");
				}
				guiParam.setTooltipUpdated(true);
			}

		}
	}

	public void setWarnings(String checkedWarning, String uncheckedWarning) {
		this.checkedWarning = checkedWarning;
		this.uncheckedWarning = uncheckedWarning;
	}

	// ModelListener implementation
	@Override
	public void onModelAdded(HACGCJModel model) {
		Parameter _p = getGuiParam().getXMLParam();
		if (_p != null) {
			String value = _p.getCurrentValue();
			boolean maybeSelected;

			// "true" in any letter case or "1" selects the box; everything else clears it.
			maybeSelected = Boolean.parseBoolean(value)
					|| value.equals(BlockDesignConstants.ONE);
			// This listener is detached while the selection is set from the model, so
			// actionPerformed is not run for a change that came from the model.
			removeActionListener(this);
			setSelected(maybeSelected);
			addActionListener(this);

			if (_p.isValidState()) {
				setForeground(new Color(0x000000));
			} else {
				setForeground(new Color(0xFF0000));
			}

			// enabled only when the parameter is enabled and unlocked
			boolean _enabled = true;
			// A propagated parameter also needs to be overridable and overridden.
			if (guiParam.getXMLParam().isPropagated()) {
				_enabled = (getGuiParam().getEnabled()
						&& !getGuiParam().getLocked() && guiParam.getXMLParam()
							.canOverride()) && guiParam.getXMLParam().isOverridden();
			} else {
				_enabled = getGuiParam().getEnabled()
						&& !getGuiParam().getLocked();
			}

			setEnabled(_enabled);
			if (_enabled == false) {
				setForeground(Color.GRAY);
			}
			setVisible(getGuiParam().getVisible());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#setToolTipText(java.lang.String)
	 */
	@Override
	public void setToolTipText(String text) {
		// A null or empty text falls back to m_tooltip before it is processed with the box's label
		// and resource.
		if (null == text || text.isEmpty()) {
			text = m_tooltip;
		}
		super.setToolTipText(HToolTipUtils.processToolTipText(text,
				getText(), getResource()));
	}

	// ActionListener Interface implementation

	// implement the action of the check box. use warning if any, confirm
	// ...before updating parameter value
	@Override
	public void actionPerformed(ActionEvent e) {
		// By this point isSelected already reflects the click, so i is the new value: 1 when the
		// box was just checked, 0 when unchecked.
		int i = 0;

		if (isSelected()) {
			i = 1;
		}

		if (!confirmChange()) {
			// if user doesn't want to change, toggle the checkbox
			this.removeActionListener(this);
			setSelected(!isSelected());
			this.addActionListener(this);
			return;
		}

		model.applyStringPairSilently(getGuiParam().getName(),
				Integer.toString(i));

	}

	/**
	 * Only the warning for the direction just taken is shown, and only if it is non-empty; with no
	 * warning the change is accepted. Any answer other than Yes rejects it.
	 */
	private boolean confirmChange() {
		boolean change = true;
		if (!isSelected() && !uncheckedWarning.isEmpty()) {
			int result = MessageDialogs.showConfirmDialog(model.getDialog(),
					uncheckedWarning, "Select an Option",
					JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				change = true; // apply change
			} else {
				change = false; // discard change
			}
		}

		if (isSelected() && !checkedWarning.isEmpty()) {
			int result = MessageDialogs.showConfirmDialog(model.getDialog(),
					checkedWarning, "Select an Option",
					JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				change = true; // apply change
			} else {
				change = false; // discard change
			}
		}
		
		return change;
	}

	public void resetState() {
	}

	
}
