package app.editor.drawable2

/** The shadow property that the shadow sheet's seek bar edits. */
enum class ShadowTarget { BLUR, OPACITY, HORIZONTAL, VERTICAL }
