package ui.frmwork.resource;

/**
 * A ResourceHolder under the name some components implement.
 */
public interface HResourceHolder extends ResourceHolder
{
}
