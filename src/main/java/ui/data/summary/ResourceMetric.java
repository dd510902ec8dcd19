/*
 * Used amount, available total and percentage for one resource type, fixed at construction and
 * read through getters.
 */
package ui.data.summary;

public class ResourceMetric {
	private float used;
	private float available;
	private float percent;

	public ResourceMetric(float used, float available, float percent) {
		this.used = used;
		this.available = available;
		this.percent = percent;
	}

	public float getUsed() {
		return used;
	}

	public float getAvailable() {
		return available;
	}

	public float getPercent() {
		return percent;
	}
}
