/*
 * Interface exposing three pieces of text, read through its first, second and third getters.
 */
package ui.data.timing.sdc;

public interface ConstraintText
{
	public String  getFirstText();
	public String  getSecondText();
	public String  getThirdText();
}
