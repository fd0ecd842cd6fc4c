package editor.text.widget

/** What the shadow sheet's slider changes. */
enum class ShadowMode { BLUR, OPACITY, HORIZONTAL, VERTICAL }
