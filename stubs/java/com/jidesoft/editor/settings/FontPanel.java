package com.jidesoft.editor.settings;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/*
 * Stand-in for com.jidesoft.editor.settings.FontPanel of the commercial component suite, which Maven
 * Central does not serve. Picks a font family and size; loadData shows the values set, saveData keeps
 * what the user chose.
 */
public class FontPanel extends JPanel {
    protected JComboBox<String> fontNameComboBox;
    protected JSpinner fontSizeSpinner;
    private String fontName = "Monospaced";
    private int fontSize = 12;

    public FontPanel() {
        installComponents();
    }

    protected void installComponents() {
        setLayout(new FlowLayout(FlowLayout.LEADING));
        fontNameComboBox = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        fontSizeSpinner = new JSpinner(new SpinnerNumberModel(12, 4, 96, 1));
        add(new JLabel("Font:"));
        add(fontNameComboBox);
        add(new JLabel("Size:"));
        add(fontSizeSpinner);
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /** Shows the font name and size in the fields. */
    public void loadData() {
        if (fontNameComboBox != null) {
            fontNameComboBox.setSelectedItem(fontName);
        }
        if (fontSizeSpinner != null) {
            fontSizeSpinner.setValue(fontSize);
        }
    }

    /** Takes the font name and size from the fields. */
    public void saveData() {
        if (fontNameComboBox != null && fontNameComboBox.getSelectedItem() != null) {
            fontName = fontNameComboBox.getSelectedItem().toString();
        }
        if (fontSizeSpinner != null) {
            fontSize = ((Number) fontSizeSpinner.getValue()).intValue();
        }
    }
}
