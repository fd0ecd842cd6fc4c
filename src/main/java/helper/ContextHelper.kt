package helper

import android.content.Context

/**
 * Gives the editor the application's context.
 */
class ContextHelper(val context: Context)
