/*
 * Shared base for IP customization tasks. The constructor binds the view, its project, the
 * project's IP manager as coreGenService, and a fresh message list. createTempIp and regenerateIp
 * both mark the console busy, replace messages with a new list, and set generatedIp from the core
 * generator service, which fills messages with any problems. createCustomizerModel wraps a
 * module's native customizer and module pointers in a model. Subclasses read generatedIp, messages
 * and customizerModel after these calls.
 */
package ui.views.ipcustomize;

import ui.CommandsProcessor;
import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCJModel;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenRequest;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.CoreKind;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.TimeUtils;
import ui.views.ConsoleView;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Common base task for IP customization.
 *
 */
public class CustomizeIpTask extends BackgroundTask {

    protected IpDataSummary ipDefinition        = null;     // The IP catalog definition for IP this task might be workin on.

    protected DesignGroup designSet             = null;     // user design set for in context runs
        
    protected CoreGenService coreGenService;                // core generator service of the project

    protected CoreGenModule generatedIp;                    // generated IP
    
    protected HACGCJModel customizerModel;                  // customizer model

    protected ViewContext2 view;
     
    protected Project m_project;
    
    protected StringVector messages;
    
     /**
     * Main constructor.
     * @param viewCtx The view context at the time the action was made, including the selected object
     * @param iDef The IP catalog definition to customize
     */
    public CustomizeIpTask(ViewContext2 viewCtx, IpDataSummary iDef) {
        super(viewCtx);
        view = viewCtx;
        m_project = viewCtx.getProject();
        coreGenService = m_project.getIpMgr();
        messages = new StringVector();

        ipDefinition = iDef;
    }  
    
    public String getTaskTitle() {
        return ActionCommand.CUSTOMIZE_CORE.getShortName(true);
    }

    public String getTaskInitialMessage() {
        return "Customizing IP...";
    }   
    
      protected String readIpSource() {  
      
        CoreGenService coreGen = m_project.getIpMgr();        
        // The default name depends on designSet, so createTempIp assigns designSet before calling
        // this.
        return new String(coreGen.getDefaultIPName(ipDefinition, designSet));
    } 
    
    protected void createTempIp() { 
        CoreGenService coreGen = m_project.getIpMgr();
        ConsoleView.setBusy(true);
        // A new list for each run keeps errors from an earlier run out of this run's report.
        messages = new StringVector();  
        
        designSet = m_project.getDesignMgr().getActiveGroup();
        long start = TimeUtils.getCurrentTimeMillis(false); 
              
        String prefix = readIpSource();
       
        CoreGenRequest request = new CoreGenRequest(CoreKind.IP_HDL);
        generatedIp = coreGen.createTmpIP(prefix, 
                      ipDefinition,
                      request, 
                      messages, 
                      new TaskStatus("Customizing IP..."));
                
        long end = TimeUtils.getCurrentTimeMillis(false); 
        // The duration, the difference of two TimeUtils readings, is logged only when an IP was
        // actually created.
        if (generatedIp != null) {
            generatedIp.getTimingLog().logDuration("create TempIP", generatedIp.getModuleName(), end - start); 
        }
    }
    
    protected void createCustomizerModel(CoreGenModule module) {
        // When the module or its customizer is missing, customizerModel keeps its previous value,
        // which may be null.
        if ((module != null) && (module.getCustomizer() != null)) {
            customizerModel = new HACGCJModel(Customizer2.getCPtr(module.getCustomizer()), CoreGenModule.getCPtr(module));
        }  
    }
    
    protected void regenerateIp(CoreGenModule genIp) {

        // Sets the busy state in both CommandsProcessor and ConsoleView; this method clears
        // neither.
        CommandsProcessor.sharedInstance().updateBusy(true);
        CoreGenService coreGen = m_project.getIpMgr();
        
        ConsoleView.setBusy(true);
        messages = new StringVector();
        
        // With a null module, generatedIp keeps its old value and messages stays empty.
        if (genIp != null) {
            TaskStatus ts = new TaskStatus(getTaskInitialMessage());  
            generatedIp = coreGen.regenerateModule(genIp, messages, ts);  

            // Update project flow view if generation is OK
            if ((generatedIp != null) &&  (messages.isEmpty()) &&
            (!coreGen.getFlowView().contains(generatedIp.getSrcFile(), false, true))) {  
                // The source is added only after an error-free regeneration, and only when the
                // flow view does not already contain it, so no duplicate entry is created.
                generatedIp.addToFlowView(coreGen.getFlowView());
            }        
        }
    }
    
    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
    }    
}
