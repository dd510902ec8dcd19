/*
 * Stand-in for com.incors.plaf.alloy.themes.bedouin.BedouinTheme, a theme of the Alloy look and
 * feel: the JDK's default Metal colors under the theme's name. Written from the project's callers.
 */
package com.incors.plaf.alloy.themes.bedouin;

import com.incors.plaf.alloy.DefaultAlloyTheme;

public class BedouinTheme extends DefaultAlloyTheme {

    @Override
    public String getName() {
        return "Bedouin";
    }
}
