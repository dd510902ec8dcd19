package ui.views.timing.summary2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the TimingSummary message and its builder. Field numbers are grouped by
 * hundreds per category: 200s negative slack, 300s setup endpoint counts, 400s hold slack, 500s
 * hold endpoint counts, 600s pulse width slack, 700s pulse endpoint counts. Each field is
 * optional, so its has method tells an unset field from one set to its default. The uint32 counts
 * come back as Java int, so values above Integer.MAX_VALUE read as negative and must be widened
 * with Integer.toUnsignedLong. The String and ByteString getters expose the same UTF-8 field, one
 * decoded and one raw.
 */
public interface TimingSummaryOrBuilder extends
		MessageOrBuilder {

	/**
	 * <code>optional string version = 1;</code>
	 */
	boolean hasVersion();

	/**
	 * <code>optional string version = 1;</code>
	 */
	String getVersion();

	/**
	 * <code>optional string version = 1;</code>
	 */
	ByteString getVersionBytes();

	/**
	 * <code>optional string description = 50;</code>
	 */
	boolean hasDescription();

	/**
	 * <code>optional string description = 50;</code>
	 */
	String getDescription();

	/**
	 * <code>optional string description = 50;</code>
	 */
	ByteString getDescriptionBytes();

	/**
	 * <code>optional float worst_negative_slack = 200;</code>
	 */
	boolean hasWorstNegativeSlack();

	/**
	 * <code>optional float worst_negative_slack = 200;</code>
	 */
	float getWorstNegativeSlack();

	/**
	 * <code>optional float total_negative_slack = 210;</code>
	 */
	boolean hasTotalNegativeSlack();

	/**
	 * <code>optional float total_negative_slack = 210;</code>
	 */
	float getTotalNegativeSlack();

	/**
	 * <code>optional uint32 setup_number_failing_endpoints = 300;</code>
	 */
	boolean hasSetupNumberFailingEndpoints();

	/**
	 * <code>optional uint32 setup_number_failing_endpoints = 300;</code>
	 */
	int getSetupNumberFailingEndpoints();

	/**
	 * <code>optional uint32 setup_total_number_endpoints = 310;</code>
	 */
	boolean hasSetupTotalNumberEndpoints();

	/**
	 * <code>optional uint32 setup_total_number_endpoints = 310;</code>
	 */
	int getSetupTotalNumberEndpoints();

	/**
	 * <code>optional float worst_hold_slack = 400;</code>
	 */
	boolean hasWorstHoldSlack();

	/**
	 * <code>optional float worst_hold_slack = 400;</code>
	 */
	float getWorstHoldSlack();

	/**
	 * <code>optional float total_hold_slack = 410;</code>
	 */
	boolean hasTotalHoldSlack();

	/**
	 * <code>optional float total_hold_slack = 410;</code>
	 */
	float getTotalHoldSlack();

	/**
	 * <code>optional uint32 hold_number_failing_endpoints = 500;</code>
	 */
	boolean hasHoldNumberFailingEndpoints();

	/**
	 * <code>optional uint32 hold_number_failing_endpoints = 500;</code>
	 */
	int getHoldNumberFailingEndpoints();

	/**
	 * <code>optional uint32 hold_total_number_endpoints = 510;</code>
	 */
	boolean hasHoldTotalNumberEndpoints();

	/**
	 * <code>optional uint32 hold_total_number_endpoints = 510;</code>
	 */
	int getHoldTotalNumberEndpoints();

	/**
	 * <code>optional float worst_pulse_width_slack = 600;</code>
	 */
	boolean hasWorstPulseWidthSlack();

	/**
	 * <code>optional float worst_pulse_width_slack = 600;</code>
	 */
	float getWorstPulseWidthSlack();

	/**
	 * <code>optional float total_pulse_width_slack = 610;</code>
	 */
	boolean hasTotalPulseWidthSlack();

	/**
	 * <code>optional float total_pulse_width_slack = 610;</code>
	 */
	float getTotalPulseWidthSlack();

	/**
	 * <code>optional uint32 pulse_number_failing_endpoints = 700;</code>
	 */
	boolean hasPulseNumberFailingEndpoints();

	/**
	 * <code>optional uint32 pulse_number_failing_endpoints = 700;</code>
	 */
	int getPulseNumberFailingEndpoints();

	/**
	 * <code>optional uint32 pulse_total_number_endpoints = 710;</code>
	 */
	boolean hasPulseTotalNumberEndpoints();

	/**
	 * <code>optional uint32 pulse_total_number_endpoints = 710;</code>
	 */
	int getPulseTotalNumberEndpoints();
}
