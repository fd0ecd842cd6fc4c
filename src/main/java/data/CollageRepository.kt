package data

import app.prefs.Resource
import com.example.collage.collage_list.Collage

/** The collage layouts, built at a given size. */
interface CollageRepository {
    fun getCollages(width: Int, height: Int): Resource<Collage>
}
