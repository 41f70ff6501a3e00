/*
 * Bundles a text, a selection value and the platform TextClassification for that text.
 */
package app.textclassifier

import android.view.textclassifier.TextClassification

data class TextClassificationResult(
    val text: CharSequence,
    val selection: y2.m0_2,
    val textClassification: TextClassification,
)
