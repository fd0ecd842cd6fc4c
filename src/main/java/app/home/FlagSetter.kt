/*
 * Copies each received flag into the home fragment's isAppUnlocked property.
 */
package app.home

import com.melbera.presentation.screen.home.HomeFragment

class FlagSetter(private val fragmentHome: HomeFragment) {
    suspend operator fun invoke(flag: Boolean) {
        fragmentHome.isAppUnlocked = flag
    }
}
