package config

/**
 * The process-wide configuration holder the application component hands out.
 */
class ConfigHolder private constructor() {
    companion object {
        private val instance = ConfigHolder()

        @JvmStatic
        fun getInstance(): ConfigHolder = instance
    }
}
