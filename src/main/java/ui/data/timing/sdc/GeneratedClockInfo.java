package ui.data.timing.sdc;

import java.util.ArrayList;

import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntVector;

/**
 * Defines an SDC create_generated_clock command.
 */
public interface GeneratedClockInfo
{
    /**
     * Fields in an interface are implicitly public, static and final, so this value is shared by
     * every implementation.
     */
    final String SEPARATOR = " ";

    /**
     * The braces are fixed interface constants that implementations can read directly.
     */
    final String openBrace = "{";
    final String closeBrace = "}";

    /**
     * This is a shared constant of 3, and no implementation can change it.
     */
    final int precision = 3;


    /**
     * Gets the name of the clock
     *
     * @return the name of the clock
     */
    public String getName();



    /**
     * Gets the name of this object (user-friendly text sometimes used in display).
     * In this class, the source name.
     *
     * @return the name of this object
     */
    public String getLabel();


    /**
     * Gets the source pin
     *
     * @return the source pin
     */
    public String getSourcePin();


    /**
     * Gets the divider
     *
     * @return the divider
     */
    public Integer getDivideBy();


    /**
     * Gets the multiplier
     *
     * @return the multiplier
     */
    public Integer getMultiplyBy();


    /**
     * Gets the duty cycle
     *
     * @return the duty cycle
     */
    public Float getDutyCycle();


    /**
     * Gets the edges
     *
     * @return the edges
     */
    public ArrayList getEdges();

    /**
     * Gets the edges as a vector
     *
     * @return the edges as a vector
     */
    public IntVector getEdgesObject();

    /**
     * Gets the edges as a string
     *
     * @return the edges as a string
     */
    public String getEdgesString();


    /**
     * Gets the edge times
     *
     * @return the edge times
     */
    public ArrayList getEdgeTimes();

    /**
     * Gets the edge times as a vector
     *
     * @return the edge times as a vector
     */
    public FloatVector getEdgeTimesObject();

    /**
     * Gets the edge times as a string
     *
     * @return the edge times as a string
     */
    public String getEdgeTimesString();


    /**
     * Gets the combinational state
     *
     * @return the combinational state
     */
    public boolean isCombinational();


    /**
     * Gets the invert pin state
     *
     * @return the invert pin state
     */
    public boolean isInvert();


    /**
     * Gets the add state
     *
     * @return the add state
     */
    public boolean isAdd();


    /**
     * Gets the master pin
     *
     * @return the master pin
     */
    public String getMasterPin();


    /**
     * Gets the comment
     *
     * @return the comment
     */
    public String getComment();
}
