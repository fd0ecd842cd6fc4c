/*
 * Runs a runtime permission request for a caller through static shared state. Before starting this
 * activity, the caller fills deniedPermissions with the permissions to ask for and sets
 * permissionCallback. The outcome is reported through onGranted or onDenied, and deniedPermissions
 * is left empty after every result. On a full grant, or below API 23, the activity finishes. On a
 * partial denial it stays open behind a settings dialog.
 */
package com.velnonor.permission_controller

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import dialogs.DialogCancelListener
import dialogs.PermissionCallback
import dialogs.SettingsDialogClickListener

class PermissionCheckerActivity : Activity() {

    companion object {
        @JvmField
        var permissionCallback: PermissionCallback? = null
        @JvmField
        val deniedPermissions: ArrayList<String> = ArrayList<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not a copy: the list requested below is the shared deniedPermissions instance itself.
        val _grantedList:MutableList<String> = deniedPermissions

        Log.d("_grantedList", "onRequestPermissions: ${_grantedList}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 1123 is the request code; it is not checked when the result arrives.
            requestPermissions(
                _grantedList.toTypedArray(),
                1123
            )
        } else {
            val callback: PermissionCallback? = permissionCallback
            callback?.onGranted()
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Empty result arrays mean the request was interrupted; it is reported as denied.
        if (grantResults.isEmpty()) {
            // The callback gets a copy because the shared list is cleared straight after.
            permissionCallback?.onDenied(ArrayList(deniedPermissions))
            deniedPermissions.clear()
            finish()
            return
        }

        // From here the list stops holding the requested permissions and holds only those the user
        // refused.
        deniedPermissions.clear()

        for(i in permissions.indices){
            if(grantResults[i] == PackageManager.PERMISSION_DENIED)
                deniedPermissions.add(permissions[i])
            Log.d("_grantedList", "onRequestPermissionsResult: ${grantResults[i]}")
        }

        if (deniedPermissions.isEmpty()) {
            val callback = permissionCallback
            callback?.onGranted()
            finish()
        } else {
            val callback = permissionCallback
            callback?.onDenied(deniedPermissions)

            deniedPermissions.clear()
            val dialog: AlertDialog = AlertDialog.Builder(this)
                .setTitle("Permissions Required").setMessage("Required permission(s) have been cancelled! Please provide them from settings.").setPositiveButton("SETTINGS", SettingsDialogClickListener(this)).setNegativeButton("CANCEL", DialogCancelListener(this)).setOnCancelListener(
                    DialogCancelListener(this)
                ).create()
            dialog.show()


        }
    }
}
