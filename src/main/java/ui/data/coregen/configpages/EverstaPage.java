/*
 * Top-level page that hosts the SVG block diagram and gives it access to the customizer panel. Its
 * constructor creates the parameter loader before building the SVG page, which is handed that
 * loader. The package-private expanded flag is shared state that BdSvgPage reads and sets.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class EverstaPage extends ConfigPage {
    private BdSvgPage svgPage;
    boolean expanded;
    public ParameterTreePanel tree;

    public EverstaPage(HACGCJModel m, HACGCGuiCustomWidget w) {
        super(m, w);
        // This must come before initSvgPage, which passes clockPage to the BdSvgPage constructor.
        clockPage = new ParamLoader(m);
        initSvgPage();
        setPreferredSize(SwingUtils.scaleSize(1000, 600));
        expanded = false;
    }

    private void initSvgPage() {
        svgPage = new BdSvgPage(this, model, "Eversta.svg", clockPage);

        HPanel panel = new HPanel(new BorderLayout());
        panel.add(svgPage, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        addPanel(panel);
    }

    /**
     * Returns the model's panel only when it is a CustomizerPanel; a null model or any other panel
     * type yields null.
     */
    final CustomizerPanel getBmPanel(HACGCJModel model) {
        if (model == null)
            return null;

        JPanel pnl = model.getPanel();
        if (pnl instanceof CustomizerPanel)
            return (CustomizerPanel)pnl;
        return null;
    }
}
