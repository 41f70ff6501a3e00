/*
 * Helpers that attach the selection and pointer elements to a Modifier and assemble a FilterChain
 * for a node. buildFilterChain lets NodeTreeUtils.registerFilter fill a FilterList under
 * NodeDefaults.defaultSpec, then copies its nodes into a vector. Sentinels are kept only as single
 * separators between kept nodes, and nodes that any exclude predicate rejects are dropped. The
 * vector's accessor is then wrapped in the FilterChain.
 */
package app.ui.node;

import app.bootstrap.FunctionReference;
import app.compose.ComposeLambda;
import app.cast.SuspendBlock;
import app.firebase.installations.InstallationHelper;
import app.network2.HitTestLambda;
import app.textclassifier.ScrollController;
import app.textclassifier.SelectionCoroutine;

import al.VectorAccessor;

import j0.FilterList;

import k0.FilterChain;
import k0.FilterNode;
import k0.FilterSentinels;

import androidx.compose.ui.Modifier;

import n2.NodeCore;
import n2.NodeTreeUtils;

import o.MutableVector;

import kotlin.jvm.functions.Function1;

public abstract class DpadCodeDefinitionsCompanion {
    public static final Modifier applyModifier(Modifier modifier, ComposeLambda lambda) {
        // then appends the element after the existing modifier chain, so the given modifier's
        // elements come first.
        return modifier.then(new DelegatingElement(lambda));
    }

    public static final FilterChain buildFilterChain(NodeCore node) {
        FilterList filters = new FilterList();
        FunctionReference addFilter = new FunctionReference(1, filters, FilterList.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 9);
        io.ktor.client.plugins.auth.providers.b_2 lambda1 = new io.ktor.client.plugins.auth.providers.b_2(28, filters);
        io.ktor.client.plugins.auth.providers.b_2 lambda2 = new io.ktor.client.plugins.auth.providers.b_2(lambda1, addFilter);
        // Nodes and excludes are read from filters only after this call, so whatever
        // registerFilter adds through lambda2 is what the loop sees.
        NodeTreeUtils.registerFilter(node, NodeDefaults.defaultSpec, lambda2);
        MutableVector chain = new MutableVector();
        MutableVector filterNodes = filters.nodes;
        Object[] nodes = filterNodes.content;
        int count = filterNodes.size;
        // Stays null so that, for an empty chain, the trailing check compares null with the
        // sentinel and removes nothing.
        Object obj = null;
        int index = 0;
        int atStart = 1;
        FilterNode lastAdded = null;
        FilterSentinels sentinel;
        // Worked example: [S, a, S, S, b, S] gives [a, S, b]; the first S is leading, the fourth
        // follows an added S, and the last is trimmed after the loop.
        while (true) {
            sentinel = FilterSentinels.sentinel;
            if (index >= count) {
                break;
            }
            FilterNode filterNode = (FilterNode) nodes[index];
            handled:
            {
                // a sentinel is skipped at the start and right after another sentinel
                if (atStart == 0 || filterNode != sentinel) {
                    skipped:
                    {
                        // lastAdded changes only when a node is added, so a rejected node between
                        // two sentinels does not separate them: [a, S, x, S] with x rejected gives
                        // [a].
                        if (filterNode == sentinel && lastAdded == sentinel) {
                            break skipped;
                        }
                        if (filterNode != sentinel) {
                            MutableVector excludes = filters.excludes;
                            Object[] list = excludes.content;
                            int excludeCount = excludes.size;
                            for (int excludeIndex = 0; excludeIndex < excludeCount; excludeIndex++) {
                                // A node is kept only if every exclude predicate returns true; the
                                // first false rejects it.
                                if (!((Boolean) ((Function1) list[excludeIndex]).invoke(filterNode)).booleanValue()) {
                                    break skipped;
                                }
                            }
                        }
                        chain.add(filterNode);
                        atStart = 0;
                        lastAdded = filterNode;
                        break handled;
                    }
                    // A skipped node does not end the leading run, so a later sentinel is still
                    // dropped. With x rejected, [x, S, a] gives [a].
                    atStart = lastAdded == null ? 1 : 0;
                }
            }
            index++;
        }
        // a trailing sentinel is dropped
        if ((FilterNode) (!chain.isEmpty() ? chain.content[chain.size - 1] : obj) == sentinel) {
            chain.removeAt(chain.size - 1);
        }
        VectorAccessor accessor = chain.cache;
        if (accessor == null) {
            accessor = new VectorAccessor(2, chain);
            chain.cache = accessor;
        }
        return new FilterChain(accessor);
    }

    public static final Modifier selectionModifier(ScrollController selectionSession) {
        return new SourceElement(selectionSession);
    }

    public static final Modifier withPointerDispatch(Modifier modifier, InstallationHelper installation, SuspendBlock suspendBlock, SelectionCoroutine selectionCoroutine, HitTestLambda hitTestLambda) {
        return modifier.then(new PointerInputElement(installation, suspendBlock, selectionCoroutine, hitTestLambda));
    }
}
