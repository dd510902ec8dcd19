/*
 * Enables and runs the Copy IP command for the current selection. canRun allows it only in a
 * writable RTL project where exactly one selected source file is a managed, unrestricted core
 * container whose IP instance the manager can import under a generated free name. run applies the
 * same selection filter, takes the first match, looks up its IP instance and opens CopyIPDialog
 * for it. isCopyRestricted, used by both, excludes instances that are sub-core scoped,
 * block-diagram scoped or otherwise scoped.
 */
package ui.views.ipactions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.design.SourceFile;
import ui.data.common.collections.StringVector;
import ui.views.ViewContext2;

public class CopyIPHandler extends IPCommandHandler {

    public CopyIPHandler(ViewContext2 context) {
        super(context);
    }

    @Override
    protected boolean canRun() {
        if (!m_project.isRtlDesign() || m_project.isReadOnly()) {
            return false;
        }
        Collection<Selectable> objects = mainWindowContext.getSelection().getSelectables();
        SourceFile src = null;

       // Non-source selections and files that are not managed, unrestricted core containers are
       // skipped, so they neither qualify nor count toward the single-selection rule.
       for (Selectable myObj : objects){
           if (myObj != null && myObj instanceof SourceFile) {
               SourceFile coreSrc = (SourceFile)myObj;
               if (!coreSrc.getContainerInfo().isCoreContainer() || !coreSrc.getCompositeFile().isManaged() || isCopyRestricted(coreSrc)) {
                   continue;
               }

               if (src != null) {
                   // Multiple sources are selected
                   return false;
               }
               else {
                   src = coreSrc;
               }
           }
       }

       if (src != null) {
            return copyIP(src);
        }
        return false;
    }

    /**
     * Builds the same first free X_n name the dialog will propose and asks the IP manager whether
     * the instance's file could be imported under it; reasons is filled but not read here.
     */
    private boolean copyIP(SourceFile coreSrc) {
        if (coreSrc.getContainerInfo().isCoreContainer()) {
                CoreGenService ipMgr = m_project.getIpMgr();
                CoreGenModule ipInfo = ipMgr.findInstance(coreSrc);
                if (ipInfo == null) {
                    // this is not an IP
                    return false;
                }
                StringVector reasons = new StringVector();
                //Start with suffix '_1'
                String name = String.format("%s_1",ipInfo.getIPName());
                //Increment suffix and check again if any IP exists with same name
                for (int i=1; ipMgr.findIPInstByName(name) != null; i++, name = String.format("%s_%d",ipInfo.getIPName(),i));
                    return ipMgr.canImport(ipInfo.getFilePath(), name,reasons);
            }
        return false;
    }

    @Override
    protected void run() {
        if (!canRunCommand()) {
            return;
        }

        if (!mainWindowContext.checkReadOnlyProject()){
            return;
        }

        Collection<Selectable> objects = mainWindowContext.getSelection().getSelectables();
        CoreGenModule info = null;
        SourceFile src = null;

        // Takes the first managed, unrestricted core container in the selection.
        for (Selectable myObj : objects){
            if (myObj != null && myObj instanceof SourceFile) {
                SourceFile myCore = (SourceFile)myObj;
                if (myCore.getContainerInfo().isCoreContainer() && myCore.getCompositeFile().isManaged() && !isCopyRestricted(myCore)) {
                    src = myCore;
                }
            }
            if (src != null) {
                break;
            }
        }

        CopyIPDialog dialog;

        // With no qualifying file, or no IP instance for it, the command ends without a dialog or
        // message.
        if (src != null) {
            info = m_project.getIpMgr().findInstance(src);
            if (info == null) {
                return;
            }
            dialog = new CopyIPDialog(mainWindowContext, info);
            dialog.showDialog();
        }

    }

    private boolean isCopyRestricted(SourceFile coreSrc) {
        if (coreSrc.getContainerInfo().isCoreContainer()) {
            CoreGenService ipMgr = m_project.getIpMgr();
            CoreGenModule ipInfo = ipMgr.findInstance(coreSrc);
            // True when the file maps to an IP instance flagged as sub-core scoped, scoped or
            // block-diagram scoped; a file with no instance is not restricted.
            return (ipInfo != null && ipInfo.isSubCoreScoped()) || (ipInfo != null && ipInfo.isScoped()) || ((ipInfo != null) && ipInfo.isBlockDiagramScoped());
        }
        return false;
    }

    @Override
    public String getHandlerName() {
        return "CopyIPHandler";
    }
}
