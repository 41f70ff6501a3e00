/*
 * Strategy for walking a tree: one method decides whether a node is visited under given
 * constraints, and the other lists its children.
 */
package app.scheduling;

import app.base.DeviceType;
import app.base.ListConsumer;
import app.base.TransitionHelper;

import editor.list.ConstraintSet;

import java.util.List;

public interface TreeNodeResolver {
   List resolveChildren(DeviceType node, ListConsumer consumer, TransitionHelper helper);

   boolean shouldVisit(DeviceType node, ConstraintSet constraints);
}
