package pg

/** kotlin-reflect's metadata version, under the name that `app.model.ModelConfig` uses. */
typealias ModelVersion = kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
