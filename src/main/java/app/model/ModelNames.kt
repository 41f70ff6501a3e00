package app.model

/** kotlin-reflect's kind of a Kotlin class file, under the name that [ModelConfig], its header's copy, uses. */
typealias WorkInfoState = kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind
