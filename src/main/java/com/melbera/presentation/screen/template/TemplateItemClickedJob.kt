package com.melbera.presentation.screen.template

import design.model.Template

/**
 * Caches the template clicked in the templates list.
 */
internal class TemplateItemClickedJob(
    private val activity: TemplatesActivity,
    private val item: Template
) {
    /**
     * Reads templatesViewModel from the activity on each call, then caches item through it.
     */
    suspend operator fun invoke() = activity.run {
        val viewModel = templatesViewModel
        viewModel.fileRepository.repository.cacheTemplate(item)
    }
}
