/*
 * Declares string getters for id, name and email, and a setter for RemoteConfig tags.
 */
package app.repository2

import app.model.RemoteConfig
import java.util.ArrayList

interface UserInfoStore {
    fun getId(): String
    fun getName(): String
    fun getEmail(): String
    fun setTags(tags: ArrayList<RemoteConfig>)
}
