/*
 * Immutable value holding the RTL elaboration option text. A null argument becomes the empty
 * string, so equals, hashCode and toString never see a null field.
 */
package ui.data.rtl;

/**
 * The extra command-line options of RTL elaboration, as text; equal when the texts are.
 */
public final class RtlExtraOptions {
	private final String text;

	public RtlExtraOptions(String text) {
		this.text = text != null ? text : "";
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RtlExtraOptions && text.equals(((RtlExtraOptions) other).text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
