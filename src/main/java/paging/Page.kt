package paging

/** One state of a paged list: the paging library's PagingData. */
typealias Page<T> = androidx.paging.PagingData<T>
