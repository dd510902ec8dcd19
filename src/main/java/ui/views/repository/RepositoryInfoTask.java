/*
 * Extends the refresh-all task: once the refresh has ended, it collects statistics for the
 * repository paths just added and shows them in an AddRepositoryDialog. For each path it records
 * the repository's IPs, its bus definitions and the duplicates of each IP.
 */
package ui.views.repository;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefVector;
import ui.dlg.common.AddRepositoryDialog;
import ui.dlg.common.RepositoryEntry;
import ui.views.ViewContext2;
import ui.views.ipmgmt.tasks.RefreshAllIPReposTask;

class RepositoryInfoTask extends RefreshAllIPReposTask {
  final String[] repoPaths;
  final ViewContext2 project;

  RepositoryInfoTask(ViewContext2 viewContext, boolean writeLogs, String[] repoPaths, ViewContext2 project) {
    super(viewContext, writeLogs);
    this.repoPaths = repoPaths;
    this.project = project;
  }

  @Override
  public void endTask(int reason) {
    // Base completion runs first, so the statistics below are read after the refresh has finished.
    super.endTask(reason);

    // show statistics
    ArrayList<RepositoryEntry> repoStatistics = new ArrayList<>();

    for (int i = 0; i < repoPaths.length; ++i) {
      // Paths that the repository config cannot resolve are skipped, so the dialog may list fewer
      // entries than repoPaths holds.
      IPRepository repo = project.getProject().getRepositoryConfig().findRepository(repoPaths[i]);
      if (repo != null) {
        IpDataVector jobRepoIps = new IpDataVector();
        RepoBusDefVector jobRepoBusDefs = new RepoBusDefVector();
        repo.getAllIP(jobRepoIps);
        repo.hasAllBusDef(jobRepoBusDefs);

        Iterator<IpData> iterator = jobRepoIps.iterator();
        ArrayList<IpData> repoVersionData = new ArrayList<IpData>();
        // Flattens the duplicates of every IP into one list; with two IPs having two duplicates
        // each, the list holds four entries.
        while (iterator.hasNext()) {
          IpDataVector jobTempIps = new IpDataVector();
          IpData data = iterator.next();
          data.hasMyDuplicates(jobTempIps);
          repoVersionData.addAll(Lists.newArrayList(jobTempIps.iterator()));
        }

        repoStatistics.add(new RepositoryEntry(repo, jobRepoIps, jobRepoBusDefs, repoVersionData));

      }
    }

    // The dialog is shown whatever reason value was passed in, even when no path resolved and the
    // list is empty.
    AddRepositoryDialog addRepositoryDialog = new AddRepositoryDialog(project.getTopLevelFrame(), repoStatistics);
    addRepositoryDialog.showDialog();
  }
}
