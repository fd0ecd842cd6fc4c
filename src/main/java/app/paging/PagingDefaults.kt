package app.paging

import androidx.paging.PagingConfig

/** The paging set-up of the backend's lists: pages of 10, the first load one page too. */
val EMPTY_RESULT = PagingConfig(pageSize = 10, initialLoadSize = 10, enablePlaceholders = false)
