package app.font

/** Where a font file is read from; FontPath stores it as its path type. */
object FontLoader {
    enum class FontMethod { ASSET, FILE, DOWNLOADABLE, DIRECT, RESOURCE, SINGLE }
}
