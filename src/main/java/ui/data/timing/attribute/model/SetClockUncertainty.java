/*
 * Adapts a clock-uncertainty constraint handle to ClockUncertaintyData. The setup/hold sense is
 * combined from two flags once, after the superclass constructor runs, and then cached. The from
 * and to endpoints load through the initFrom and initTo hooks, and the remaining values are read
 * from sconstr_i per call.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ClockUncertaintyData;
import ui.data.timing.sdc.PathType;

public class SetClockUncertainty extends FromToPathConstraint implements ClockUncertaintyData {
		private PathType setupHold;
		
		protected SetClockUncertainty(long cPtr) {
			super(cPtr);
			initSetupHold();
		}

		private void initSetupHold() {
			boolean setup = sconstr_i.SdcSetClockUncertainty_isSetup(m_cPtr);
			boolean hold = sconstr_i.SdcSetClockUncertainty_isHold(m_cPtr);
			// PathType.fromFlags merges the setup and hold flags into the single value that
			// getSense returns.
			this.setupHold = PathType.fromFlags(setup, hold);
		}

		@Override
		protected void initFrom() {
			setEndpoint(true,
						sconstr_i.SdcSetClockUncertainty_getFromStr(m_cPtr),
						sconstr_i.SdcSetClockUncertainty_getRiseFromStr(m_cPtr),
						sconstr_i.SdcSetClockUncertainty_getFallFromStr(m_cPtr));
		}
		
		@Override
		protected void initTo() {
			/** Set "To" if it doesn't exceed our threshold. */
			int maxStrLen = ProjectSettings.getMaxSizePerTimingConstraint();
			// The to endpoint is set only while the string representation is shorter than the
			// project limit, so a constraint at or over that limit keeps no to side.
			if (getStringRepLength() < maxStrLen) {
				setEndpoint(false,
						sconstr_i.SdcSetClockUncertainty_getToStr(m_cPtr),
						sconstr_i.SdcSetClockUncertainty_getRiseToStr(m_cPtr),
						sconstr_i.SdcSetClockUncertainty_getFallToStr(m_cPtr));
			}
		}

		@Override
		public String getLabel() {
			return sconstr_i.SdcSetClockUncertainty_getTypeAsStr(m_cPtr);
		}

		@Override
		public PathType getSense() {
			return setupHold;
		}

		@Override
		public Float getUncertainty() {
			return sconstr_i.SdcSetClockUncertainty_getUncertainty(m_cPtr);
		}

		@Override
		public String getClockName() {
			return sconstr_i.SdcSetClockUncertainty_getObjStr(m_cPtr);
		}
	}
