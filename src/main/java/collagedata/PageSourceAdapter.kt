package collagedata

import app.prefs.Resource
import app.source.PageSource
import com.example.collage.collage_list.Collage
import data.CollageRepository

/** The collage list's repository on the page source the app graph provides. */
class PageSourceAdapter(private val source: PageSource) : CollageRepository {
    @Suppress("UNCHECKED_CAST")
    override fun getCollages(width: Int, height: Int) = source.fetchPage(width, height) as Resource<Collage>
}
