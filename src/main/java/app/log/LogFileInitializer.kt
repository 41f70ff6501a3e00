package app.log

import app.provider.CoroutineHelpers

/**
 * 日志文件初始化器
 * 负责在协程环境中安全地初始化 RotatingFileLogger
 */
class LogFileInitializer(
    private val path: String?,
    private val maxSize: Long,
    private val maxFiles: Int
) {
    /**
     * 初始化文件日志记录器
     * 使用同步锁确保只初始化一次
     */
    suspend fun initialize() {
        // The null check and the creation both happen under this lock, so two callers cannot both
        // create a logger. The finally releases it even if initialize() throws.
        val lock = FileLoggerHolder.lock
        lock.lock()
        try {
            if (FileLoggerHolder.fileLogger == null) {
                // A null path falls back to a default location named "app.log".
                val logPath = path ?: CoroutineHelpers.defaultPath("app.log")
                // The field is set only after initialize() succeeds. If that call throws, the field
                // stays null and a later call tries again.
                val logger = RotatingFileLogger(logPath, maxSize, maxFiles)
                logger.initialize()
                FileLoggerHolder.fileLogger = logger
            }
        } finally {
            lock.unlock()
        }
    }
}
