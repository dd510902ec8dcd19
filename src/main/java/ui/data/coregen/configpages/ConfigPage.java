package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.utils.lnf.HLookAndFeel;

/**
 * ConfigPage is the base panel for the PS config pages. It registers
 * itself as a ModelListener on the model, so derived classes can override
 * the callback method to handle changes in the model.
 */
public class ConfigPage extends CustomWidgetPanel implements ModelListener{
    /**
     * Each page registers itself as a listener when it is constructed, and is never unregistered
     * here.
     */
    protected HACGCJModel model;
    ParamLoader clockPage;
    
    public ConfigPage(HACGCJModel m, HACGCGuiCustomWidget w) {
        super(m, w);
        model = m;
        model.addListener((ModelListener) this);
        // clockPage is built from the same model and shared by subclasses that create trees from
        // it.
        clockPage = new ParamLoader(m);       
    }

    protected void addPanel(JComponent p){
        // The etched border is left off under Synthetica, which draws its own.
        if(!HLookAndFeel.isSyntheticaLNF())
                p.setBorder(new EtchedBorder());
        this.add( p, BorderLayout.CENTER );
    }

    @Override
    public String getTitle() {
        return "pushy";
    }
    
    @Override
    public boolean isActive() {
        return false;
    }
    
}
