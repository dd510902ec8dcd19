/*
 * Once the inherited refresh finishes, each name in ipNames is looked up in the project's
 * repository configuration. For each repository found, all IPs, all bus definitions and the
 * duplicates of every IP are collected into one RepositoryEntry. The entries are then shown
 * together in an AddRepositoryDialog.
 */
package ui.dlg.settings;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefVector;
import ui.dlg.common.AddRepositoryDialog;
import ui.dlg.common.RepositoryEntry;

/*
 * Refreshes all repositories, then shows a dialog listing the IPs, their duplicates
 * and the bus definitions of each of the given repositories that was found.
 */
class CoregenReportTask extends RefreshAllRepositoriesTask
{
  final String [] ipNames;
  final IpRepositoryPage dialog;
   CoregenReportTask(IpRepositoryPage owner, boolean reparse, int splitFactor, boolean noIncremental,  String [] ipNames) {
       super(owner, reparse, splitFactor, noIncremental);
       this.dialog = owner;
       this.ipNames = ipNames;
  }
   @Override
   public void endTask(int status) {
       // The inherited end handling runs first, before any repository is read.
       super.endTask(status);
       // No dialog appears when ipNames is null or empty; names matching no repository are
       // skipped, so the dialog can open with fewer entries, or none.
       if (ipNames != null && ipNames.length > 0) {
           ArrayList entries = new ArrayList();
           for (int i = 0 ; i < ipNames.length; i++) {
               IPRepository repo = dialog.m_project.getRepositoryConfig().findRepository(ipNames[i]);
               if (repo != null) {
                   IpDataVector handledIps = new IpDataVector();
                   RepoBusDefVector handledDefs = new RepoBusDefVector();
                   repo.getAllIP(handledIps);
                   repo.hasAllBusDef(handledDefs);
                   Iterator iter = handledIps.iterator();
                   ArrayList ips = new ArrayList();
                   // The duplicates of every IP are merged into one flat list for the entry.
                   while (iter.hasNext()) {
                       IpDataVector duplIps = new IpDataVector();
                       ((IpData)iter.next()).hasMyDuplicates(duplIps);
                       ips.addAll(Lists.newArrayList(duplIps.iterator()));
                   }
                   entries.add(new RepositoryEntry(repo, handledIps, handledDefs, ips));  
                }
           }
           AddRepositoryDialog addDialog = new AddRepositoryDialog(dialog,entries);
           addDialog.showDialog();
       }
   }
}
