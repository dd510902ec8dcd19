/*
 * Contract through which packager views read the interrupt setting, IP location text, component
 * definition and view model, plus a shared border colour.
 */
package ui.dlg.ipwizard;

import java.awt.Color;

import ui.data.coregen.IPComponentDefinition;
import ui.views.packager.PackagerStep;

public interface PackagerContext {
    public static final Color BORDER_COLOR = new Color(181, 193, 224);

    boolean isInterruptEnabled();

    String getIpLocationText();

    IPComponentDefinition getCoreGenSettings();

    PackagerStep getViewModel();
}
