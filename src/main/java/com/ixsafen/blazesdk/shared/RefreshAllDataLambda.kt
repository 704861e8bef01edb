/*
 * Suspend block that calls the refresh of stories, moments, videos and widgets in that order, then
 * requests the user's activity.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.widgets.repos.WidgetsRepository

internal class RefreshAllDataLambda : suspend () -> Unit {
    override suspend fun invoke() {
        StoriesRepositoryImpl.refreshStories()
        MomentsRepository.refreshMoments()
        VideosRepositoryImpl.refreshVideos()
        WidgetsRepository.refreshWidgets()
        BlazeSDK.getUserActivity()
    }
}
