/*
 * Page that shows the SVG block diagram and keeps it in step with the model. It registers itself
 * as a model listener, so onModelAdded updates the diagram's check icons, queues a repaint and
 * refreshes this panel. Its other listener, widget-host and action callbacks do nothing.
 * setSelectionListener forwards clicks on the diagram to a PageContainer.
 */
package ui.data.coregen.clockconfig;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.icon.HIcon;
import ui.utils.swing.panel.HPanel;

public class OverviewPage extends HPanel implements ActionListener,
        ParamWidgetHost {
    public static final long serialVersionUID = 1L;

    private SvgDiagramPanel diagram;

    HACGCJModel model;

    public OverviewPage(String title, HACGCJModel model) {
        this.setLayout(new BorderLayout());
        this.model = model;

        this.model.addListener(this);

        // The icon's name is the address from which the diagram panel resolves its SVG file.
        String address = HIcon.ZYNQ.getName();
        diagram = new SvgDiagramPanel(model, address, title);
        add(diagram, BorderLayout.CENTER);
    }

    @Override
    public void onModelAdded(HACGCJModel dataModel) {
        diagram.refreshDiagram();
        updateUI();
    }

    @Override
    public void onModelRemoved(HACGCJModel dataModel) {
    }

    @Override
    public void addTo(LayoutRow layoutRow, boolean isErrorWidget,
            boolean makeTextFieldsResizable, boolean isLabelBold,
            String titleRight, String titleTop, String titleHelp) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    public void setSelectionListener(PageContainer container) {
        diagram.addListener(container);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // The diagram's UI is refreshed on every visibility change, whether the page is shown or
        // hidden.
        diagram.updateUI( );
    }

    @Override
    public String getDefaultText() {
        return null;
    }
}
