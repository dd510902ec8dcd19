package ui.data.timing.sdc;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.GeneratedClockSpec;
import ui.utils.Strings;

/**
 * Defines an SDC create_generated_clock command.
 */
public class GeneratedClock extends BaseConstraint implements GeneratedClockInfo
{
    private String name;

    private String source;

    private String masterClock;

    private String sourcePin;

    private Integer divideBy;

    private Integer multiplyBy;

    private Float dutyCycle;

    private String edges;

    private String edgeTimes;

    private boolean combinational;
    private boolean invert;
    private boolean add;

    private String masterPin;

    private String comment;

    private Selectable selectable;

    private Selectable masterObject;


    /**
     * Constructor.
     */
    public GeneratedClock() { super(); }


    /**
     * Constructor, takes a specification.
     *
     * @param spec the specification
     */
    public GeneratedClock(GeneratedClockSpec spec)
    {
        super(spec);
    }


    /**
     * Sets this as a tracked object, using the provided specification as the base specification and indicating
     * whether or not to immediately commit the specification's data.
     *
     * @param base the base specification (GeneratedClockInfo)
     * @param commit whether or not to immediately commit the specification's data
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean commit)
    {
        // A base that is not a GeneratedClockInfo is stored as null, because every setter casts
        // base to GeneratedClockInfo.
        super.setBase((base instanceof GeneratedClockInfo) ? base : null, commit);
    }


    /**
     * Copies the constraint's data from the given source. Fields are reset when the source is not a
     * {@link GeneratedClockInfo}.
     *
     * @param source the source Constraint
     */
    @Override
    protected void copyFrom(Constraint source)
    {
        super.copyFrom(source);

        // A source that is null or of another type resets every copied field to empty or false.
        // The master clock and the two Selectable references are not touched by a copy.
        String name = null;
        String sourceName = null;
        String sourcePin = null;
        ArrayList edges = null;
        ArrayList edgeTimes = null;
        Integer divideBy = null;
        Integer multiplyBy = null;
        boolean combinational = false;
        Float dutyCycle = null;
        boolean invert = false;
        boolean add = false;
        String masterPin = null;
        String comment = null;

        if(source != null && source instanceof GeneratedClockInfo)
        {
            // If the Constraint is of the same type, copy over the data
            GeneratedClockInfo ge = (GeneratedClockInfo)source;

            name = ge.getName();
            sourceName = ge.getLabel();
            sourcePin = ge.getSourcePin();
            // Edges are copied as parsed lists and formatted again by setEdges, so the text stored
            // here follows EdgeUtils formatting rather than the source's raw text.
            edges = ge.getEdges();
            edgeTimes = ge.getEdgeTimes();
            divideBy = ge.getDivideBy();
            multiplyBy = ge.getMultiplyBy();
            combinational = ge.isCombinational();
            dutyCycle = ge.getDutyCycle();
            invert = ge.isInvert();
            add = ge.isAdd();
            masterPin = ge.getMasterPin();
            comment = ge.getComment();
        }

        // The setters are called without validityCheck, so the commit state is not changed by a
        // copy.
        setName(name);
        setSourceName(sourceName);
        setSourcePin(sourcePin);
        setEdges(edges);
        setEdgeTimes(edgeTimes);
        setDivideBy(divideBy);
        setMultiplyBy(multiplyBy);
        setCombinational(combinational);
        setDutyCycle(dutyCycle);
        setInvert(invert);
        setAdd(add);
        setMasterPin(masterPin);
        setComment(comment, false);
    }


    /**
     * Gets the name of this object (user-friendly text sometimes used in display).
     * In this class, the source name.
     *
     * @return the name of this object
     */
    @Override
    public String getLabel()
    {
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
        // The multiplier is written when it is above 1, or when it equals 1 and there is no
        // divider. A multiplier of 2 is written. A multiplier of 1 with no divider is written as
        // 1. A multiplier of 1 with a divider of 4 is dropped.
        boolean multiplyByFlag = (((null != multiplyBy) && ((multiplyBy > 1) || ((multiplyBy == 1) && (null == divideBy)))));
        String multiplyByStr = multiplyByFlag ? String.valueOf(multiplyBy) : "";
        // A duty cycle is written only when there is no multiplier in the command, the divider is
        // at least 1, and the duty cycle is set and differs from 50. A divider of 2 with a duty
        // cycle of 40 writes both values. A duty cycle of 50 is never written.
        boolean dutyCycleFlag = (!multiplyByFlag && (null != divideBy) && (divideBy >= 1) && (null != dutyCycle) && (dutyCycle != 50));
        // The divider is written when it is above 1, when a duty cycle is written, or when no
        // multiplier is written. A multiplier of 3 with a divider of 1 leaves out the divider. A
        // multiplier of 2 with a divider of 4 writes both.
        boolean divideByFlag = ((null != divideBy) && ((divideBy > 1) || dutyCycleFlag || !multiplyByFlag));
        String divideByStr = divideByFlag ? String.valueOf(divideBy) : "";
        // Every string argument comes from a getter that maps invalid text to an empty string, so
        // the native writer is not passed null for these.
        return sconstr_i.SdcCreateGeneratedClock_writeStr(getName(), getSourcePin(),
                multiplyByFlag, multiplyByStr, divideByFlag, divideByStr, getEdgesString(), getEdgeTimesString(),
                dutyCycleFlag ? String.valueOf(dutyCycle) : "", combinational, invert, add, getMasterPin(), getComment());
    }


    /**
     * Returns the type identifier of this class
     *
     * @return the type identifier of this class
     */
    @Override
    public int getTypeId()
    {
        return SdcCommand.CREATE_GENERATED_CLOCK.getId();
    }


    /**
     * Gets the master clock
     *
     * @return the master clock
     */
    public String getMasterClock()
    {
        // A master clock that fails Strings.isValid is reported as an empty string.
        return Strings.isValid(masterClock) ? masterClock : "";
    }


    /**
     * Gets the name of the clock
     *
     * @return the name of the clock
     */
    @Override
    public String getName()
    {
        return Strings.isValid(name) ? name : "";
    }



    /**
     * Gets the source pin
     *
     * @return the source pin
     */
    @Override
    public String getSourcePin()
    {
        return Strings.isValid(sourcePin) ? sourcePin : "";
    }


    /**
     * Gets the multiplier
     *
     * @return the multiplier
     */
    @Override
    public Integer getMultiplyBy()
    {
        return multiplyBy;
    }

    /**
     * Gets the multiplier as a string
     *
     * @return the multiplier as a string
     */
    public String getMultiplyByString()
    {
        // Get the multiplier
        Integer multiplyBy = getMultiplyBy();

        // Return the multiplier as a string
        return (null == multiplyBy) ? null : String.valueOf(multiplyBy);
    }


    /**
     * Gets the divider
     *
     * @return the divider
     */
    @Override
    public Integer getDivideBy()
    {
        return divideBy;
    }


    /**
     * Gets the duty cycle
     *
     * @return the duty cycle
     */
    @Override
    public Float getDutyCycle()
    {
        return dutyCycle;
    }

    /**
     * Gets the duty cycle as a string
     *
     * @return the duty cycle as a string
     */
    public String getDutyCycleString()
    {
        // Get the duty cycle
        Float dutyCycle = getDutyCycle();

        // Return the duty cycle as a string
        return (null == dutyCycle) ? null : String.valueOf(dutyCycle);
    }


    /**
     * Gets the edges
     *
     * @return the edges
     */
    @Override
    public ArrayList getEdges()
    {
        // The stored text is parsed again on every call, so callers get a fresh list each time.
        return EdgeUtils.parseIntList(edges);
    }

    /**
     * Gets the edges as a vector
     *
     * @return the edges as a vector, or null if there are none
     */
    @Override
    public IntVector getEdgesObject()
    {
        // Default value
        IntVector edges = null;

        // Get edges
        ArrayList list = getEdges();
        // A null or empty list gives null, not an empty vector.
        if (list != null && list.size() > 0)
        {
            // Initialize edges vector
            edges = new IntVector();

            // Add items
            Integer item;
            for (Object o : list)
            {
                // Every element must be an Integer, or this cast throws ClassCastException.
                item = (Integer) o;
                edges.add(item);
            }
        }

        // Return the edges as a vector
        return edges;
    }

    /**
     * Gets the edges as a string
     *
     * @return the edges as a string
     */
    @Override
    public String getEdgesString()
    {
        // This returns the stored text, not the parsed list, and that text is what the base checks
        // compare.
        return Strings.isValid(edges) ? edges : "";
    }


    /**
     * Gets the edge times
     *
     * @return the edgeTimes
     */
    @Override
    public ArrayList getEdgeTimes()
    {
        return EdgeUtils.parseFloatList(edgeTimes);
    }

    /**
     * Gets the edge times as a vector
     *
     * @return the edge times as a vector, or null if there are none
     */
    @Override
    public FloatVector getEdgeTimesObject()
    {
        // Default value
        FloatVector edgeTimes = null;

        // Get edge times
        ArrayList list = getEdgeTimes();
        // A null or empty list gives null, not an empty vector.
        if (list != null && list.size() > 0)
        {
            // Initialize edge times vector
            edgeTimes = new FloatVector();

            // Add items
            Float item;
            for (Object o : list)
            {
                // Every element must be a Float, or this cast throws ClassCastException.
                item = (Float) o;
                edgeTimes.add(item);
            }
        }

        // Return the edge times as a vector
        return edgeTimes;
    }

    /**
     * Gets the edge times as a string
     *
     * @return the edge times as a string
     */
    @Override
    public String getEdgeTimesString()
    {
        return Strings.isValid(edgeTimes) ? edgeTimes : "";
    }


    /**
     * Gets the combinational state
     *
     * @return the combinational state
     */
    @Override
    public boolean isCombinational()
    {
        return combinational;
    }


    /**
     * Gets the invert pin state
     *
     * @return the invert pin state
     */
    @Override
    public boolean isInvert()
    {
        return invert;
    }


    /**
     * Gets the add state
     *
     * @return the add state
     */
    @Override
    public boolean isAdd()
    {
        return add;
    }


    /**
     * Gets the master pin
     *
     * @return the master pin
     */
    @Override
    public String getMasterPin()
    {
        return Strings.isValid(masterPin) ? masterPin : "";
    }


    /**
     * Gets the comment
     *
     * @return the comment
     */
    @Override
    public String getComment()
    {
        return Strings.isValid(comment) ? comment : "";
    }


    /**
     * Sets the master clock
     *
     * @param value the master clock
     *
     * @return true if the master clock has changed
     */
    public boolean setMasterClock(Object value)
    {
        // Extract the masterClock
        String masterClock = (null == value) ? "" : value.toString();

        // Check if the data is the same
        if (Strings.isEqual(this.masterClock, masterClock))
        {
            // Setters in this class have no isValid guard. They update the value whatever isValid
            // returns.
            return false;
        }

        // Set the master clock
        this.masterClock = masterClock;

        return true;
    }


    /**
     * Sets the clock name
     *
     * @param value the clock name
     *
     * @return true if the clock name has changed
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
     * @return true if the clock name has changed
     */
    public boolean setName(Object value, boolean validityCheck)
    {
        // Extract the name
        String name = (null == value) ? "" : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(this.name, name))
        {
            return false;
        }


        // Set the new name
        this.name = name;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                // The state goes back to unmodified only when this field matches the base. Other
                // fields are not examined.
                if(Strings.isEqual(this.name, ((GeneratedClockInfo)base).getName()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the source pin
     *
     * @param value the source pin
     *
     * @return true if the source pin has changed
     */
    public boolean setSourcePin(Object value)
    {
        return setSourcePin(value, false);
    }

    /**
     * Sets the source pin
     *
     * @param value the source pin
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the source pin has changed
     */
    public boolean setSourcePin(Object value, boolean validityCheck)
    {
        // Extract the source pin
        String sourcePin = (null == value) ? "" : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(this.sourcePin, sourcePin))
        {
            return false;
        }


        // Set the new source pin
        this.sourcePin = sourcePin;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.sourcePin, ((GeneratedClockInfo)base).getSourcePin()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the edges
     *
     * @param value the edges (array list)
     *
     * @return true if the edges have changed
     */
    public boolean setEdges(ArrayList value)
    {
        return setEdges(value, false);
    }

    /**
     * Sets the edges
     *
     * @param value the edges (array list)
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the edges have changed
     */
    public boolean setEdges(ArrayList value, boolean validityCheck)
    {
        // Extract the edges
        String edges = EdgeUtils.formatIntCollection(value);

        // Check if the data is the same
        if(Strings.isEqual(this.edges, edges))
        {
            return false;
        }


        // Set the new edges
        this.edges = edges;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.edges, ((GeneratedClockInfo)base).getEdgesString()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the edges
     *
     * @param value the edges (string)
     *
     * @return true if the edges have changed
     */
    public boolean setEdgesString(Object value)
    {
        return setEdgesString(value, false);
    }

    /**
     * Sets the edges
     *
     * @param value the edges (string)
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the edges have changed
     */
    public boolean setEdgesString(Object value, boolean validityCheck)
    {
        // Extract the edges
        String edges = (null == value) ? null : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(this.edges, edges))
        {
            return false;
        }


        // Set the new edges
        this.edges = edges;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.edges, ((GeneratedClockInfo)base).getEdgesString()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the edge times
     *
     * @param value the edge times (array list)
     *
     * @return true if the edge times have changed
     */
    public boolean setEdgeTimes(ArrayList value)
    {
        return setEdgeTimes(value, false);
    }

    /**
     * Sets the edge times
     *
     * @param value the edge times (array list)
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the edge times have changed
     */
    public boolean setEdgeTimes(ArrayList value, boolean validityCheck)
    {
        // Extract the edge times
        String edgeTimes = EdgeUtils.formatFloatCollection(value);

        // Check if the data is the same
        if(Strings.isEqual(this.edgeTimes, edgeTimes))
        {
            return false;
        }


        // Set the new edge times
        this.edgeTimes = edgeTimes;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.edgeTimes, ((GeneratedClockInfo)base).getEdgeTimesString()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }

    /**
     * Sets the edge times
     *
     * @param value the edge times (string)
     *
     * @return true if the edge times have changed
     */
    public boolean setEdgeTimesString(Object value)
    {
        return setEdgeTimesString(value, false);
    }

    /**
     * Sets the edge times
     *
     * @param value the edge times (string)
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the edge times have changed
     */
    public boolean setEdgeTimesString(Object value, boolean validityCheck)
    {
        // Extract the edge times
        String edgeTimes = (null == value) ? null : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(this.edgeTimes, edgeTimes))
        {
            return false;
        }


        // Set the new edge times
        this.edgeTimes = edgeTimes;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.edgeTimes, ((GeneratedClockInfo)base).getEdgeTimesString()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the divider
     *
     * @param value the divider
     *
     * @return true if the divider has changed
     */
    public boolean setDivideBy(Object value)
    {
        return setDivideBy(value, false);
    }

    /**
     * Sets the divider
     *
     * @param value the divider
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the divider has changed
     */
    public boolean setDivideBy(Object value, boolean validityCheck)
    {
        // Extract the divider
        Integer divideBy;
        try
        {
            // Text that is not an integer, such as "2.5", clears the divider instead of throwing.
            divideBy = (null == value) ? null : Integer.parseInt(value.toString());
        }
        catch(NumberFormatException e)
        {
            divideBy = null;
        }

        // Check if the data is the same
        if(ConstraintEquality.isEqualInteger(this.divideBy, divideBy))
        {
            return false;
        }


        // Set the new state
        this.divideBy = divideBy;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(ConstraintEquality.isEqualInteger(this.divideBy, ((GeneratedClockInfo)base).getDivideBy()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the multiplier
     *
     * @param value the multiplier
     *
     * @return true if the multiplier has changed
     */
    public boolean setMultiplyBy(Object value)
    {
        return setMultiplyBy(value, false);
    }

    /**
     * Sets the multiplier
     *
     * @param value the multiplier
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the multiplier has changed
     */
    public boolean setMultiplyBy(Object value, boolean validityCheck)
    {
        // Extract the multiplier
        Integer multiplyBy;
        try
        {
            // Text that is not an integer clears the multiplier instead of throwing.
            multiplyBy = (null == value) ? null : Integer.parseInt(value.toString());
        }
        catch(NumberFormatException e)
        {
            multiplyBy = null;
        }

        // Check if the data is the same
        if(ConstraintEquality.isEqualInteger(this.multiplyBy, multiplyBy))
        {
            return false;
        }


        // Set the new state
        this.multiplyBy = multiplyBy;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(ConstraintEquality.isEqualInteger(this.multiplyBy, ((GeneratedClockInfo)base).getMultiplyBy()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the combinational flag
     *
     * @param value the combinational flag
     *
     * @return true if the combinational flag has changed
     */
    public boolean setCombinational(Object value)
    {
        return setCombinational(value, false);
    }

    /**
     * Sets the combinational flag
     *
     * @param value the combinational flag
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the combinational flag has changed
     */
    public boolean setCombinational(Object value, boolean validityCheck)
    {
        // Extract the combinational value
        boolean combinational = (null == value) ? false : Boolean.parseBoolean(value.toString());

        // If the data is the same, abort
        if(this.combinational == combinational)
        {
            return false;
        }


        // Set the new state
        this.combinational = combinational;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(this.combinational == ((GeneratedClockInfo)base).isCombinational())
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the duty cycle
     *
     * @param value the duty cycle
     *
     * @return true if the duty cycle has changed
     */
    public boolean setDutyCycle(Object value)
    {
        return setDutyCycle(value, false);
    }

    /**
     * Sets the duty cycle
     *
     * @param value the duty cycle
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the duty cycle has changed
     */
    public boolean setDutyCycle(Object value, boolean validityCheck)
    {
        // Extract the duty cycle
        Float dutyCycle;
        try
        {
            // Non-numeric text clears the duty cycle, and a cleared duty cycle is never written in
            // the command.
            dutyCycle = (null == value) ? null : Float.parseFloat(value.toString());
        }
        catch(NumberFormatException e)
        {
            dutyCycle = null;
        }

        // Check if the data is the same
        if(ConstraintEquality.isEqualFloat(this.dutyCycle, dutyCycle))
        {
            return false;
        }


        // Set the new state
        this.dutyCycle = dutyCycle;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(ConstraintEquality.isEqualFloat(this.dutyCycle, ((GeneratedClockInfo)base).getDutyCycle()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the invert pin flag
     *
     * @param value the invert pin flag
     *
     * @return true if the invert pin flag has changed
     */
    public boolean setInvert(Object value)
    {
        return setInvert(value, false);
    }

    /**
     * Sets the invert pin flag
     *
     * @param value the invert pin flag
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the invert pin flag has changed
     */
    public boolean setInvert(Object value, boolean validityCheck)
    {
        // Extract the invert flag
        boolean invert = (null == value) ? false : Boolean.parseBoolean(value.toString());

        // If the data is the same, abort
        if(this.invert == invert)
        {
            return false;
        }


        // Set the new state
        this.invert = invert;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(this.invert == ((GeneratedClockInfo)base).isInvert())
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the add state flag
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
     * Sets the add state flag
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
                if(this.add == ((GeneratedClockInfo)base).isAdd())
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the master pin
     *
     * @param value the master pin
     *
     * @return true if the master pin has changed
     */
    public boolean setMasterPin(Object value)
    {
        return setMasterPin(value, false);
    }

    /**
     * Sets the master pin
     *
     * @param value the master pin
     * @param validityCheck true to check if the modified data matches that of the active or committed object,
     *                      this time removing or restoring the modified state if appropriate, false to leave
     *                      the modified state as-is
     *
     * @return true if the master pin has changed
     */
    public boolean setMasterPin(Object value, boolean validityCheck)
    {
        // Extract the master pin
        String masterPin = (null == value) ? "" : value.toString();

        // Check if the data is the same
        if(Strings.isEqual(this.masterPin, masterPin))
        {
            return false;
        }


        // Set the new master pin
        this.masterPin = masterPin;


        // Check the data matches that of the active or committed object, removing or restoring the modified state if appropriate
        if(validityCheck)
        {
            if(state == CommitState.COMMITTED_UNMODIFIED)
            {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if(trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && (null != base))
            {
                if(Strings.isEqual(this.masterPin, ((GeneratedClockInfo)base).getMasterPin()))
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
        // Extract the comment
        String comment = (null == value) ? "" : value.toString();

        // Check if the data is the same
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
                if(Strings.isEqual(this.comment, ((GeneratedClockInfo)base).getComment()))
                {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }


        return true;
    }


    /**
     * Sets the {@link Selectable} object that this clock is associated with.
     *
     * @param selectable the Selectable
     */
    public void setSelectable(Selectable selectable)
    {
        this.selectable = selectable;
    }

    /**
     * Returns the {@link Selectable} object that this clock is associated with.
     *
     * @return the Selectable
     */
    public Selectable getSelectable()
    {
        return selectable;
    }


    /**
     * Sets the {@link Selectable} object of the master clock.
     *
     * @param selectable the Selectable
     */
    public void setMasterObject(Selectable selectable)
    {
        // This reference is kept only on this object. It is not copied by copyFrom and does not
        // change the commit state.
        this.masterObject = selectable;
    }

    /**
     * Returns the {@link Selectable} object of the master clock.
     *
     * @return the Selectable
     */
    public Selectable getMasterObject()
    {
        return masterObject;
    }
}
