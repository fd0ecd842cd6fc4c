package androidx.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The app's own intents for the home banner: share the app, more apps, another app, a web link.
 */
object ActivityHelper {
    private fun storeLink(context: Context) = "https://play.google.com/store/apps/details?id=${context.packageName}"

    /** A chooser to share the app's store link. */
    fun shareApp(context: Context): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink(context)), null)

    /** Opens the store's list of the maker's apps, titled with [titleRes]. */
    fun showMoreApps(fragment: Fragment, titleRes: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:${fragment.requireContext().packageName}"))
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(titleRes)))
    }

    /** The intent that opens the installed app [packageName]. */
    fun openSpecificApp(packageName: String): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)

    /** Opens [url] in the browser. */
    fun viewNetworkLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
