package com.ixsafen.blazesdk.networking.apis

/** Content calls of the stories back end (stories, moments, videos); members join with their callers. */
internal interface MainApi
