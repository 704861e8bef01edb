package com.ixsafen.blazesdk.features.stories.players.ui

/** The host of the story pages (the stories player view); page holders report to it. */
internal interface StoryPlayerListener
