package ui.data.timing.sdc;

/**
 * View of bus skew fields used when copying from or comparing with a base.
 */
public interface BusSkewView extends FlagView {

	public PathType getBusMode();

	public RiseFallMode getSense();

	public Float getSkew();
}
