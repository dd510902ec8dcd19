package ui.views;

/**
 * A project tab that shows a floorplan (an open design), as the floorplan commands see it;
 * floorplan tabs provide it.
 */
public interface FloorplanContext extends ProjectTabContext
{
}
