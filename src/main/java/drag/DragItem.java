/*
 * Immutable pair of adapter positions for one step of a row drag; when a drag starts, both
 * positions are the same.
 */
package drag;

/**
 * A dragged row's move: the position it leaves and the one it takes.
 */
public class DragItem {
    private final int fromPosition;
    private final int toPosition;

    public DragItem(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }
}
