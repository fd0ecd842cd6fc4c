package com.melbera.presentation.screen.editor

private fun EditorActivity.onSheetIndexChanged(index: Int) {
    // Stored so the Idle and Collapsed states can restore this offset later.
    selectedIndex = index
    setPanelOffset(index, 0)
}
