/*
 * Stand-in for com.incors.plaf.alloy.DefaultAlloyTheme, the base of the Alloy look and feel's
 * themes: a JDK Metal theme. Written from the project's callers.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.metal.DefaultMetalTheme;

public class DefaultAlloyTheme extends DefaultMetalTheme {

    @Override
    public String getName() {
        return "Alloy";
    }
}
