/*
 * Immutable value wrapping the elaboration output path. The constructor maps null to the empty
 * string, so the field is never null and equals, hashCode and toString use it directly.
 */
package ui.data.rtl;

/**
 * The output directory of RTL elaboration, as a path; equal when the paths are.
 */
public final class RtlOutputDir {
	private final String path;

	public RtlOutputDir(String path) {
		this.path = path != null ? path : "";
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RtlOutputDir && path.equals(((RtlOutputDir) other).path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
