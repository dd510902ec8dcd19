package com.jidesoft.status;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.status.StatusBar of the commercial component suite, which Maven Central
 * does not serve. A row of status items; each is added with a width constraint: "fix", "flexible" or
 * "vary" (takes the spare width).
 */
public class StatusBar extends JPanel {
    public StatusBar() {
        setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
        setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        if (!(JideBoxLayout.FIX.equals(constraints) || JideBoxLayout.FLEXIBLE.equals(constraints) || JideBoxLayout.VARY.equals(constraints))) {
            constraints = JideBoxLayout.FLEXIBLE;
        }
        super.addImpl(comp, constraints, index);
    }
}
