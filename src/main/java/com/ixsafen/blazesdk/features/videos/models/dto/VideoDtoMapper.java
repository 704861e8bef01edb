/*
 * Converts a list of video DTOs plus an optional shared ad-info DTO into VideoModel objects, one
 * per list element and in the same order. Missing text, number and date fields are replaced by
 * defaults, and so are all fields of a null element. The liked flag comes from the local
 * BlazeDatabase and the likes threshold from AppConfigs, both read while mapping. Poster,
 * thumbnails, CTA, base layer, interaction, ad info and captions are delegated to their own
 * mappers.
 */
package com.ixsafen.blazesdk.features.videos.models.dto;

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto;
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDtoMapperKt;
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel;
import com.ixsafen.blazesdk.app_configurations.AppConfigs;
import com.ixsafen.blazesdk.app_configurations.models.AppConfig;
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationSettings;
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDto;
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDtoMapper;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterDtoMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDtoMapper;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel;
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel;
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public abstract class VideoDtoMapper {
  /**
   * Returns an empty list when videos is null. Elements are cast to VideoDto, so any other element
   * type throws ClassCastException.
   */
  public static final List<VideoModel> toVideoModels(List videos, AdInfoDto adInfo) {
    if (videos != null) {
      // Capacity is the input size because a List is a Collection. Null elements are not skipped
      // and still produce a model filled with defaults.
      ArrayList videoModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
      for (VideoDto video : (List<VideoDto>) videos) {
        // Id used for the liked lookup. It stays empty when the video or its id is null, so the
        // DAO is then queried with an empty id.
        String likedVideoId = "";
        String id;
        if (video == null || (id = video.getId()) == null) {
          id = "";
        }
        String title;
        if (video == null || (title = video.getTitle()) == null) {
          title = "";
        }
        String subtitle;
        if (video == null || (subtitle = video.getSubtitle()) == null) {
          subtitle = "";
        }
        String description;
        if (video == null || (description = video.getDescription()) == null) {
          description = "";
        }
        Double duration;
        double durationValue;
        // A missing duration becomes 0.0; a present one is unboxed.
        if (video != null && (duration = video.getDuration()) != null) {
          durationValue = duration;
        } else {
          durationValue = 0.0;
        }
        // Each nested mapper receives null when the video is null and applies its own fallback.
        PosterModel poster = PosterDtoMapper.toPosterModel(video != null ? video.getPoster() : null);
        List thumbnails = ThumbnailDtoMapper.INSTANCE.toThumbnails(video != null ? video.getThumbnails() : null);
        CtaModel cta = CtaDtoMapper.INSTANCE.toCta(video != null ? video.getCta() : null);
        // The base layer is always mapped with MediaType.HLS, whatever the DTO holds.
        BaseLayerModel baseLayer = BaseLayerMapper.INSTANCE.toBaseLayer(video != null ? video.getBaseLayer() : null,
            MediaType.HLS);
        Date updateTime;
        // Missing update and create times become the current time, so mapping the same DTO twice
        // can give different dates.
        if (video == null || (updateTime = video.getUpdateTime()) == null) {
          updateTime = new Date();
        }
        Date createTime;
        if (video == null || (createTime = video.getCreateTime()) == null) {
          createTime = new Date();
        }
        Integer likes;
        int likesCount;
        if (video != null && (likes = video.getLikes()) != null) {
          likesCount = likes;
        } else {
          likesCount = 0;
        }
        // The liked flag is read per video from the local database and is false when there is no
        // database or no DAO. With VideoLikedDaoImpl this is one synchronous query per video on
        // the calling thread.
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        VideoLikedDao videosLikedDao;
        boolean isLiked;
        if (database != null && (videosLikedDao = database.getVideosLikedDao()) != null) {
          if (video != null) {
            String videoId = video.getId();
            if (videoId != null) {
              likedVideoId = videoId;
            }
          }
          isLiked = videosLikedDao.isLiked(likedVideoId);
        } else {
          isLiked = false;
        }
        InteractionModel interaction = InteractionDtoMapper.INSTANCE.toInteractionModel(video != null
            ? video.getInteraction() : null);
        // The geo restriction list is passed through unchanged, including null.
        List geoRestriction = video != null ? video.getGeoRestriction() : null;
        Map<String, String> extraInfo;
        Map extraInfoMap;
        if (video != null && (extraInfo = video.getExtraInfo()) != null) {
          // Entries with a null key or value are skipped
          ArrayList extraInfoPairs = new ArrayList<>();
          for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Pair pair;
            if (key != null && value != null) {
              pair = new Pair<>(key, value);
            } else {
              pair = null;
            }
            if (pair != null) {
              extraInfoPairs.add(pair);
            }
          }
          // Keys from the source map are unique, so no pair overwrites another. A map whose
          // entries all have a null key or value yields an empty map.
          extraInfoMap = MapsKt.toMap(extraInfoPairs);
        } else {
          extraInfoMap = MapsKt.emptyMap();
        }
        // The shared ad info is mapped for every video, whether or not the video has its own.
        BlazeAdInfoModel defaultAdInfo = adInfo != null ? AdInfoDtoMapperKt.toBlazeAdInfoModel(adInfo) : null;
        AdInfoDto videoAdInfo;
        BlazeAdInfoModel resolvedAdInfo;
        // The video's own ad info wins; the shared one is the fallback
        if (video == null || (videoAdInfo = video.getAdInfo()) == null
            || (resolvedAdInfo = AdInfoDtoMapperKt.toBlazeAdInfoModel(videoAdInfo)) == null) {
          // Reached when the video has no ad info or its mapping returned null. Example: a video
          // without adInfo and a shared adInfo A gives defaultAdInfo and resolvedAdInfo both
          // mapped from A. With no shared adInfo, both are null.
          if (adInfo != null) {
            resolvedAdInfo = AdInfoDtoMapperKt.toBlazeAdInfoModel(adInfo);
          } else {
            resolvedAdInfo = null;
          }
        }
        List<ClosedCaptionsDto> closedCaptions;
        ArrayList closedCaptionModels;
        // Missing captions give null, not an empty list.
        if (video != null && (closedCaptions = video.getClosedCaptions()) != null) {
          closedCaptionModels = ClosedCaptionsDtoMapper.mapToClosedCaptions(closedCaptions);
        } else {
          closedCaptionModels = null;
        }
        // App config is read again for each video, so every model gets the threshold in force when
        // it was mapped.
        AppConfig appConfig = AppConfigs.INSTANCE.getAppConfig();
        ConfigurationSettings configurations;
        int videoModelSetting;
        // The likes display threshold (videoModelSetting) is 0 when there is no app config or no configurations.
        if (appConfig != null && (configurations = appConfig.getConfigurations()) != null) {
          videoModelSetting = configurations.getVideosLikesThreshold();
        } else {
          videoModelSetting = 0;
        }
        // The retrieved-languages map is passed through unchanged, and is null when absent.
        Map retrievedLanguages = video != null ? video.getRetrievedLanguages() : null;
        // The literal arguments (the null after updateTime, false, 0.0F, 0, and the two nulls
        // after the ad info) are the same for every video and are not taken from the DTO.
        videoModels.add(new VideoModel(id, title, subtitle, description, durationValue, poster, cta, baseLayer,
            updateTime, null, thumbnails, createTime, false, 0.0F, Integer.valueOf(0), interaction,
            geoRestriction, extraInfoMap, defaultAdInfo, resolvedAdInfo, null, null, retrievedLanguages, isLiked,
            likesCount, closedCaptionModels, videoModelSetting));
      }
      return videoModels;
    }
    // Kotlin's shared read-only empty list, so callers cannot add to the returned list in this
    // case.
    return (List) EmptyList.INSTANCE;
  }
}
