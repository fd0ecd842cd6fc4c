package com.melbera.presentation.screen.editor

private fun EditorActivity.onSheetIndexChanged(index: Int) {
    // Stored so the Idle and Collapsed states can restore this offset later.
    selectedIndex = index
    setPanelOffset(index, 0)
}

/** The open tool sheet's peek height: the canvas makes room for it. */
internal suspend fun EditorActivity.observeSheetPeekHeight() {
    viewModel.sheetPeekHeight.collect { onSheetIndexChanged(it) }
}
