package common.models

/**
 * The lists that the backend's API data carries as JSON.
 */
enum class ConfigKey { AI_CONFIG, PROMPT_DATA }
