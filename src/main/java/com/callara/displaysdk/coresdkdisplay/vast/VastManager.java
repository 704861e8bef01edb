package com.callara.displaysdk.coresdkdisplay.vast;

/**
 * Definition of the VAST Manager interface showing methods that should be implemented
 */
public interface VastManager {

  /**
   * Resolve the VAST ad within the given time limit.
   *
   * @param timeoutLimitMs maximum time for resolving the complete list of wrappers to reach an inLine response.
   * @return the resolved VastAdInline
   */
  @org.jetbrains.annotations.m VastAdInline getAdWithoutWrappers(long timeoutLimitMs) throws VastException, VastXmlException;

  /**
   * Resolve the list of wrappers needed to reach an INLINE tag in the VAST XML response.
   *
   * @param timeoutLimitMs maximum time for resolving the complete list of wrappers to reach an inLine response.
   * @return the resolved VastAdInline
   */
  @org.jetbrains.annotations.m VastAdInline getAd(long timeoutLimitMs) throws VastXmlException;
}
