/*
 * Persists a map from a type key to lists of StatisticTab in one file using Java object
 * serialization. Each save reads the whole map back, replaces one entry and rewrites the file. Any
 * read failure, including a missing or unreadable file, yields an empty map.
 */
package ag.obraria.android.livescore.mvvm.repositories.statistics

import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class StatisticsCache(private val file: File) {

    fun getCachedStatisticsFromFile(): MutableMap<String, List<StatisticTab>> {
        return try {
            if (file.exists()) {
                @Suppress("UNCHECKED_CAST")
                FileInputStream(file).use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        ois.readObject() as MutableMap<String, List<StatisticTab>>
                    }
                }
            } else {
                mutableMapOf()
            }
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    fun saveStatisticsToFileCache(type: String, data: List<StatisticTab>) {
        val cache = getCachedStatisticsFromFile()
        // A second save for the same key replaces the earlier list. A failed read makes this write
        // drop all other keys.
        cache[type] = data

        try {
            ObjectOutputStream(FileOutputStream(file)).use { oos -> oos.writeObject(cache) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
