package ui.data.timing.sdc;

import ui.data.Selectable;
import ui.data.common.collections.FloatVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SimpleClockSpec;
import ui.utils.Strings;

/**
 * Defines an SDC create_clock command.
 */
public class SimpleClock extends BaseConstraint implements SimpleClockInfo
{
    private String name;

    private String source;

    private Float period;

    private Float waveRise;
    private Float waveFall;

    private boolean add;

    private String comment;

    private Selectable selectable;
    private boolean marked;

    private java.util.ArrayList consumers = new java.util.ArrayList();


    /**
     * Constructor.
     */
    public SimpleClock() { super(); }


    /**
     * Constructor, takes a specification.
     *
     * @param spec the specification
     */
    public SimpleClock(SimpleClockSpec spec)
    {
        super(spec);
    }


    /**
     * Sets this as a tracked object, using the provided specification as the base specification and indicating
     * whether or not to immediately commit the specification's data.
     *
     * @param base the base specification (SimpleClockInfo)
     * @param commit whether or not to immediately commit the specification's data
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean commit)
    {
        // A base that is not a SimpleClockInfo is passed on as null. The setters cast base to
        // SimpleClockInfo, so a base of another type must never be stored.
        super.setBase((base instanceof SimpleClockInfo) ? base : null, commit);
    }


    /**
     * Copies the constraint's data from the given source. Fields are reset when the source is not a
     * {@link SimpleClockInfo}.
     *
     * @param source the source Constraint
     */
    @Override
    protected void copyFrom(Constraint source)
    {
        // The superclass copies its own state first. The clock fields are then set below.
        super.copyFrom(source);

        // Every field starts at its empty value. A null source or a source of another type
        // therefore clears this clock rather than leaving old values in place.
        String name = null;
        String sourceName = null;
        Float period = null;
        Float waveRise = null;
        Float waveFall = null;
        boolean add = false;
        String comment = null;

        if(source != null && source instanceof SimpleClockInfo)
        {
            // If the Constraint is of the same type, copy over the data
            SimpleClockInfo sc = (SimpleClockInfo)source;

            name = sc.getName();
            // The source name is read through getLabel, because getLabel returns the source field
            // in this class.
            sourceName = sc.getLabel();
            period = sc.getPeriod();
            waveRise = sc.getWaveRise();
            waveFall = sc.getWaveFall();
            add = sc.isAdd();
            comment = sc.getComment();
        }

        // The plain setters are used with validityCheck false, so copying never changes the commit
        // state. The setters also return false while isValid() is true, so in that case the copy
        // leaves these fields as they are.
        setName(name);
        setSourceName(sourceName);
        setPeriod(period);
        setWaveRise(waveRise);
        setWaveFall(waveFall);
        setAdd(add);
        setComment(comment);
    }


    /**
     * Gets the name of this object (user-friendly text sometimes used in display).
     * In this class, this is the same as the source name.
     *
     * @return the name of this object
     */
    @Override
    public String getLabel()
    {
        // This returns the raw field, so it can be null. Unlike getName, it is not mapped to an
        // empty string.
        return source;
    }

    /**
     * Sets the source name.
     *
     * @param source the source name to set
     */
    public void setSourceName(String source)
    {
        this.source = source;
    }


    /**
     * Returns the SDC representation of this object
     *
     * @return the SDC representation of this object
     */
    @Override
    public String toSdcCommand()
    {
        // Check which style of command we need
        Float period = getPeriod();

        // A null period selects the second native writer, which is given an empty string in place
        // of the period. Every other argument is the same for both writers.
        return (null != period) ?
            // period specified, use this
            sconstr_i.SdcCreateClock_writeStr__SWIG_0(period, getName(), getWaveform().getCPtr(), isAdd(), getComment())
        :
            // no period specified
            sconstr_i.SdcCreateClock_writeStr__SWIG_1("", getName(), getWaveform().getCPtr(), isAdd(), getComment());
    }


    /**
     * Returns the type identifier of this class
     *
     * @return the type identifier of this class
     */
    @Override
    public int getTypeId()
    {
        return SdcCommand.CREATE_CLOCK.getId();
    }


    /**
     * Gets the name of the clock
     *
     * @return the name of the clock
     */
    @Override
    public String getName()
    {
        // A name that fails Strings.isValid, null included, is reported as an empty string. The
        // native writer therefore never receives null.
        return Strings.isValid(name) ? name : "";
    }


    /**
     * Gets the clock period
     *
     * @return the clock period
     */
    @Override
    public Float getPeriod()
    {
        return period;
    }


    /**
     * Gets the clock period as a string
     *
     * @return the clock period as a string
     */
    @Override
    public String getPeriodString()
    {
        // Get the period
        Float period = getPeriod();

        // Return the period as a string
        return (null == period) ? null : String.valueOf(period);
    }


    /**
     * Gets the waveform
     *
     * @return the waveform as a FloatVector object
     */
    @Override
    public FloatVector getWaveform()
    {
        // Default value
        FloatVector waveform = new FloatVector();

        // With both values set, the waveform is [rise, fall], for example [0, 5].
        if (waveRise != null && waveFall != null)
        {
            // Both optional arguments specified
            waveform.add(waveRise);
            waveform.add(waveFall);
        }
        else if (waveRise != null)
        {
            // Positive only specified
            waveform.add(waveRise);
            // With only the rise set, the second entry is the period, or the rise again when the
            // period is null. A rise of 2 with a period of 10 gives [2, 10]. A rise of 2 with no
            // period gives [2, 2].
            waveform.add(period != null ? period : waveRise);
        }
        else if (waveFall != null)
        {
            // negative phase only specified
            waveform.add(0f);
            // With only the fall set, the first entry is fixed at 0. A fall of 4 gives [0, 4].
            waveform.add(waveFall);
        }

        // When neither value is set, the vector is empty.
        return waveform;
    }


    /**
     * Gets the wave rise
     *
     * @return the wave rise
     */
    @Override
    public Float getWaveRise()
    {
        return waveRise;
    }


    /**
     * Gets the wave rise as a string
     *
     * @return the wave rise as a string
     */
    @Override
    public String getWaveRiseString()
    {
        // Get the wave rise
        Float rise = getWaveRise();

        // Return the wave rise as a string
        return (null == rise) ? null : String.valueOf(rise);
    }


    /**
     * Gets the wave fall
     *
     * @return the wave fall
     */
    @Override
    public Float getWaveFall()
    {
        return waveFall;
    }


    /**
     * Gets the wave fall as a string
     *
     * @return the wave fall as a string
     */
    @Override
    public String getWaveFallString()
    {
        // Get the wave fall
        Float fall = getWaveFall();

        // Return the wave fall as a string
        return (null == fall) ? null : String.valueOf(fall);
    }


    /**
     * Gets the add flag
     *
     * @return the add flag
     */
    @Override
    public boolean isAdd()
    {
        return add;
    }


    /**
     * Gets the comment
     *
     * @return the comment
     */
    @Override
    public String getComment()
    {
        // A comment that fails Strings.isValid is reported as an empty string, never null.
        return Strings.isValid(comment) ? comment : "";
    }


    /**
     * Sets the clock name
     *
     * @param value the clock name
     *
     * @return true if the name has changed
     */
    public boolean setName(Object value)
    {
        return setName(value, false);
    }

    /**
     * Sets the clock name
     *
     * @param value the clock name
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the name has changed
     */
    public boolean setName(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            // Every setter in this class makes no change and returns false while isValid() returns
            // true.
            return false;
        }

        // Extract the name
        String newValue = (null == value) ? null : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(name, newValue, true))
        {
            // The third argument true is also passed in setComment's base check, but not in this
            // class's other name comparison at 369. Keep these arguments as they are when editing
            // either place.
            return false;
        }


        // Set the new name
        name = newValue;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            // Any real change to a committed, unmodified clock marks it as modified.
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                // The state goes back to unmodified only when this one field matches the base.
                // Other fields that still differ are not examined.
                if(Strings.isEqual(name, ((SimpleClockInfo)base).getName()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        // A true result means the field really changed. A value equal to the current one returns
        // false above and leaves the state alone.
        return true;
    }

    /**
     * Sets the clock frequency
     *
     * @param value the clock frequency
     *
     * @return true if the period has changed
     */
    public boolean setFrequency(Object value)
    {
        return setFrequency(value, false);
    }

    /**
     * Sets the clock frequency
     *
     * @param value the clock frequency
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the period has changed
     */
    public boolean setFrequency(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the frequency
        Float frequency;
        try
        {
            // An unparseable frequency string is treated the same as null, which clears the
            // period.
            frequency = (null == value) ? null : Float.valueOf(value.toString());
        }
        catch(NumberFormatException e)
        {
            frequency = null;
        }

        // Convert the frequency to a clock period (a zero frequency gives a zero period)
        Float newPeriod = (null == frequency) ? null : (frequency == 0 ? 0 : 1 / frequency);

        // Check if the data is equal
        if(ConstraintEquality.isEqualFloat(period, newPeriod))
        {
            // The comparison is against the derived period, not the frequency. Two frequencies
            // that give an equal period count as no change.
            return false;
        }


        // Set the new clock period
        period = newPeriod;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                // The base is compared by period, because a frequency is never stored.
                if(ConstraintEquality.isEqualFloat(period, ((SimpleClockInfo)base).getPeriod()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the clock period
     *
     * @param value the clock period
     *
     * @return true if the period has changed
     */
    public boolean setPeriod(Object value)
    {
        return setPeriod(value, false);
    }

    /**
     * Sets the clock period
     *
     * @param value the clock period
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the period has changed
     */
    public boolean setPeriod(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the period
        Float period;
        try
        {
            // Non-numeric text is treated as null, so a bad entry clears the period silently.
            period = (null == value) ? null : Float.valueOf(value.toString());
        }
        catch(NumberFormatException e)
        {
            period = null;
        }

        // Check if the data is equal
        if(ConstraintEquality.isEqualFloat(this.period, period))
        {
            return false;
        }


        // Set the new period
        this.period = period;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                // The local period was just assigned to the field, so this compares the new value
                // with the base.
                if(ConstraintEquality.isEqualFloat(period, ((SimpleClockInfo)base).getPeriod()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the wave rise
     *
     * @param value the wave rise
     *
     * @return true if the wave rise has changed
     */
    public boolean setWaveRise(Object value)
    {
        return setWaveRise(value, false);
    }

    /**
     * Sets the wave rise
     *
     * @param value the wave rise
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the wave rise has changed
     */
    public boolean setWaveRise(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the wave rise
        Float waveRise;
        try
        {
            // Non-numeric text clears the rise, which changes what getWaveform produces.
            waveRise = (null == value) ? null : Float.valueOf(value.toString());
        }
        catch(NumberFormatException e)
        {
            waveRise = null;
        }

        // Check if the data is equal
        if(ConstraintEquality.isEqualFloat(this.waveRise, waveRise))
        {
            return false;
        }


        // Set the new wave rise
        this.waveRise = waveRise;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(ConstraintEquality.isEqualFloat(waveRise, ((SimpleClockInfo)base).getWaveRise()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the wave fall
     *
     * @param value the wave fall
     *
     * @return true if the wave fall has changed
     */
    public boolean setWaveFall(Object value)
    {
        return setWaveFall(value, false);
    }

    /**
     * Sets the wave fall
     *
     * @param value the wave fall
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the wave fall has changed
     */
    public boolean setWaveFall(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the wave fall
        Float waveFall;
        try
        {
            // Non-numeric text clears the fall.
            waveFall = (null == value) ? null : Float.valueOf(value.toString());
        }
        catch(NumberFormatException e)
        {
            waveFall = null;
        }

        // Check if the data is equal
        if(ConstraintEquality.isEqualFloat(this.waveFall, waveFall))
        {
            return false;
        }


        // Set the new wave fall
        this.waveFall = waveFall;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(ConstraintEquality.isEqualFloat(waveFall, ((SimpleClockInfo)base).getWaveFall()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the add flag state
     *
     * @param value the add flag
     *
     * @return true if the add flag has changed
     */
    public boolean setAdd(Object value)
    {
        return setAdd(value, false);
    }

    /**
     * Sets the add flag state
     *
     * @param value the add flag
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the add flag has changed
     */
    public boolean setAdd(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the add flag
        boolean add = (null == value) ? false : Boolean.parseBoolean(value.toString());

        // If the data is the same, abort
        if(this.add == add)
        {
            return false;
        }


        // Set the new add flag
        this.add = add;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(this.add == ((SimpleClockInfo)base).isAdd())
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the comment
     *
     * @param value the comment
     *
     * @return true if the comment has changed
     */
    public boolean setComment(Object value)
    {
        return setComment(value, false);
    }

    /**
     * Sets the comment
     *
     * @param value the comment
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the comment has changed
     */
    public boolean setComment(Object value, boolean validityCheck)
    {
        // If data cannot be changed, abort
        if(isValid())
        {
            return false;
        }

        // Extract the comment
        String comment = (null == value) ? null : value.toString();

        // Check if the data is equal
        if(Strings.isEqual(this.comment, comment))
        {
            return false;
        }


        // Set the new comment
        this.comment = comment;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                // The base check passes true as the third argument, while the change test above
                // does not. A value can therefore count as changed and still restore the
                // unmodified state.
                if(Strings.isEqual(this.comment, ((SimpleClockInfo)base).getComment(), true))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the {@link ui.data.Selectable} object that this clock is associated with.
     *
     * @param selectable the Selectable
     */
    public void setSelectable(Selectable selectable)
    {
        // The selectable and the mark are not copied by copyFrom and do not affect the commit
        // state.
        this.selectable = selectable;
    }

    /**
     * Returns the {@link ui.data.Selectable} object that this clock is associated with.
     *
     * @return the Selectable
     */
    public Selectable getSelectable()
    {
        return selectable;
    }


    /**
     * Registers a constraint that takes this clock, such as an I/O delay; each one is registered
     * once.
     *
     * @param consumer the constraint
     */
    public void addConsumer(Constraint consumer)
    {
        if (!consumers.contains(consumer))
            consumers.add(consumer);
    }


    /**
     * Returns if this object is marked.
     *
     * @return if this object is marked
     */
    public boolean isMarked()
    {
        return marked;
    }

    /**
     * Sets if this object is marked.
     */
    public void setMarked(boolean value)
    {
        marked = value;
    }
}
