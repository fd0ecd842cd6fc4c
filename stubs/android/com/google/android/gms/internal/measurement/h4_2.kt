// Stand-in for play-services-measurement's content-provider config loader, whose fields are private in
// the served library: the resolver, the provider's Uri and the key/value projection it queries.
package com.google.android.gms.internal.measurement

import android.content.ContentResolver
import android.net.Uri

class h4_2(@JvmField val a: ContentResolver, @JvmField val b: Uri) {
    companion object {
        @JvmField
        val i = arrayOf("key", "value")
    }
}
