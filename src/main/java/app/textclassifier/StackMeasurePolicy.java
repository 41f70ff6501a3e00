/*
 * Box-like layout rule: every child is measured with the incoming constraints unchanged, and the
 * layout takes the largest child width and the largest child height. Placing the collected
 * children is left to a PlacementLambda. The shared INSTANCE holds no state.
 */
package app.textclassifier;

import java.util.ArrayList;
import java.util.List;

import collections.NoEntries;

import layout.MeasurableChild;
import layout.MeasureOutcome;
import layout.MeasureRule;
import layout.MeasuringScope;
import layout.PlacedItem;

import placement.PlacementLambda;

public final class StackMeasurePolicy implements MeasureRule {
    public static final StackMeasurePolicy INSTANCE = new StackMeasurePolicy();

    // Measures every child with the same constraints and takes the largest width and height.
    @Override
    public final MeasureOutcome measure(MeasuringScope scope, List measurables, long constraints) {
        ArrayList placeables = new ArrayList(measurables.size());
        int size = measurables.size();
        int width = 0;
        int height = 0;

        // For example, children measured at 40 by 10 and 20 by 30 give a 40 by 30 layout; with no
        // children the size is 0 by 0.
        for (int index = 0; index < size; index++) {
            PlacedItem placeable = ((MeasurableChild) measurables.get(index)).measure(constraints);
            width = Math.max(width, placeable.width);
            height = Math.max(height, placeable.height);
            placeables.add(placeable);
        }

        // Placeables keep the measurables' order, which is the order handed to the placement
        // lambda.
        return scope.layout(width, height, NoEntries.INSTANCE, new PlacementLambda(2, placeables));
    }
}
