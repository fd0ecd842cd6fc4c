package analytics

import app.font.FontInfo
import app.repository3.ThemeRepository

/** The text tools' store: the fonts and text backgrounds of the text repository. */
class TextAnalyticsTracker(val repository: ThemeRepository)

/** Fonts in pages; a null category lists the fonts of every category. */
fun ThemeRepository.buildRequest(font: FontInfo.FontCategory?, bold: Boolean?, category: Int?, query: String?) =
    getFontsByPaging(font, bold, category, query)
