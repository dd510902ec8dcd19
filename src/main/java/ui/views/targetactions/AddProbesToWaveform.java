/*
 * Sends the selected ILA probes and the selected devices to the waveform in one
 * HwCommands.addProbesToWaveform call. Selected devices go in as probe options. A selected probe
 * is sent on its own only when the hardware ILA it resolves to is not among the selected devices.
 * canRun and canShow share one check.
 */
package ui.views.targetactions;

import java.util.Collection;
import java.util.LinkedHashSet;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.data.labtools.ProbeOptions;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class AddProbesToWaveform extends ViewCommand {

	public AddProbesToWaveform(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		return hasWaveformCandidates();
	}

	@Override
	public boolean canShow() {
		return hasWaveformCandidates();
	}

	@Override
	public void run() {
		// The linked set keeps selection order and drops a device that is selected twice.
		LinkedHashSet<DeviceOptions> devs = new LinkedHashSet<DeviceOptions>();
		Collection<Selectable> selections = wp.getSelection().getSelectedObjects();
		for (Selectable s : selections) {
			if (s instanceof DeviceOptions) {
				devs.add((DeviceOptions)s);
			}
		}

		// probes of selected devices are covered by the device entries
		ProbeVector probes = new ProbeVector();
		for (Selectable s : selections) {
			if (s instanceof DebugProbe) {
				DebugProbe p = (DebugProbe)s;
				// Uses the same test as hasWaveformCandidates: an ILA probe that supports data.
				if ((p.isIla()) && (p.supportsData())) {
					if (!devs.contains(LabTools.findHwIla(p))) {
						probes.add(p);
					}
				}
			}
		}

		ProbeOptions options = new ProbeOptions();
		for (DeviceOptions o : devs) {
			options.pushBack(o);
		}

		// With neither probes nor devices, nothing is sent.
		if (probes.size() > 0 || options.size() > 0)
			HwCommands.addProbesToWaveform(probes, options);
	}

	@Override
	public String getHandlerName() {
		return "AddProbesToWaveform";
	}

	/**
	 * Returns true at the first data-capable ILA probe, or at the first selected device that
	 * equals the hardware ILA of any ILA probe in the project; the device path does not check
	 * supportsData.
	 */
	private boolean hasWaveformCandidates() {
		Collection<Selectable> selections = wp.getSelection().getSelectedObjects();
		for (Selectable s : selections) {
			if (s instanceof DebugProbe) {
				if (((DebugProbe)s).isIla() && ((DebugProbe)s).supportsData()) {
					return true;
				}
			}  

			if (s instanceof DeviceOptions) {
				// Without a probe manager a selected device cannot qualify.
				ProbeManager m = m_project.getDebugProbeManager();
				if (m != null) {
					for (DebugProbe p : m.getAllProbes()) {
						if (p.isIla()) {
							if (s.equals(LabTools.findHwIla(p))) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
}
