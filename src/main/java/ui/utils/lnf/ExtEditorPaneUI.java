/*
 * Synth editor pane UI that turns on antialiasing before each paint, then paints as usual.
 */
package ui.utils.lnf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthEditorPaneUI;

@SuppressWarnings("serial")
public class ExtEditorPaneUI extends SynthEditorPaneUI {
	
    public static ComponentUI createUI(final JComponent paramJComponent) {
      return new ExtEditorPaneUI();
    }
	
	/* Override */
	@Override
    protected void paint(final SynthContext context, final Graphics g) {
		// The hint is set on the Graphics before super paints, so the text is drawn with it.
		SyntheticaBorders.applyAntiAlias(g, true);
        super.paint(context, g);
    }
}
