/*
 * Panel that puts the text field in the centre and a square button on the east edge. Text calls go
 * to the field, while listeners are attached to both parts.
 */
package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor component of {@link TextButtonCellEditor}: a text field with a small square button at
 * its right end. Enter in the field and a click on the button both fire the action listeners.
 */
public class TextButtonField extends JPanel {

    private final JTextField textField = new JTextField();
    private final JButton button = new JButton("...");

    public TextButtonField() {
        super(new BorderLayout());
        int h = textField.getPreferredSize().height;
        // The side is the field's preferred height, read before anything is laid out; a height of
        // 20 gives a 20 x 20 button.
        button.setPreferredSize(new Dimension(h, h));
        // Clicks on the button do not take focus away from the text field.
        button.setRequestFocusEnabled(false);
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    public void addActionListener(ActionListener listener) {
        textField.addActionListener(listener);
        button.addActionListener(listener);
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    /** Shows the button pressed while the cell is being edited. */
    public void setArmed(boolean armed) {
        button.getModel().setArmed(armed);
    }
}
