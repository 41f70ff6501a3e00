/*
 * Draw node whose only state is the animationSpec lambda, assigned from outside.
 */
package app.ui.node;

import app.compose.ComposeLambda;

import n2.BaseNode;
import n2.DrawNode;

public final class AnimatedNode extends BaseNode implements DrawNode {
    public ComposeLambda animationSpec;
}
