/*
 * A text field, a label and a "..." button for editing a parameter's value as a comma-separated
 * set of options. The constructor builds the label and button in initialize(), applies the model
 * state once through afterUpdate, and then registers as a model listener so that beforeUpdate and
 * afterUpdate run on later changes. Typed text is committed on Enter, or on focus loss when the
 * model allows it, and only if it differs from the current value. Options picked in the dialog are
 * joined with commas and always saved. addLayoutComponents places the label, the field and the
 * button into a layout row.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * <p>Title: OptionsTextField.java</p>
 * <p>Description: A class that contains a Text Field and a button that opens a dialog of possible options.</p>
 *
 */

public class OptionsTextField extends ResourceTextField
implements ActionListener, FocusListener, ParamFieldHost {

	/**
	 * The model the parameter belongs to.
	 */
	XPG_JModel model;

	/**
	 * The Parameter of the CoreGeneration instance.
	 */
	XPG_GuiParam guiParam;

	/**
	 * The label
	 */
	private JLabel _label;

	/**
	 * The button next to the text field. The user can be use the button to choose value from a list of options.
	 */
	private JButton optionsButton;

	public OptionsTextField(XPG_JModel model, XPG_GuiParam guiParam, HResource res) {
		super(res);
		this.model =model;
		this.guiParam = guiParam;
		// Must run before afterUpdate, which dereferences optionsButton and _label.
		initialize();

		afterUpdate(model);

		//Listen to model changes
		this.model.addListener(this);
	}

	protected XPG_GuiParam getGuiParam() {
		return this.guiParam;
	}

	protected JLabel getLabel() {
		return this._label;
	}

	protected JButton getOptionsButton() {
		return this.optionsButton;
	}

	protected void initialize() {
		ParamDef param = getGuiParam().getXMLParam();
		String labelDisplayName = param.getDisplayName();

		// Falls back to the parameter name when the display name is null or empty.
		if ((labelDisplayName == null)|| (labelDisplayName.length() == 0)){
			labelDisplayName = param.getName();
		}
		this._label = new HLabel(labelDisplayName, (HResource)null);
		this._label.setLabelFor(this);

		String name = getName();

		//Append the parameter name to the widget name
		if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
			name += " (" + getDefaultText() +")";
			setName(name);
		}

		//Set the text of the text field to the value of the parameter
		String defaultValue = param.getCurrentValue();
		// An empty current value leaves the field's text unchanged.
		if (defaultValue.length() > 0) {
			this.setText(defaultValue);
		}

		//Option button
		String buttonString = ("Show possible options");
		this.optionsButton = new ResourceButton2(PaResourceKeysTtoZ.XPG_ListBoxWidget_SHOW_POSSIBLE_OPTIONS);

		this.optionsButton.setIcon(HIcon.DOT_DOT_DOT.getIcon());
		this.optionsButton.setMaximumSize(this.optionsButton.getPreferredSize());
		this.optionsButton.addActionListener(this);

		// The field listens to its own focus and Enter events, and both lead to commitText.
		this.addFocusListener((FocusListener)this);
		this.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		Vector vec = new Vector();
		Vector PreviousTxt = new Vector();
		
		// The event source separates Enter in the field from a click on the options button.
		if (source.equals(this)) {
			commitText();
		} else if (source.equals(this.optionsButton)) {

			ParamDef param = getGuiParam().getXMLParam();

			if (param.getDescription() == null) {
				return ;
			}

			// The offered options come from the description split on commas, so "A,B,C" gives
			// three entries. The current value is split the same way to mark the earlier choices.
			// With no description, no dialog opens.
			String[] split = param.getDescription().split(",");
			for (int i = 0; i < split.length; i++) {
				vec.addElement(split[i]);
			}
			
			if (param.getCurrentValue() != null) {
				String[] oldText = param.getCurrentValue().split(",");
				for (int i = 0; i < oldText.length; i++) {
					PreviousTxt.addElement(oldText[i]);
				}
			}


			DynamicListDialog   selectdlg =
				new DynamicListDialog(this.model.getDialog(), vec, PreviousTxt);


			// Uses 200x200 when the model has no dialog. Otherwise it uses 70% of the parent's
			// width and 50% of its height, so a 1000x600 parent gives 700x300.
			double HorSize = 200;
			double VerSize = 200;
			
			if(this.model.getDialog() != null)
			{
				Dimension parentSize = this.model.getDialog().getSize();
				HorSize = parentSize.getWidth() * 0.7;
				VerSize = parentSize.getHeight()*0.5;
			}

			selectdlg.setSize(new Dimension((int) HorSize, (int)VerSize));

			selectdlg.setLocationRelativeTo(model.getDialog());

			selectdlg.show();
			String ss = null;

			// The selection is read after show() returns and is applied only when the dialog
			// reports a change. Items are joined in order, so "A" and "C" become "A,C". saveText
			// then writes the value without comparing it to the current one.
			if (selectdlg.getModified() == true) {
				for (int i = 0; i < selectdlg.selectedItems.size(); i++) {
					if (i == 0) {
						ss =(String) selectdlg.selectedItems.get(i);
					} else {
						ss =ss +"," + selectdlg.selectedItems.get(i);
					}
				}
				setText(ss);
				saveText();
			}


		}

	}

	@Override
	public void beforeUpdate(XPG_JModel model) {
		//Set Tooltip

		ParamDef param = getGuiParam().getXMLParam();
		if (param == null) {
			return;
		}

		// In a valid state, the parameter tooltip is wrapped and applied only when it is flagged
		// as updated, and the flag is then cleared. An invalid state shows the error message
		// instead and sets the flag, so the normal tooltip is rebuilt once the parameter is valid
		// again.
		if (param.isValidState()) {
			if(guiParam.isTooltipUpdated()) {
				String tooltip = GuiParamHelper.wrapText(this, getGuiParam().getTooltip());
				this.setToolTipText("<html> " + tooltip + " </html>");
				if (getLabel() != null) {
					getLabel().setToolTipText("<html> " + tooltip + " </html>");
				}
				guiParam.setTooltipUpdated(false);
			}
		} else {
			String errMsg = getGuiParam().getErrorMessage() ;
			if ((errMsg != null) && (errMsg.length() > 0)) {
				String tooltip = GuiParamHelper.wrapText(this, errMsg);
				this.setToolTipText("<html> " + tooltip + " </html>");
				if (getLabel() != null) {
					getLabel().setToolTipText("<html> " + tooltip + " </html>");
				}
			}
			guiParam.setTooltipUpdated(true);
		}
	}

	@Override
	public void afterUpdate(XPG_JModel model) {
		ParamDef param = getGuiParam().getXMLParam();
		setForeground (new Color(0,0,0));

		if (param != null) {

			//Visible
			boolean visible = getGuiParam().getVisible();
			boolean show = getGuiParam().isLabelDisplayed();

			this.setVisible(visible);
			// The button and label show only when the field is visible and label display is on.
			this.optionsButton.setVisible (visible&&show);
			this._label.setVisible(visible && show);

			// A hidden parameter returns here, which skips the text, colour and enabled updates.
			if (visible == false) {
				return;
			}

			// The text is refreshed from the parameter only in a valid state. An invalid state
			// keeps the user's text and shows it in red.
			if (param.isValidState()) {
				this.removeActionListener(this);
				this.setText (param.getCurrentValue());
				this.addActionListener(this);
				setForeground (new Color(0,0,0));

			} else {
				setForeground (new Color(255,0,0));
			}

			//enabled
			boolean enable = getGuiParam().getEnabled();
			boolean notLocked = !getGuiParam().getLocked();
			// Controls are enabled only when the parameter is enabled and not locked.
			this.setEnabled(enable&&notLocked);
			this.optionsButton.setEnabled(enable&&notLocked);
			this._label.setEnabled(enable&&notLocked);

			String labelDisplayName = this.getGuiParam().getDisplayName();
			if ((labelDisplayName == null)|| (labelDisplayName.length() == 0)){
				labelDisplayName = param.getName();
			}
			this._label.setText(labelDisplayName);
			
			// May then disable the text field alone, when the dialog's block is locked, read-only
			// or running.
			GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
		}

	}

	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean isSpinBox,
            boolean bitVec, boolean bitBoolRadio, String name, String col,
            String col_desc) {

        //Label
        JLabel label = getLabel();
        LayoutComponent item = new LayoutComponent(label, false, false, bitBoolRadio?1:0, 0);
        row.addComponent(item);

        //Textfield
        item = new LayoutComponent(this, false, false, 0, 1);
        row.addComponent(item);

        //Button
        JButton button = getOptionsButton();
        // The button's flag is set when the row is a spin box or a bit vector.
        boolean showCol = isSpinBox||bitVec;
        item = new LayoutComponent(button, showCol, false, 0, 0);
        row.addComponent(item);

    }

	@Override
	public void focusLost(FocusEvent e) {

		// Focus loss commits only when the model is set to commit on focus loss.
		if (model.isCommitOnFocusLost()) {
			commitText();
		}

	}

	@Override
	public void focusGained(FocusEvent e) {
	}

    /**
     * Commit the text, and change the state accordingly.
     */
    private void commitText() {

		ParamDef param = guiParam.getXMLParam();

		//commit the value
		if (this.getText().compareTo(param.getCurrentValue()) != 0) {

			model.setParamValue(guiParam.getName(), this.getText());
		}

    }

    private void saveText(){

    	model.setParamValue(guiParam.getName(), this.getText());

    }

	@Override
	public String getDefaultText() {
		// Returns the parameter name, which initialize() appends to the component name, or null
		// when there is no parameter.
		if (getGuiParam() != null) {
			return getGuiParam().getName();
		}
		return null;
	}

}
