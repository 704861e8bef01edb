/*
 * Shared constants for the VAST parser: XML element and attribute names, API framework labels, and
 * an error enum that pairs each VAST-level error code with a finer technical code and a
 * description. A class that implements this interface, as VastCreative does, can use every
 * constant by its simple name. Several of these strings match the literals that the creative
 * classes query, such as "Tracking", "CompanionClickThrough", "MediaFiles/MediaFile" and the
 * "skipoffset" attribute. The interface declares no methods, so implementing it adds no
 * obligations.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;

public interface VastElement {

  /**
   * Holds the same value as ApiNames.VPAID, so comparing against either constant gives the same
   * result.
   */
  String VPAID_FRAMEWORK = "VPAID";
  /**
   * Stored as one comma-separated string of ten numbers rather than an array, so a caller that
   * needs the values must split on commas and parse each part.
   */
  String ERROR_CODE_LIST = "2,3,5,6,7,8,11,12,13,14";

  /**
   * Each constant carries two codes, and the two can disagree. vastErrorCode is shared by several
   * constants; for example, five constants use 101. technicalErrorCode is different for every
   * constant in the list. Its leading digits do not always follow the VAST code:
   * VAST_VALIDATION_ERROR_MISSING_VASTADTAGURI pairs 301 with 101006, and
   * XML_PARSING_ERROR_WRAPPER pairs 303 with 100002. Code that needs to identify an exact error
   * should therefore compare technical codes or the constants themselves.
   */
  enum VastError {
    // VAST definition
    XML_PARSING_ERROR(100, 100001, "A malformed or invalid XML document is retrieved from an AdCall."),
    VAST_VALIDATION_ERROR_MISSING_VERSION (101, 101001,"The “version” attribute is missing in the VAST response."),
    VAST_VALIDATION_ERROR_MISSING_IMPRESSION(101, 101004, "The <Impression> tag is missing in the VAST response."),
    VAST_VALIDATION_ERROR_MISSING_INLINE_AND_WRAPPER(101, 101005, "The <Inline> and <Wrapper> tags are missing in the VAST response."),
    VAST_VALIDATION_ERROR_MISSING_CREATIVES(101, 101007, "The <Creatives> or <Creative> tags are missing or malformed in the VAST response."),
    VAST_VALIDATION_ERROR_NONLINEAR_MISSING_ATTRIBUTES(101, 101501, "Some NonLinear creative attributes are missing in the VAST response."),
    VAST_VALIDATION_ERROR_NONLINEAR_MISSING_RESOURCE(101, 101502, "The <StaticResource> tag of a NonLinear creative is missing or empty in the VAST response."),
    VAST_VERSION_ERROR_NOT_SUPPORTED(102, 102001, "The version attribute of a VAST file is not supported."),
    VAST_VERSION_ERROR_NOT_SUPPORTED_WRAPPER(102, 102002, "The version attribute of a resolved wrapper is not supported."),
    VAST_CREATIVE_ERROR_MISMATCHED_AD_LINEARITY(201, 201001, "Occurs when the client-side component receive a NonLinear creative when expecting a Linear."),
    VAST_WRAPPER_ERROR(300, 300001,"Fatal error during wrapper resolution."),
    VAST_WRAPPER_ERROR_FETCH(301, 301001,"The resolution of a wrapper URI failed because of a HTTP error (40x, 50x)."),
    VAST_WRAPPER_ERROR_FETCH_TIMEOUT(301, 301003, "The resolution of a wrapper URI fails because of timeout."),
    VAST_VALIDATION_ERROR_MISSING_VASTADTAGURI(301, 101006, "The <VASTAdTagURI> tag is missing in the VAST response."),
    VAST_WRAPPER_ERROR_LIMIT_REACHED(302, 302001, "The maximum number of wrapper resolution defined by the configuration has been reached."),
    VAST_WRAPPER_ERROR_NOT_VAST_RESPONSE(303, 303001, "No ads VAST response after one or more Wrappers. Also includes number of empty VAST responses from fallback."),
    XML_PARSING_ERROR_WRAPPER(303, 100002, "A malformed or invalid XML document is retrieved from a wrapper resolution."),
    VAST_LINEAR_ERROR_GENERAL (400, 400001, "General Linear Error. Media player is unable to display the Linear Ad."),
    VAST_LINEAR_ERROR_MEDIA_UNABLE_TO_LOAD(401, 401001, "The client-side component was unable to load the Linear ad mediafiles."),
    VAST_VALIDATION_ERROR_LINEAR_MISSING_MEDIAFILES(401, 101402, "The <MediaFiles> tag of a Linear creative is missing or does not contain any valid <MediaFile> in the VAST response."),
    VAST_LINEAR_ERROR_MEDIA_FETCH_TIMEOUT (402, 402001, "The client-side component was unable to load the Linear selected mediafile because of a timeout."),
    VAST_LINEAR_ERROR_MEDIA_NO_VALID_FORMAT(403, 403001, "No suitable media files were found for the media player."),
    VAST_UNDEFINED_ERROR(900, 900001, "Undefined VAST error."),

    // VASTValidationErrors not part of VAST specifications
    VAST_VALIDATION_ERROR_MISSING_ADSYSTEM  (0, 101002, "The <AdSystem> tag is missing in the VAST response."),
    VAST_VALIDATION_ERROR_MISSING_ADTITLE  (0, 101003, "The <AdTitle> tag is missing in the VAST response."),
    VAST_VALIDATION_ERROR_LINEAR_MISSING_DURATION  (0, 101401, "The <Duration> tag of a linear creative is missing or empty in the VAST response."),

    // Errors outside the VAST specification, using 1xxxxxxx codes
    SMART_VAST_ERROR_ADCALL_FETCH(0, 10000001, "HTTP error code returned when fetching first VAST (40x, 50x)."),
    SMART_VAST_ERROR_ADCALL_FETCH_TIMEOUT(0, 10000002, "Timeout when performing the first VAST Ad Call."),
    SMART_VAST_ERROR_TOTAL_TIMEOUT(0, 10000101, "Total timeout reached before any wrapper resolution led to an InlineAd."),
    SMART_VAST_ERROR_UNIVERSAL_AD_ID_REJECTED(0, 10000301, "Ad rejected client-side because of missing UniversalAdId or a creative with the same id was played already in the same ad break."),
    /**
     * The semicolon ends the constant list; a new constant added after it would be a compile
     * error.
     */
    SMART_VAST_ERROR_VPAID_WRAPPER_FAILED_TO_LOAD(0, 10000401, "Cannot load VPAID WRAPPER player.");


    /**
     * The three fields are not final, but within the enum only the constructor assigns them, so
     * each constant's values stay as declared.
     */
    private int vastErrorCode;
    private int technicalErrorCode;
    private @NonNull String description;


    /**
     * An enum constructor is implicitly private, so the constants above are the only instances and
     * new codes can only be added as constants.
     */
    VastError(int vastErrorCode, int technicalErrorCode, @NonNull String description) {
      this.vastErrorCode = vastErrorCode;
      this.technicalErrorCode = technicalErrorCode;
      this.description = description;

    }

    public int getVastErrorCode() {
      return vastErrorCode;
    }

    public int getTechnicalErrorCode() {
      return technicalErrorCode;
    }

    public @NonNull String getDescription() {
      return description;
    }
  }

  /**
   * The two values differ in case ("VPAID" and "omid"), so a case-sensitive comparison must use
   * exactly these spellings.
   */
  interface ApiNames {
    String VPAID = "VPAID";
    String OMID = "omid";
  }

  /**
   * XML element names are case-sensitive, so these must match the documents exactly. For example,
   * "InLine" has a capital L, and a document spelling it "Inline" would not match.
   */
  interface VastElementNames {
    // Ads definition
    String AD = "Ad";
    String AD_PARAMETERS = "AdParameters";
    String AD_SYSTEM = "AdSystem";
    String AD_TITLE = "AdTitle";
    String CREATIVE = "Creative";
    String CREATIVES = "Creatives";
    String DURATION = "Duration";
    String ERROR = "Error";
    String IMPRESSION = "Impression";
    String IN_LINE = "InLine";
    String LINEAR = "Linear";
    String CLICK_TRACKING = "ClickTracking";
    String CLICK_THROUGH = "ClickThrough";
    String NON_LINEAR = "NonLinear";
    String NON_LINEAR_ADS = "NonLinearAds";
    String TRACKING = "Tracking";
    String VAST = "VAST";
    String VAST_AD_TAG_URI = "VASTAdTagURI";
    String WRAPPER = "Wrapper";
    String VIEWABLE_IMPRESSION = "ViewableImpression";
  }

  interface TrackingNames {
    /**
     * ID and TRACKING_ID hold the same string "id", so either can be used to read the same
     * attribute.
     */
    String ID = "id";
    String SEQUENCE = "sequence";
    String TRACKING_ID = "id";
    String PROGRESS = "progress";
    String OFFSET = "offset";
    /**
     * The value is all lower-case, matching the attribute name that VastLinearCreative reads with
     * getNamedItem on the Linear node.
     */
    String SKIP_OFFSET = "skipoffset";
    String EVENT = "event";
  }

  /**
   * These values are upper-case words rather than mixed-case XML names like the other groups in
   * this interface.
   */
  interface VerificationFeatureNames {
    String API_FRAMEWORKS = "APIFRAMEWORKS";
    String VAST_VERSIONS = "VASTVERSIONS";
    String TIMESTAMP = "TIMESTAMP";
    String CACHE_BUSTING = "CACHEBUSTING";
    String APP_BUNDLE = "APPBUNDLE";
    String OMID_PARTNER = "OMIDPARTNER";
    String VERIFICATION_VENDORS = "VERIFICATIONVENDORS";
  }

  interface UniversalAdIdNames {
    interface UniversalAdIdElements {
      /**
       * VastCreative queries "./UniversalAdId" relative to the Creative node, so only direct
       * children with this exact name are collected.
       */
      String UNIVERSAL_AD_ID = "UniversalAdId";
    }

    interface UniversalAdIdAttributes {
      String ID_REGISTRY = "idRegistry";
      String ID_VALUE = "idValue";
    }
  }

  /**
   * MEDIA_FILES combined with MEDIA_FILE or INTERACTIVE_CREATIVE_FILE gives the two child paths
   * that VastLinearCreative queries, "./MediaFiles/MediaFile" and
   * "./MediaFiles/InteractiveCreativeFile".
   */
  interface MediaFileNames {
    interface MediaFileElements {
      String MEDIA_FILE = "MediaFile";
      String MEDIA_FILES = "MediaFiles";
      String INTERACTIVE_CREATIVE_FILE = "InteractiveCreativeFile";
    }

    interface MediaFileAttributes {
      String ID = "id";
      String API_FRAMEWORK = "apiFramework";
      String DELIVERY = "delivery";
      String WIDTH = "width";
      String HEIGHT = "height";
      String TYPE = "type";
      String BITRATE = "bitrate";
      String MIN_BITRATE = "minBitrate";
      String MAX_BITRATE = "maxBitrate";
      String SCALABLE = "scalable";
      String MAINTAIN_ASPECT_RATIO = "maintainAspectRatio";
      String CODEC = "codec";
      String FILE_SIZE = "fileSize";
    }
  }

  /**
   * These names are the ones VastCompanion reads. STATIC_RESOURCE, HTML_RESOURCE and
   * IFRAME_RESOURCE are searched with ".//", so they match at any depth under the Companion node,
   * and only the first match of each is kept.
   */
  interface CompanionNames {
    interface CompanionElements {
      String COMPANION= "Companion";
      String STATIC_RESOURCE = "StaticResource";
      String COMPANION_ADS = "CompanionAds";
      String HTML_RESOURCE = "HTMLResource";
      String IFRAME_RESOURCE = "IframeResource";
      String COMPANION_CLICK_THROUGH = "CompanionClickThrough";
      String COMPANION_CLICK_TRACKING = "CompanionClickTracking";
    }
    interface CompanionAttributes {
      String ID = "id";
      /**
       * "adSlotID" ends in upper-case ID, unlike the camel-case "adSlotId" field name in
       * VastCompanion.
       */
      String AD_SLOT_ID = "adSlotID";
      String API_FRAMEWORK = "apiFramework";
      String WIDTH = "width";
      String HEIGHT = "height";
      String ASSET_WIDTH = "assetWidth";
      String ASSET_HEIGHT = "assetHeight";
      /**
       * VastCompanion reads this attribute from the first StaticResource element, not from the
       * Companion node itself.
       */
      String CREATIVE_TYPE = "creativeType";
    }
  }

  interface ExtensionNames {
    interface ExtensionElements {
      String EXTENSIONS = "Extensions";
      String EXTENSION = "Extension";
      String SMART_MACROS = "SmartMacros";
      String RTB_MACROS = "RtbMacros";
      String SMART_METRICS = "SmartMetrics";
      String SMART_METRIC = "SmartMetric";
      /**
       * OFFSET is listed with the element names, not the attributes; it is the same string as
       * TrackingNames.OFFSET.
       */
      String OFFSET = "offset";
      String SORT = "sort";
      String CUSTOMISED_SCRIPT = "customisedScript";
      String INSTANCE_COUNT = "instanceCount";
    }
    interface ExtensionAttributes {
      String IS_FORCED = "isForced";
      /**
       * Same value as TrackingNames.SKIP_OFFSET, so both constants name the same attribute
       * spelling.
       */
      String SKIP_OFFSET = "skipoffset";
      String RANK = "rank";
    }

    interface MacroExtension {
      interface MacroAttributes {
        String STAT_DOMAIN_ID = "statDomainID";
        String NETWORK_ID = "networkID";
        String TEMPLATE_ID = "templateID";
        String ADVERTISER_ID = "advertiserID";
        String CAMPAIGN_ID = "campaignID";
        String INSERTION_ID = "insertionID";
        String SITE_ID = "siteID";
        String PAGE_ID = "pageID";
        String FORMAT_ID = "formatID";
        String AD_BREAK_TYPE = "adBreakType";
        String TARGET = "target";
        String SESSION_ID = "sessionID";
        String BASE_URL = "baseUrl";
        String INSTANCES = "instances";
        String VIDEO_PLAYER_WIDTH = "videoPlayerWidth";
        String VIDEO_PLAYER_HEIGHT = "videoPlayerHeight";
        String REFERRER = "referrer";
        String IP = "ip";
        String CONTENT_ID = "contentID";
        String CONTENT_PROVIDER_ID = "contentProviderID";

      }
    }
    interface AdvertiserExtension {
      interface AdvertiserFields {
        String ADVERTISER_ID = "AdvertiserId";
        String DSP_ID = "DspId";
        String BUYER_ID = "BuyerId";
        String DEAL_ID = "DealId";
        String AUCTION_ID = "AuctionId";
        String PUBLISHER_ID = "PublisherId";
        String BID_LOG_TIME_TICKS = "BidLogTimeTicks";
        String ENVIRONMENT_TYPE = "EnvironmentType";
        String IMPRESSION_HASH = "ImpressionHash";
      }
    }

    interface VerificationExtension {
      interface VerificationExtensionElements {
        String JAVASCRIPT_RESOURCE = "JavaScriptResource";
        /**
         * Differs from JAVASCRIPT_RESOURCE only in the case of the "s" in "Script". Because XML
         * names are case-sensitive, a lookup with one spelling will not match an element written
         * with the other.
         */
        String JAVASCRIPT_RESOURCE_LOWER = "JavascriptResource";
        String VERIFICATION_PARAMETERS = "VerificationParameters";
      }

      interface ApiFrameworkAttributes {
        String API_FRAMEWORK = "apiFramework";
      }

      interface JavaScriptVerificationAttributes {
        String VENDOR = "vendor";
        String JAVASCRIPT_RESOURCE_URL = "javascriptResourceUrl";
        String VERIFICATION_PARAMETERS = "verificationParameters";
      }
    }
  }

  /**
   * Several values here, such as "JavaScriptResource" and "VerificationParameters", repeat those
   * in ExtensionNames.VerificationExtension, so either set of constants can be used to build the
   * same lookup.
   */
  interface VerificationNames {

    interface VerificationElements {
      String VERIFICATION = "Verification";
      String JAVASCRIPT_RESOURCE = "JavaScriptResource";
      /**
       * Same two-spelling pair as in VerificationExtensionElements, with the same case-sensitivity
       * consequence.
       */
      String JAVASCRIPT_RESOURCE_LOWER = "JavascriptResource";
      String VERIFICATION_PARAMETERS = "VerificationParameters";
      String TRACKING_EVENTS = "TrackingEvents";
      String TRACKING = "Tracking";
      String EXECUTABLE_RESOURCE = "ExecutableResource";
      String ADVERIFICATIONS = "AdVerifications";
    }

    interface VerificationAttributes {
      String TYPE = "type";
      String EVENT = "event";
      String API_FRAMEWORK = "apiFramework";
      String VENDOR = "vendor";
      String BROWSER_OPTIONAL = "browserOptional";
    }
  }
}
