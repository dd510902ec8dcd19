package ui.utils.jide;

import com.jidesoft.chart.model.DefaultChartModel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Strings;

/**
 * Base class for models implementing <code>ChartModel</code>, using the jidesoft chart library.
 */
public class ChartModelBase extends DefaultChartModel implements ResourceHolder
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	private HResource resource;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Constructs the chart model.
	 *
	 * @param parent the parent object.
	 * @param res the resources identifying this object.
	 */
	public ChartModelBase( Object parent, HResource res )
		{
		super( parent );

		// Going through setResource lets the constructor derive the name as well.
		setResource( res );
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HResource getResource()
		{
		return resource;
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setResource( HResource resource )
		{
		this.resource = resource;
		// The resource's enum name becomes the model name only when no valid name is set. An
		// existing name is kept, and a null resource leaves the name alone.
		if( ( this.resource != null ) && !Strings.isValid( getName() ) )
			setName( this.resource.getEnumName() );
		}

	/**
	 * Delegates to the superclass implementation.
	 */
	@Override
	public int hashCode()
		{
		// Equality and hashing stay those of DefaultChartModel. Keep both methods in step if
		// either one changes.
		return super.hashCode();
		}

	/**
	 * Delegates to the superclass implementation.
	 */
	@Override
	public boolean equals( Object o )
		{
		return super.equals( o );
		}
	}
