/*
 * Checks the media permissions for the running Android version and reports the outcome as a single
 * granted flag. Below Marshmallow it reports granted at once. Otherwise each denied permission
 * goes into PermissionCheckerActivity's shared list. If any were denied, that activity is started
 * with the callback stored on it; if not, granted is reported immediately.
 */
package dialogs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.velnonor.permission_controller.PermissionCheckerActivity

object PermissionRequester {

    fun requestPermissions(context: Context, callback: (Boolean) -> Unit) {
        // From Android 13 the separate image and video read permissions are checked; earlier
        // versions check the storage permissions.
        val permissionsToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }

        val permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                callback(true)
            }

            override fun onDenied(deniedPermissions: ArrayList<String>) {
                // The denied list is dropped, so callers only receive false.
                callback(false)
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onGranted()
        } else {
            for (permission in permissionsToRequest) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    PermissionCheckerActivity.deniedPermissions.add(permission)
                }
            }

            if (PermissionCheckerActivity.deniedPermissions.isNotEmpty()) {
                PermissionCheckerActivity.permissionCallback = permissionCallback
                val intent = Intent(context, PermissionCheckerActivity::class.java)
                context.startActivity(intent)
            } else {
                permissionCallback.onGranted()
            }
        }
    }
}
