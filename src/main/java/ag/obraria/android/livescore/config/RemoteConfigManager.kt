/*
 * Reads the "mobileUpdateCheck" remote value and turns its JSON into a list of MobileUpdateConfig.
 * The constructor applies fetch settings once, and each getMobileUpdateConfigs call fetches and
 * activates before reading. The list reaches the optional callback asynchronously, and a blank
 * value or bad JSON both give an empty list.
 */
package ag.obraria.android.livescore.config

import ag.obraria.android.livescore.mvvm.models.remoteConfig.MobileUpdateConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * RemoteConfigManager - 遠端配置管理器
 *
 * 從 Firebase 遠端配置獲取數據
 */
@Singleton
class RemoteConfigManager @Inject constructor() {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Unknown keys are skipped rather than failing the decode, so extra server fields don't empty
     * the list.
     */
    private val jsonParser = Json { ignoreUnknownKeys = true }

    init {
        setupRemoteConfigSettings()
    }

    /**
     * 配置 RemoteConfig 設定
     * 設定提取間隔為 3 小時（10800 秒）
     */
    private fun setupRemoteConfigSettings() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3 * 60 * 60)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * 抓取並激活配置
     * @param onFetchComplete 完成後的回調（不論成功與否）
     */
    private fun fetchAndActivate(onFetchComplete: () -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onFetchComplete()
        }
    }

    /**
     * 工具方法：從遠端配置獲取 MobileUpdateConfig 列表
     * 處理空白字串及無效 JSON 的情況
     */
    fun getMobileUpdateConfigs(onComplete: ((List<MobileUpdateConfig>) -> Unit)? = null) {
        // The read runs in the completion listener, so a failed fetch still reads the last
        // activated or default values.
        fetchAndActivate {
            // 取得 remoteString
            val remoteString = remoteConfig.getString("mobileUpdateCheck")

            // 解析成 List
            val configList: List<MobileUpdateConfig> = if (remoteString.isBlank()) {
                emptyList()
            } else {
                // Any decode exception, such as JSON that is not an array, becomes an empty list
                // instead of reaching the caller.
                runCatching {
                    jsonParser.decodeFromString(
                        ListSerializer(MobileUpdateConfig.serializer()),
                        remoteString
                    )
                }.getOrElse { emptyList() }
            }

            // 呼叫回呼
            onComplete?.invoke(configList)
        }
    }
}
