/*
 * Holds one folder's name, id, path, modification time and a mutable item count.
 */
package media

data class FolderPack(
    val name: String,
    val id: String,
    val path: String,
    val lastModified: Long,
    var inTotal: Int
){
    override fun toString(): String {
        return "FolderPack(name=$name, id=$id, path=$path, last_modified=$lastModified, inTotal=$inTotal)"
    }
}
