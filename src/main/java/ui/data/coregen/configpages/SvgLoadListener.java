/*
 * After the SVG load events have been dispatched, subscribes a PageChangeListener to the left
 * content panel of the page that owns the diagram. It then gives that panel's tab pane an etched
 * border, or its page stack when there is no tab pane.
 */
package ui.data.coregen.configpages;

import javax.swing.BorderFactory;

import org.apache.batik.swing.svg.SVGLoadEventDispatcherAdapter;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherEvent;

import ui.data.coregen.editor.ContentPanel;

class SvgLoadListener extends SVGLoadEventDispatcherAdapter {
    final BdSvgPage owner;

    SvgLoadListener(BdSvgPage _owner) {
        super();
        owner = _owner;
    }

    @Override
   public void svgLoadEventDispatchCompleted(SVGLoadEventDispatcherEvent event) {
        // owner.owner is the EverstaPage that holds the diagram, and its panel is looked up for
        // that page's model.
        ContentPanel contentPanel = owner.owner.getBmPanel(owner.owner.model).getLeftPanel();
        contentPanel.addListener( new PageChangeListener(this));
        // The tab pane takes precedence, and the page stack is styled only when the tab pane is
        // null.
        if(contentPanel.getTabPane() != null)
            contentPanel.getTabPane().setBorder(BorderFactory.createEtchedBorder());
        else
        if(contentPanel.getPageStack() != null)
            contentPanel.getPageStack().setBorder(BorderFactory.createEtchedBorder());
    }
}
