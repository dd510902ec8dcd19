/*
 * Base panel that holds a title and a list of PageContainer listeners. Subclasses call
 * initComponents to get a border layout, place their content with addComponent, and forward
 * commands to every registered container through notifyListeners.
 */
package ui.data.coregen.clockconfig;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.HPanel;

/** A configuration panel with a title -- used as a base class
 * 
 *
 */
public class TitledConfigPanel extends HPanel {
    String m_title;
    
    protected Vector listeners;
    
    public TitledConfigPanel(String title) {
        this.m_title = title;
        this.listeners = new Vector();
    }
    
    public void initComponents() {
        setLayout(new BorderLayout());
    }
    
    public String getTitle() {
        return m_title;
    }
    
    public void setHelpText(String text) {

    }

    /**
     * Puts the component in the center, with an etched border except under the Synthetica look and
     * feel; a later call replaces whatever BorderLayout shows in the center.
     */
    protected void addComponent(JComponent comp) {
        if (!HLookAndFeel.isSyntheticaLNF()) {
            comp.setBorder(new EtchedBorder());
        }
        add(comp, BorderLayout.CENTER);
    }

    public void addListener(PageContainer listener) {
        this.listeners.add(listener);
    }

    /**
     * Listeners are called in registration order with the same command and option.
     */
    protected void notifyListeners(String command, String option) {
        for (int i=0;i<this.listeners.size();i++) {
           PageContainer lis = (PageContainer) listeners.get(i);
           lis.notifyListeners(command, option);
        }
    }

    public void updateToolbar() {
        // default implementation does nothing
    }

    
}
