package com.jidesoft.alert;

import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Stand-in for com.jidesoft.alert.InputPopup of the commercial component suite, which Maven Central
 * does not serve. A popup that asks for one value: a title, a message, a text field and a status line;
 * Enter in the field calls onEnter.
 */
public class InputPopup extends JidePopup {
    private final JTextField textField = new JTextField(20);
    private final JLabel statusLabel = new JLabel(" ");
    private CustomAnimation showAnimation;
    private CustomAnimation hideAnimation;

    public InputPopup(String title, String message, Object defaultValue) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        JLabel t = new JLabel(title);
        t.setFont(t.getFont().deriveFont(java.awt.Font.BOLD));
        p.add(t);
        if (message != null) {
            p.add(new JLabel(message));
        }
        if (defaultValue != null) {
            textField.setText(defaultValue.toString());
        }
        p.add(textField);
        statusLabel.setForeground(Color.red);
        p.add(statusLabel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p, BorderLayout.CENTER);
        setDefaultFocusComponent(textField);
        textField.addActionListener(e -> onEnter());
    }

    /** Called when Enter is pressed in the text field; hides the popup. */
    public void onEnter() {
        hidePopup();
    }

    public JTextField getTextField() {
        return textField;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public String getValue() {
        return textField.getText();
    }

    public CustomAnimation getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(CustomAnimation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public CustomAnimation getHideAnimation() {
        return hideAnimation;
    }

    public void setHideAnimation(CustomAnimation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }
}
