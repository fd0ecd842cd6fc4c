package repository

import app.model.Result
import template.model.GradientColor

/** The gradient presets offered for backgrounds. */
interface ElementRepository {
    fun fetchGradients(): Result<List<GradientColor>>
}
