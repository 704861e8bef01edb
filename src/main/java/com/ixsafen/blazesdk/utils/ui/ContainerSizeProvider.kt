package com.ixsafen.blazesdk.utils.ui

/** The size (px) of the view that holds a widget's items; 0 while it is not laid out. */
internal interface ContainerSizeProvider {
    fun getContainerWidth(): Int

    fun getContainerHeight(): Int
}
