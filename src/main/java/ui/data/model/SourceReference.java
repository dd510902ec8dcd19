/*
 * Declares four read-only accessors with no defaults, so every implementing class must supply how
 * it finds the source kind, path, module name and presence.
 */
package ui.data.model;

import ui.data.design.DesignType;

/**
 * A block design object that refers to the source module it is built from: the kind and path of
 * that source and the module's name.
 */
public interface SourceReference
{
	public DesignType getSourceKind();

	public String getSourcePath();

	public String getModuleName();

	public boolean hasSource();
}
