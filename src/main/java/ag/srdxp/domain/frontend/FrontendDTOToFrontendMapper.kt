/*
 * Turns a FrontendDTO into the domain Frontend for one language code. map splits the
 * comma-separated logo field into light and dark entries and builds toolbar logo URLs from them.
 * It also converts social links and welcome data, and parses the mobileUpdateCheck JSON string
 * with Gson into a list of update versions. buildUpdateInfo and mapEditorialToUpdateInfo supply
 * each version's update texts: only "en" and "ar" read editorial content, and any other language
 * gets a default UpdateInfo().
 */
package ag.srdxp.domain.frontend

import ag.srdxp.core.data.entities.EditorialDTO
import ag.srdxp.core.data.entities.FrontendDTO
import ag.srdxp.core.data.entities.MobileUpdateCheckDTO
import ag.srdxp.core.data.entities.UpdateInfoDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.Slug
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class FrontendDTOToFrontendMapper(
    private val getToolbarLogoUrlUseCase: BuildToolbarLogoUrlUseCase,
    private val buildImageUseCase: BuildImageUseCase,
    private val gson: Gson,
) {

    /**
     * A null DTO or any missing field becomes an empty string, and actionLink is carried over as
     * playStoreAppId.
     */
    private fun buildUpdateInfo(updateInfoDto: UpdateInfoDTO?): UpdateInfo {
        return UpdateInfo(
            title = updateInfoDto?.title.orEmpty(),
            description = updateInfoDto?.description.orEmpty(),
            closeButtonTitle = updateInfoDto?.closeButtonTitle.orEmpty(),
            actionButtonTitle = updateInfoDto?.actionButtonTitle.orEmpty(),
            playStoreAppId = updateInfoDto?.actionLink.orEmpty(),
        )
    }

    private fun mapEditorialToUpdateInfo(editorialDto: EditorialDTO?, language: String): UpdateInfo {
        return when (language) {
            "en" -> buildUpdateInfo(editorialDto?.en)
            "ar" -> buildUpdateInfo(editorialDto?.ar)
            else -> UpdateInfo()
        }
    }

    fun map(frontendDTO: FrontendDTO, language: String): Frontend {

        // The second entry is the light logo and the first is the dark one, so "a.png,b.png" gives
        // light b.png and dark a.png. A single entry leaves the light logo null.
        val logoUrls = frontendDTO.logo?.split(",")
        val lightLogo = logoUrls?.getOrNull(1)
        val darkLogo = logoUrls?.getOrNull(0)

        // This stays null unless both the frontend url and a non-empty logo entry exist.
        val toolbarClubLogo = frontendDTO.url?.let { url ->
            lightLogo?.takeIf { it.isNotEmpty() }?.let { getToolbarLogoUrlUseCase.invoke(url, it) }
        }

        val toolbarClubLogoDark = frontendDTO.url?.let { url ->
            darkLogo?.takeIf { it.isNotEmpty() }?.let { getToolbarLogoUrlUseCase.invoke(url, it) }
        }

        val socialMediaLinks = frontendDTO.socialMedia?.map {
            SocialMediaLink(name = it.name, link = it.link)
        }.orEmpty()

        // Welcome is enabled only when welcomeMessage is non-null. A missing background image
        // passes "" to buildImageUseCase.
        val welcomeData = if (frontendDTO.welcomeMessage != null) Welcome(
            enabled = true,
            image = buildImageUseCase.invoke(
                frontendDTO.welcomeScreenBackgroundImage ?: ""
            ),
            text = frontendDTO.welcomeMessage ?: "",
            buttonText = frontendDTO.welcomeScreenButtonMessage ?: "",
        ) else Welcome()

        // Malformed JSON yields an empty update list instead of failing the whole mapping. Other
        // exception types still propagate.
        val mobileUpdateInfo = try {
            val updateCheckDTO = gson.fromJson(
                frontendDTO.mobileUpdateCheck,
                MobileUpdateCheckDTO::class.java
            )

            updateCheckDTO?.android?.let {
                // Only active entries with a non-empty minimumBuild are kept, so defaults below
                // apply to the remaining fields.
                val filteredVersions = it.filter { versions ->
                    versions.isActive == true && versions.minimumBuild?.isNotEmpty() == true
                }
                if (filteredVersions.isEmpty()) {
                    emptyList()
                } else {
                    // Entries are ordered by numeric build, highest first: builds "95" and "120"
                    // come out as 120 then 95.
                    filteredVersions.sortedByDescending { it.minimumBuild?.toLongOrNull() }.map { versions ->
                        UpdateVersion(
                            minimumBuild = versions.minimumBuild?.toLong() ?: 0,
                            isActive = versions.isActive ?: true,
                            isIgnorable = versions.isIgnorable ?: true,
                            updateInfo = mapEditorialToUpdateInfo(versions.editorial, language = language)
                        )
                    }
                }
            } ?: emptyList()

        } catch (e: JsonSyntaxException) {
            emptyList()
        }

        return Frontend(
            homePageSlug = frontendDTO.homepage?.slugs?.get(language)?.let { Slug(it) },
            pagesShowingLogo = frontendDTO.homepage?.slugs?.map { Slug(it.value) } ?: listOf(),
            defaultToolbarLogo = toolbarClubLogo,
            darkToolbarLogo = toolbarClubLogoDark,
            welcome = welcomeData,
            socialMediaLinkList = socialMediaLinks,
            updateVersions = mobileUpdateInfo
        )
    }

}
