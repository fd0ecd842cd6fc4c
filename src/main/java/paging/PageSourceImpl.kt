package paging

import app.common.helpers.PathUtils
import app.prefs.Resource
import app.source.PageSource

/** The page of collage layouts: all 25 (PathUtils.createPieceShapes), built at the page's width and height. */
class PageSourceImpl : PageSource {
    override fun fetchPage(page: Int, pageSize: Int) = Resource.Success(PathUtils.createPieceShapes(page.toFloat(), pageSize.toFloat()))
}
