package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.common.collections.FloatVector;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.InputJitterConstraint;
import ui.data.timing.sdc.InputJitterData;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.utils.collection.HCollectionUtils;

/**
 * Clock constraint built from a SimpleClock and an InputJitterConstraint. Clock properties
 * delegate to simpleClock, jitter properties to jitter.
 */
public class CreateClockConstraint extends BaseConstraint implements InputJitterData, SimpleClockInfo {

	private SimpleClock simpleClock;
	private InputJitterConstraint jitter;

	public CreateClockConstraint() {
	}

	/**
	 * \param template  external delay source data
	 */
	public CreateClockConstraint(ExternalDelayDto template) {
		super(template);
	}

	/**
	 * \param data  Base data to create model from
	 */
	@Override
	public void setBase(ui.data.timing.attribute.model.BaseConstraint data, boolean init) {
		// Base data that does not implement SimpleClockInfo is passed on as null.
		super.setBase((data instanceof SimpleClockInfo)?data:null,init);
	}

	/**
	 * \param object  property model to copy data from
	 */
	@Override
	protected void copyFrom(Constraint object) {
		super.copyFrom(object);
	
		// Both children are created here. Until copyFrom runs, setHandle, setIndex, getIndex,
		// setDirty and every delegating accessor throw NullPointerException.
		simpleClock = new SimpleClock();
		simpleClock.setOwner(CommitState.UNCOMMITTED_NEW);
		simpleClock.setDirty(isDirty());
		simpleClock.setParent(this);
		// The children take the handle and index current at copy time.
		simpleClock.setHandle(getHandle());
		simpleClock.setIndex(super.getIndex());
		
		jitter = new InputJitterConstraint();
		jitter.setOwner(CommitState.UNCOMMITTED_NEW);
		jitter.setDirty(isDirty());
		jitter.setParent(this);
		jitter.setHandle(getHandle());
		jitter.setIndex(super.getIndex());
	}

	@Override
	public void setHandle(long handle) {
		super.setHandle(handle);
		simpleClock.setHandle(getHandle());
		jitter.setHandle(getHandle());
	}

	@Override
	public int getIndex() {

		// Reports the simple clock's index, not the one stored by the base class.
		return simpleClock.getIndex();
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		this.simpleClock.setIndex(super.getIndex());
		jitter.setIndex(super.getIndex());
	}

	@Override
	public String toSdcCommand() {
		// Each argument goes on its own line, and trim drops the final newline. With no jitter the
		// result is one line; with jitter it is the clock line followed by the jitter line.
		String[] properties = getArguments();
		StringBuilder b = new StringBuilder();
		for (String property:properties) {
			b.append(property).append("\n");
		}
		return b.toString().trim();
	}

	@Override
	public String[] getArguments() {
		ArrayList<String> data = new ArrayList<String>();
		data.add(simpleClock.toSdcCommand());
		// A null jitter means no jitter command is emitted.
		if (jitter.getJitter()!=null) {
			data.add(jitter.toSdcCommand());
		}
		return HCollectionUtils.toStringArray(data);
	}	


	@Override
	public Constraint[] getChildConstraints() {
		ArrayList<Constraint> list = new ArrayList<Constraint>();
		list.add(simpleClock);
		// The same rule applies here: the clock always comes first, and the jitter is added only
		// when its value is non-null.
		if (jitter.getJitter()!=null) {
			list.add(jitter);
		}
		int i = 0;
		Constraint[] model = new Constraint[list.size()];
		for (Constraint sample:list) {
			model[i++] = sample;
		}
		return model;
	}

	@Override
	public int getTypeId() {
		return SdcCommand.CREATE_CLOCK.getId();
	}

	/**
	 * \param flag sets source data modified flag
	 */
	@Override
	public boolean setDirty(Object flag) {
		boolean success = super.setDirty(flag);
		simpleClock.setDirty(isDirty());
		// Both children are marked, even when the jitter is not emitted.
		jitter.setDirty(isDirty());
		return success;
	}

	/**
	 * \param value  sets the jitter port and, if accepted, the clock name
	 */
	public boolean checkWaveform(Object value) {
		// The jitter port is set first, and the clock name only if the jitter accepted the value.
		// If the clock then rejects it, the jitter keeps the new port and the result is false.
		boolean success = jitter.setPort(value);
		if (success) {
			success = simpleClock.setName(value);
		}
		return success;
	}

	public boolean checkWaveformFlag(Object b,boolean flyporto) {
		// Same order as checkWaveform: the clock is updated only after the jitter accepts.
		boolean success = jitter.setPort(b,flyporto);
		if (success) {
			success = simpleClock.setName(b,flyporto);
		}
		return success;
	}

	/**
	 * \return clock name
	 */
	public String getClockName() {
		return simpleClock.getName();
	}

	/**
	 * \return port the jitter applies to
	 */
	@Override
	public String getPort() {
		return jitter.getPort();
	}

	public boolean checkPeriod(Object value) {
		// Sets the jitter value; the clock period goes through setPeriod.
		return jitter.setJitter(value);
	}

	public boolean checkPeriodFlag(Object b,boolean flyporto) {
		return jitter.setJitter(b,flyporto);
	}

	/**
	 * \return jitter duration value
	 */
	@Override
	public Double getJitter() {
		return jitter.getJitter();
	}

	public boolean setFrequencyValue(Object value) {
		return simpleClock.setFrequency(value);
	}

	public boolean setFrequency(Object b,boolean flyporto) {
		return simpleClock.setFrequency(b,flyporto);
	}

	public boolean setPeriod(Object value) {
		return simpleClock.setPeriod(value);
	}

	public boolean updatePeriod(Object b,boolean flyporto) {
		return simpleClock.setPeriod(b,flyporto);
	}

	/**
	 * \return clock period property
	 */
	@Override
	public Float getPeriod() {
		return simpleClock.getPeriod();
	}

	/**
	 * \return period value as string
	 */
	@Override
	public String getPeriodString() {
		return simpleClock.getPeriodString();
	}

	/**
	 * \return waveform set value
	 */
	@Override
	public FloatVector getWaveform() {
		return simpleClock.getWaveform();
	}

	/**
	 * \param value  initial rising edge time value
	 */
	public boolean setWaveRise(Object value) {
		return simpleClock.setWaveRise(value);
	}

	public boolean updateWaveRise(Object b,boolean flyporto) {
		return simpleClock.setWaveRise(b,flyporto);
	}

	/**
	 * \return rise edge time value
	 */
	@Override
	public Float getWaveRise() {
		return simpleClock.getWaveRise();
	}

	/**
	 * \return rising edge time value as string
	 */
	@Override
	public String getWaveRiseString() {
		return simpleClock.getWaveRiseString();
	}

	/**
	 * \param value  falling edge time value
	 */
	public boolean setWaveFall(Object value) {
		return simpleClock.setWaveFall(value);
	}

	public boolean updateWaveFall(Object b,boolean flyporto) {
		return simpleClock.setWaveFall(b,flyporto);
	}

	/**
	 * \return falling edge time value
	 */
	@Override
	public Float getWaveFall() {
		return simpleClock.getWaveFall();
	}

	/**
	 * \return falling edge time value as string
	 */
	@Override
	public String getWaveFallString() {
		return simpleClock.getWaveFallString();
	}

	/**
	 * \return jitter duration value as string
	 */
	@Override
	public String getJitterText() {
		return jitter.getJitterText();
	}

	@Override
	public boolean isAdd() {
		return simpleClock.isAdd();
	}

	/**
	 * \return comment string
	 */
	@Override
	public String getComment() {
		return simpleClock.getComment();
	}

	public boolean setAdd(Object value) {
		return simpleClock.setAdd(value);
	}

	public boolean updateAdd(Object b,boolean flyporto) {
		return simpleClock.setAdd(b,flyporto);
	}

	/**
	 * \param value  comment string value
	 */
	public boolean setComment(Object value) {
		return simpleClock.setComment(value);
	}

	public boolean updateComment(Object b,boolean flyporto) {
		return simpleClock.setComment(b,flyporto);
	}

	/**
	 * \param selectable  model to register for selection
	 */
	public void setSelectable(Selectable selectable) {
		simpleClock.setSelectable(selectable);
	}

	/**
	 * \return associated selection model
	 */
	public Selectable getSelectable() {
		return simpleClock.getSelectable();
	}

	/**
	 * \return marked selection flag
	 */
	public boolean isMarked() {
		return simpleClock.isMarked();
	}

	/**
	 * \param marked  marked selection flag
	 */
	public void setMarked(boolean marked) {
		simpleClock.setMarked(marked);
	}
}
