/*
 * Refresh task that, after the base refresh ends, gathers data for newly added repository paths
 * and opens an AddRepositoryDialog listing them. For each path found in the project's repository
 * configuration it collects the IPs, bus definitions and every IP's duplicates into a
 * RepositoryEntry; paths not found are skipped.
 */
package ui.dlg.ipRepository;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefVector;
import ui.dlg.common.AddRepositoryDialog;
import ui.dlg.common.RepositoryEntry;

class IpUsageTask extends RefreshAllIpTask
{

	final String[] paths;
	final IpRepositoryPanel panel;

	IpUsageTask(IpRepositoryPanel ipRepositoryPanel, boolean force, int indexToSelect, boolean reselectCurrentIp, String[] path)
	{

		super(ipRepositoryPanel, force, indexToSelect, reselectCurrentIp);
		panel = ipRepositoryPanel;
		paths = path;
	}

	public void endTask(int result)
	{
		super.endTask(result);

		// With null or empty paths, as from startRefreshTask, only the base end step runs; with
		// paths given the dialog opens even if none was found.
		if ((null != paths) && paths.length > 0)
		{
			ArrayList entryList = new ArrayList();
			for (int i = 0; i < paths.length; ++i)
			{
				IPRepository repo = panel.m_project.getRepositoryConfig().findRepository(paths[i]);
				if (repo != null)
				{
					IpDataVector ips = new IpDataVector();
					RepoBusDefVector buses = new RepoBusDefVector();

					repo.getAllIP(ips);
					repo.hasAllBusDef(buses);

					ArrayList duplicateList = new ArrayList();
					Iterator it = ips.iterator();
					while (it.hasNext())
					{
						IpDataVector duplicateIps = new IpDataVector();
						((IpData) it.next()).hasMyDuplicates(duplicateIps);
						duplicateList.addAll(Lists.newArrayList(duplicateIps.iterator()));
					}

					entryList.add(new RepositoryEntry(repo, ips, buses, duplicateList));
				}
			}

			AddRepositoryDialog newRepoDlg = new AddRepositoryDialog(panel, entryList);
			newRepoDlg.showDialog();
		}
	}

}
