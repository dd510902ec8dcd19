package com.jidesoft.wizard;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

/*
 * Stand-in for com.jidesoft.wizard.WizardIconsFactory of the commercial component suite, which Maven
 * Central does not serve. Its art is not available; every icon is one blank placeholder.
 */
public class WizardIconsFactory {
    private static final ImageIcon BLANK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    private WizardIconsFactory() {
    }

    /**
     * Name ignored; the real factory loads that image.
     */
    public static ImageIcon getImageIcon(String name) {
        return BLANK;
    }
}
