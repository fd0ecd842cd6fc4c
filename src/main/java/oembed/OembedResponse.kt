package oembed

/** The oEmbed answer for a video link, kept as its JSON keys (type, title, html, ...). */
class OembedResponse : HashMap<String, Any?>()
