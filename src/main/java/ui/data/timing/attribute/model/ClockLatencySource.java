/*
 * Adapts a clock-latency constraint handle to ClockLatencyInfo. The edge, min/max and early/late
 * modes are each built from a pair of boolean flags once in the constructor and then cached. Clock
 * name, source flag, delay and object text are read from sconstr_i on every call.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ClockLatencyInfo;
import ui.data.timing.sdc.EarlyLateMode;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.RiseFallMode;

public class ClockLatencySource extends BaseConstraint implements ClockLatencyInfo {
	/**
	 * Set once by the constructor, like minMax and earlyLate, and not refreshed afterwards.
	 */
	private RiseFallMode edge;
	private MinMaxMode minMax;
	private EarlyLateMode earlyLate;
	
	protected ClockLatencySource(long cPtr) {
		super(cPtr);
		initEdge();
		initMinMax();
		initEarlyLate();
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetClockLatency_getTypeAsStr(m_cPtr);
	}

	private void initEdge() {
		boolean rise = sconstr_i.SdcSetClockLatency_isRise(m_cPtr);
		boolean fall = sconstr_i.SdcSetClockLatency_isFall(m_cPtr);
		// RiseFallMode.fromFlags combines the rise and fall flags into one mode, so callers never
		// see the raw pair.
		this.edge = RiseFallMode.fromFlags(rise, fall);
	}

	private void initMinMax() {
		boolean min = sconstr_i.SdcSetClockLatency_isMin(m_cPtr);
		boolean max = sconstr_i.SdcSetClockLatency_isMax(m_cPtr);
		this.minMax = MinMaxMode.fromFlags(min, max);
	}

	private void initEarlyLate() {
		boolean early = sconstr_i.SdcSetClockLatency_isEarly(m_cPtr);
		boolean late = sconstr_i.SdcSetClockLatency_isLate(m_cPtr);
		this.earlyLate = EarlyLateMode.fromFlags(early, late);
	}

	@Override
	public String getClockName() {
		return sconstr_i.SdcSetClockLatency_getAsscociatedClocksStr(m_cPtr);
	}
	
	@Override
	public RiseFallMode getLatencyType() {
		return edge;
	}

	@Override
	public MinMaxMode getLatencyMode() {
		return minMax;
	}

	@Override
	public boolean isSourceLatency() {
		return sconstr_i.SdcSetClockLatency_isSource(m_cPtr);
	}

	@Override
	public EarlyLateMode getLatencyRange() {
		return earlyLate;
	}

	@Override
	public Float getLatencyValue() {
		// Unlike the cached modes, the delay is read from the handle on each call.
		return sconstr_i.SdcSetClockLatency_getDelay(m_cPtr);
	}

	@Override
	public String getSecondValue() {
		return sconstr_i.SdcSetClockLatency_getObjsStr(m_cPtr);
	}
}
