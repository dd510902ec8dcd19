package ui.dlg.constraints;

import javax.swing.JRadioButton;

/**
 * Used to hold RadioButton data.
 */
class RadioButtonHolder {
    /**
     * Radio button.
     */
    private JRadioButton radioButton;

    /**
     * Constructor.
     * @param radioButton    RadioButton.
     */
    public RadioButtonHolder(JRadioButton radioButton) {
        // The button is kept as given, so isSelected always reflects its live state.
        this.radioButton = radioButton;
    }

    /**
     * Find if RadioButton is selected or not.
     * @return    selected value of radio button.
     */
    public boolean isSelected() {
        return radioButton.isSelected();
    }

    /**
     * Gets the underlying RadioButton.
     */
    public JRadioButton getRadioButton() {
        return radioButton;
    }
}
