/*
 * Builds two static tables once, when the class loads; each maps qualifier names to
 * QualifierConfig entries. defaults holds three entries that apply to five annotation targets: two
 * NOT_NULL qualifiers and one FORCE_FLEXIBILITY qualifier. qualifierMap merges defaults with two
 * further entries, NOT_NULL and NULLABLE, that apply only to value parameters. defaults is
 * assigned before the merge because the merge reads it.
 */
package app.nullability;

import arrays.ArrayEncoder;

import pairs.QualifierPair;

import app.collections.MapUtilsKt;

import qualifiers.NullabilityQualifier;

import qualifiers.QualifierHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationQualifiers {
    /**
     * Always null, and final, so nothing can reassign it.
     */
    public static final Object unspecified = null;

    public static final Object defaults;

    public static final LinkedHashMap qualifierMap;

    static {
        QualifierPair[] pairs = new QualifierPair[3];
        AnnotationTargetType[] targets = new AnnotationTargetType[5];
        targets[0] = AnnotationTargetType.FIELD;
        targets[1] = AnnotationTargetType.METHOD_RETURN_TYPE;
        // Kept in a local so the same target fills slot 2 and also forms the single-element list
        // used by the two parameter-only entries.
        AnnotationTargetType valueParameter = AnnotationTargetType.VALUE_PARAMETER;
        targets[2] = valueParameter;
        targets[3] = AnnotationTargetType.TYPE_PARAMETER_BOUNDS;
        targets[4] = AnnotationTargetType.TYPE_USE;
        List allTargets = ArrayEncoder.listOfAll(targets);
        List valueParameterList = ArrayEncoder.listOfOne(valueParameter);
        pairs[0] = new QualifierPair(
            QualifierNames.defaultNotNull,
            new QualifierConfig(
                new QualifierHolder(NullabilityQualifier.NOT_NULL),
                allTargets, false, true, true));
        pairs[1] = new QualifierPair(
            QualifierNames.secondaryDefaultNotNull,
            new QualifierConfig(
                new QualifierHolder(NullabilityQualifier.NOT_NULL),
                allTargets, false, true, true));
        pairs[2] = new QualifierPair(
            QualifierNames.forceFlexibility,
            new QualifierConfig(
                new QualifierHolder(NullabilityQualifier.FORCE_FLEXIBILITY),
                allTargets, 4));
        defaults = MapUtilsKt.mapOfPairs(pairs);
        qualifierMap = MapUtilsKt.merge(
            (Map) defaults,
            MapUtilsKt.mapOfPairs(
                new QualifierPair(
                    QualifierNames.parametersNotNull,
                    new QualifierConfig(
                        new QualifierHolder(NullabilityQualifier.NOT_NULL),
                        valueParameterList, 28)),
                new QualifierPair(
                    QualifierNames.parametersNullable,
                    new QualifierConfig(
                        new QualifierHolder(NullabilityQualifier.NULLABLE),
                        valueParameterList, 28))
            ));
    }
}
