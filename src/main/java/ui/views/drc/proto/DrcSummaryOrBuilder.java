package ui.views.drc.proto;

/**
 * Read access shared by the summary message and its builder. Each has* method reports whether that
 * optional field was set; the getter returns the default when it was not. uint32 counts come back
 * as Java int, so values above 2147483647 read as negative.
 */
public interface DrcSummaryOrBuilder extends com.google.protobuf.MessageOrBuilder {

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
  com.google.protobuf.ByteString getVersionBytes();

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
  com.google.protobuf.ByteString getDescriptionBytes();

  /**
   * <code>optional uint32 fatal_violations = 200;</code>
   */
  boolean hasFatalViolations();

  /**
   * <code>optional uint32 fatal_violations = 200;</code>
   */
  int getFatalViolations();

  /**
   * <code>optional uint32 error_violations = 300;</code>
   */
  boolean hasErrorViolations();

  /**
   * <code>optional uint32 error_violations = 300;</code>
   */
  int getErrorViolations();

  /**
   * <code>optional uint32 critical_warning_violations = 400;</code>
   */
  boolean hasCriticalWarningViolations();

  /**
   * <code>optional uint32 critical_warning_violations = 400;</code>
   */
  int getCriticalWarningViolations();

  /**
   * <code>optional uint32 warning_violations = 500;</code>
   */
  boolean hasWarningViolations();

  /**
   * <code>optional uint32 warning_violations = 500;</code>
   */
  int getWarningViolations();

  /**
   * <code>optional uint32 advisory_violations = 600;</code>
   */
  boolean hasAdvisoryViolations();

  /**
   * <code>optional uint32 advisory_violations = 600;</code>
   */
  int getAdvisoryViolations();

  /**
   * <code>repeated string rtstats = 700;</code>
   */
  java.util.List getRtstatsList();

  /**
   * <code>repeated string rtstats = 700;</code>
   */
  int getRtstatsCount();

  /**
   * <code>repeated string rtstats = 700;</code>
   */
  String getRtstats(
      int index);

  /**
   * <code>repeated string rtstats = 700;</code>
   */
  com.google.protobuf.ByteString
      getRtstatsBytes(int index);
}
