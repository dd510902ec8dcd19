package ui.views.pathreport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;

import javax.swing.ScrollPaneConstants;

import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

/**
 * JScrollPane is altered in meaning preferred size. According table new preferred size is set to viewport and than
 * correct scrollpane preferred size is calculated
 */
@SuppressWarnings("serial")
class ReportScrollPane extends HScrollPane implements ComponentListener {

    public ReportScrollPane() {
        super();
        initScrollPane();
    }

    public ReportScrollPane(Component component) {
        super(component);
        initScrollPane();
        getViewport().setBackground(Color.white);
    }

    public ReportScrollPane(Component component, int vsbPolicy, int hsbPolicy) {
        super(component, vsbPolicy, hsbPolicy);
        initScrollPane();
    }

    public ReportScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
        initScrollPane();
    }

    private void initScrollPane() {
        setBorder(SwingUtils.createLineBorder(Color.GRAY));
        // Both scrollbars are off: the pane is sized to its view instead of scrolling it.
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        // The no-view constructors have no view yet, so the listener is only added when a view is
        // present.
        Component view = getViewport().getView();
        if (view != null) {
            view.addComponentListener(this); // follow size changes of the view
        }
        removeWheelListeners(); // remove scrollpane mouse listeners
    }

    // removes all mouse wheel listeners of this scroll pane
    private synchronized void removeWheelListeners() {
        // Wheel listeners are removed so wheel scrolling passes to an enclosing scroll pane rather
        // than being consumed here.
        for (MouseWheelListener wheelListener : getMouseWheelListeners()) {
            removeMouseWheelListener(wheelListener);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // updateUI can reinstall the look-and-feel wheel listeners, so they are removed again.
        removeWheelListeners(); // remove scrollpane mouse listeners
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Keeps the width but resets height to the preferred height whenever the view changes
        // size.
        setSize(getSize().width, getPreferredSize().height); // ignore manual changes of scrollpane height
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    @Override
    public Dimension getPreferredSize() {
        // The viewport's preferred size is refreshed from the view on every call, so the pane's
        // preferred size follows the table's current size.
        getViewport().setPreferredSize(getViewport().getView().getPreferredSize()); // set preffered view size
        return super.getPreferredSize();
    }
}
