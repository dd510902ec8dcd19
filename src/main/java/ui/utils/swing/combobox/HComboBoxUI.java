/*
 * UI delegate for HComboBox. It loads its gradient colours from the JIDE theme painter with
 * fallbacks, paints the closed value over that gradient, and builds an HComboBoxArrowButton with
 * the same colours plus a WideComboPopup. It can also measure the widest item caption.
 */
package ui.utils.swing.combobox;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import sun.swing.DefaultLookup;

import ui.utils.HSystem;

public class HComboBoxUI extends BasicComboBoxUI {

    // membervars
    private Color pressedLt;
    private Color pressedDk;
    private Color rolloverLt;
    private Color rolloverDk;
    private Color controlLt;
    private Color controlDk;

    // UI Creation
    public static ComponentUI createUI(final JComponent c) {
        return new HComboBoxUI();
    }

    // Constructor
    public HComboBoxUI() {
        initColors();
    }

    /**
     * Each colour pair falls back as a whole if either end is missing. The pressed and rollover
     * fallbacks use one button colour for both ends, giving a flat fill; the control fallback runs
     * from white to light gray.
     */
    private void initColors() {
        ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");

        pressedDk = painter.getColor("selection.PressedDk");
        pressedLt = painter.getColor("selection.PressedLt");
        if (pressedDk == null || pressedLt == null) {
            pressedDk = UIDefaultsLookup.getColor("JideButton.selectedAndFocusedBackground");
            pressedLt = pressedDk;
        }

        rolloverDk = painter.getColor("selection.RolloverDk");
        rolloverLt = painter.getColor("selection.RolloverLt");
        if (rolloverDk == null || rolloverLt == null) {
            rolloverDk = UIDefaultsLookup.getColor("JideButton.focusedBackground");
            rolloverLt = rolloverDk;
        }

        controlLt = painter.getColor("controlLt");
        controlDk = painter.getColor("controlDk");
        if (controlLt == null || controlDk == null) {
            controlLt = Color.white;
            controlDk = new Color(220, 220, 220);
        }
    }

    /**
     * The new colours apply from the next paint of the current value. The arrow button keeps the
     * colours it was given when createArrowButton ran.
     */
    public void setDefaultBackground(final Color controlLt, final Color controlDk) {
        this.controlLt = controlLt;
        this.controlDk = controlDk;
    }

    @Override
    public void paintCurrentValue(final Graphics g, final Rectangle bounds, final boolean hasFocus) {
        Color c = g.getColor();

        int w = bounds.width;
        int h = bounds.height;

        Color ltControl = controlLt;
        Color dkControl = controlDk;

        Color fg = comboBox.getForeground();

        // A disabled combo takes its foreground from the ComboBox.disabledForeground default.
        if (!comboBox.isEnabled()) {
            fg = DefaultLookup.getColor(comboBox, this, "ComboBox.disabledForeground", null);
        }

        Rectangle clipRect = new Rectangle(bounds.x, bounds.y, w, h);
        // The background gradient is filled before the renderer paints, so the renderer component
        // is made non-opaque below to let the gradient show.
        JideSwingUtilities.fillGradient((Graphics2D) g, clipRect, ltControl, dkControl, true);

        // reset color
        g.setColor(c);

        ListCellRenderer renderer = comboBox.getRenderer();

        Component c1;
        // The value is rendered in the selected look only while the box has focus and the popup is
        // closed.
        if (hasFocus && !isPopupVisible(comboBox)) {
            c1 = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
        } else {
            c1 = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
        }

        c1.setForeground(fg);
        if (c1 instanceof JLabel) {
            ((JLabel) c1).setOpaque(false);
        } else if (c1 instanceof JPanel) {
            ((JPanel) c1).setOpaque(false);
        }

        // On Windows the value is drawn 3 pixels to the right and 1 pixel higher.
        int xAdd = HSystem.isWindows() ? 3 : 0;
        int yAdd = HSystem.isWindows() ? -1 : 0;

        // An exception thrown while painting the renderer is caught, and that paint shows only the
        // gradient.
        try {
            currentValuePane.paintComponent(g, c1, comboBox, bounds.x + xAdd, bounds.y + yAdd,
                                            bounds.width, bounds.height, (c1 instanceof JPanel));
        } catch (Exception e) {}

        // Opacity is set back to true because the same renderer component also paints the popup
        // list.
        if (c1 instanceof JLabel) {
            ((JLabel) c1).setOpaque(true);
        } else if (c1 instanceof JPanel) {
            ((JPanel) c1).setOpaque(true);
        }
    }

    @Override
    protected JButton createArrowButton() {
        return new HComboBoxArrowButton(controlLt, controlDk, this);
    }

    @Override
    protected ComboPopup createPopup() {
        // Setting the accessible parent places the popup within the combo box for assistive
        // technologies.
        BasicComboPopup popup = new WideComboPopup(this, comboBox);
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }

    /**
     * Returns the pixel width of the widest item text in the combo's font. An HComboBox is
     * measured by getCaption, any other combo by toString. Null items are skipped, and an empty
     * model gives 0. For captions "A" and "Long", the result is the width of "Long".
     */
    public int getMaxItemWidth() {
        int items = comboBox.getItemCount();
        Font font = comboBox.getFont();
        FontMetrics fm = comboBox.getFontMetrics(font);
        int maxWidth = 0;

        for (int i = 0; i < items; i++) {
            Object obj = comboBox.getItemAt(i);

            if (obj != null) {
                String text = obj.toString();

                if (comboBox instanceof HComboBox) {
                    text = ((HComboBox) comboBox).getCaption(obj);
                }

                maxWidth = Math.max(maxWidth, fm.stringWidth(text));
            }
        }

        return maxWidth;
    }

    public HComboBoxArrowButton getArrowButton() {
        // The cast holds because createArrowButton here supplies an HComboBoxArrowButton.
        return (HComboBoxArrowButton) arrowButton;
    }
}
