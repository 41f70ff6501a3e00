/*
 * Builds a log line lazily when invoked: direction 0 reports an up move to index, and any other
 * value reports a down move to index + 1. Both lines name the neighbors' own section.
 */
package app.focus2;

public final class DirectionLogMessage implements kotlin.jvm.functions.Function0 {
    public final int direction;
    public final NeighborSections neighbors;
    public final int index;
    public DirectionLogMessage(NeighborSections neighbors, int index, int direction) {
        this.direction = direction;
        this.neighbors = neighbors;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (direction){
            case 0:
                return " onUp called with " + neighbors.getSelf() + ", animated to " + index;
            default:
                return " onDown called with " + neighbors.getSelf() + ", animated to " + (index + 1);
        }
    }
}
