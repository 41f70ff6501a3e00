package app.version

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * @property version 模块版本号
 * @property module 模块名称
 * @property filename 模块文件
 * @property url 模块下载地址
 * @property size 模块文件大小
 * @property description 功能和修订描述
 * @property strategy 模块更新策略
 */
@Serializable(with = NewVersionInfoSerializer::class)
data class NewVersionInfo(
    val tid: String = "",
    val version: String = "1.0.0",
    val module: String = "",
    val filename: String = "",
    val url: String = "",
    val size: Int = 0,
    val checksum: String = "",
    val description: String = "",
    val strategy: List<String> = emptyList(),
) {
    // Used when deserializing: a property whose bit is not set in seenMask takes its default value.
    constructor(
        seenMask: Int,
        tid: String,
        version: String,
        module: String,
        filename: String,
        url: String,
        size: Int,
        checksum: String,
        description: String,
        strategy: List<String>,
    ) : this(
        if ((seenMask and 1) == 0) "" else tid,
        if ((seenMask and 2) == 0) "1.0.0" else version,
        if ((seenMask and 4) == 0) "" else module,
        if ((seenMask and 8) == 0) "" else filename,
        if ((seenMask and 0x10) == 0) "" else url,
        if ((seenMask and 0x20) == 0) 0 else size,
        if ((seenMask and 0x40) == 0) "" else checksum,
        if ((seenMask and 0x80) == 0) "" else description,
        if ((seenMask and 0x100) == 0) emptyList() else strategy,
    )

    /**
     * The array is indexed by element position. Indices 0 to 7 are null because their primitive
     * serializers are built directly in childSerializers. PUBLICATION may create the list
     * serializer more than once under concurrent first access, but all callers then read the same
     * stored instance.
     */
    companion object {
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
