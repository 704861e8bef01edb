/*
 * Stores the sidebar navigation, items paired with their configs, as one Java-serialized object in
 * the given file and reads it back. A read turns a missing file or any failure into null, and a
 * write only logs its failures.
 */
package ag.obraria.android.livescore.mvvm.repositories.navigation.cache

import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem

import androidx.compose.runtime.internal.StabilityInferred

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@StabilityInferred(parameters = 0)
class NavigationCache(private val file: File) {

    fun getCachedNavigationFromFile(): List<Pair<SidebarNavigationItem, List<NavConfig>>>? {
        return try {
            if (file.exists()) {
                FileInputStream(file).use { fis ->
                    ObjectInputStream(fis).use {
                        // The as? cast checks only that the object is a List; erasure leaves the
                        // element types unchecked.
                        it.readObject() as? List<Pair<SidebarNavigationItem, List<NavConfig>>>
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun saveNavigationToFileCache(navigation: List<Pair<SidebarNavigationItem, List<NavConfig>>>) {
        try {
            // Opening the output stream truncates the file, so each save replaces the whole cache.
            ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(navigation) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
