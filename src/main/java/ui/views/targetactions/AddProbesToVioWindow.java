/*
 * Adds selected probe fields, and every probe of any selected core, to the probes panels that open
 * hardware dashboards show for those VIO cores. canShow only checks that a field or core resolves
 * to a hardware VIO core; it does not look for dashboards. run sorts the whole selection into
 * per-panel lists, matching panels by core name. It then hands each panel its list in one call and
 * shows a single message for the fields that found no panel.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.labtools.LabTools;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.vioprobes.VioProbesTreePanel;
import ui.views.project.DashboardManager;

public class AddProbesToVioWindow extends ViewCommand {
	
	public AddProbesToVioWindow(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		return canShow();
	}

	@Override
	public boolean canShow() {
		Collection<Selectable> selections = wp.getSelection().getSelectedObjects();
		ArrayList<Selectable> selectionList = new ArrayList<Selectable>();
		for (Selectable s : selections) {
			selectionList.add(s);
		}
		for (Selectable s : selectionList) {
			// A field counts only if it is a VIO input or output that resolves to a hardware core,
			// so the command can be shown even when run later finds no panel for it.
			if (s instanceof LabToolsField) {
				LabToolsField f = (LabToolsField) s;
				if (f.isVioInput() || f.isVioOutput()) {
					VioSelectable vio = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(f.getCPtr()));
					if (vio != null) {
						return true;
					}
				}
			} else if (s instanceof VioSelectable) {
				// For a selected core, the project's debug probes are scanned for a VIO probe that
				// resolves to that core; without a probe manager the core never matches.
				ProbeManager m = m_project.getDebugProbeManager();
				if (m != null) {
					for (DebugProbe p : m.getAllProbes()) {
						if (p.isVioInput() || p.isVioOutput()) {
							LabToolsField v = new LabToolsField(p.getCPtr());
							VioSelectable sel = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(v.getCPtr()));
							if (s.equals(sel)) {
								return true;
							}
						}
					}
				}
			}
		}
		// Reached for an empty selection or when nothing in it resolves as above.
		return false;
	}

	@Override
	public void run() {
		DashboardManager hm = wp.getDashboardManager();
		Collection<Selectable> selections = wp.getSelection().getSelectedObjects();
		ArrayList<Selectable> selectionList = new ArrayList<Selectable>();
		for (Selectable s : selections) {
			selectionList.add(s);
		}		
		// Holds fields whose core has no panel on any dashboard; these only trigger the message at
		// the end.
		ArrayList<LabToolsField> unassigned = new ArrayList<LabToolsField>();
		// vioPanelMap keeps the panel found for each core name, and vioProbesMap gathers that
		// panel's fields. Each panel gets its empty list when it is first cached, so the lookups
		// that later add fields never return null.
		HashMap<String,VioProbesTreePanel> vioPanelMap = new HashMap<String,VioProbesTreePanel>();
		HashMap<VioProbesTreePanel,ArrayList<LabToolsField>> vioProbesMap = new HashMap<VioProbesTreePanel,ArrayList<LabToolsField>>();

		for (Selectable s : selectionList) {
			if (s instanceof LabToolsField) {				
				LabToolsField f = (LabToolsField) s;
				// A field with no resolving core is dropped quietly: it goes neither to a panel
				// nor to unassigned.
				VioSelectable vio = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(f.getCPtr()));
				if (vio != null) {
					VioProbesTreePanel probesView = vioPanelMap.get(vio.getName());
					// Only hits are cached, so a core with no panel has its dashboards searched
					// again for each later field of that core.
					if (probesView == null) {
						// look for a dashboard showing this VIO core
						for (HardwareDashboard d : hm.getDashboards()) {
							// The first dashboard in getDashboards order that shows this core
							// wins.
							probesView = d.getVioProbesView(vio.getName());
							if (probesView != null) {
								vioPanelMap.put(vio.getName(), probesView);
								vioProbesMap.put(probesView, new ArrayList<LabToolsField>());
								break;
							}
						}
					}
					if (probesView != null) {
						ArrayList<LabToolsField> fields = vioProbesMap.get(probesView);
						fields.add(f);
					} else {
						unassigned.add(f);
					}
				}
			} else if (s instanceof VioSelectable) {
				// add all of the probes
				VioSelectable vio = (VioSelectable) s;
				// A selected core gets every VIO probe in the project that resolves to it, wrapped
				// as new fields built from the probe handles.
				VioProbesTreePanel v = vioPanelMap.get(vio.getName());
				if (v == null) {
					for (HardwareDashboard d : hm.getDashboards()) {
						v = d.getVioProbesView(vio.getName());
						if (v != null) {
							vioPanelMap.put(vio.getName(), v);
							vioProbesMap.put(v, new ArrayList<LabToolsField>());
							break;
						}
					}
				}

				ProbeManager m = m_project.getDebugProbeManager();
				if (m != null) {
					for (DebugProbe p : m.getAllProbes()) {
						if (p.isVioInput() || p.isVioOutput()) {
							// Nothing removes duplicates, so a probe selected both as a field and
							// through its core is added to the panel's list twice.
							LabToolsField f = new LabToolsField(p.getCPtr());
							Selectable sel = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(f.getCPtr()));
							// A VIO probe that resolves to no core simply does not match the
							// selected core, as in canShow.
							if (s.equals(sel)) {
								if (v != null) {
									ArrayList<LabToolsField> fields = vioProbesMap.get(v);
									fields.add(f);
								} else {
									unassigned.add(f);
								}
							}
						}
					}
				}
			}
		}
		// A core whose panel was found but which matched no probes still gets an addProbes call
		// with an empty list.
		for (Map.Entry<VioProbesTreePanel, ArrayList<LabToolsField>> entry : vioProbesMap.entrySet()) {
			VioProbesTreePanel v = entry.getKey();
			ArrayList<LabToolsField> fields = entry.getValue();
			v.addProbes(fields);
		}

		// One message covers all unassigned fields, and it is shown only after every found panel
		// has been filled.
		if (!unassigned.isEmpty()) {
			String caption = ActionCommand.ADD_PROBES_TO_VIO_WINDOW.getCaption();

			MessageDialogs.showMessage(wp.getTopLevelFrame(),
					"One or more probes could not be added to a VIO window. Please create VIO dashboard windows for the probes.",
					caption, 2);


		}
	}

	@Override
	public String getHandlerName() {
		return "AddProbesToVioWindow";
	}

}
