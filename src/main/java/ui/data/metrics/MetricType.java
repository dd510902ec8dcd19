package ui.data.metrics;

/**
 * The primitive data type of the MetricProperty encapsulated value.
 */
public enum MetricType {
	/**
	 * Adding a constant means updating create, copy and getJavaType.
	 */
	Boolean,
	Integer,
	Float,
	String
}
