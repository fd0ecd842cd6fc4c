/*
 * Receives the outcome of a permission request, with the denied permissions on refusal.
 */
package dialogs

interface PermissionCallback {
    fun onGranted()
    fun onDenied(deniedPermissions: ArrayList<String>)
}
