/*
 * Fetches one page of data by page index and page size.
 */
package app.source

import app.prefs.Resource

interface PageSource {
    fun fetchPage(page: Int, pageSize: Int): Resource.Success<*>
}
