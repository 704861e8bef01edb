package com.callara.displaysdk.adloading;

import com.callara.displaysdk.adadapter.AdAdapter;
import com.callara.displaysdk.bidding.BiddingAdResponse;
import com.callara.displaysdk.exception.AdException;
import com.callara.displaysdk.model.AdFormat;
import com.callara.displaysdk.model.AdPlacement;
import com.callara.displaysdk.model.AdResponse;
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loads ads either from a bid cache entry or from a placement. Each suspending method returns the
 * adapter, a marker that it suspended, or throws.
 */
public interface AdLoader {
    /**
     * Loads a bidding ad.
     * @param qualification the bidding entry to load.
     * @param clazz the ad adapter class type.
     */
    <T extends AdAdapter> Object loadBidAd(@NotNull BiddingAdResponse qualification, @NotNull Class<T> clazz, @NotNull Continuation<? super T> continuation);

    /**
     * Loads an ad.
     * @param slot the ad slot to be loaded.
     * @param clazz the type of the ad adapter.
     * @param types the ad formats.
     * @param customization customization to be added.
     */
    <T extends AdAdapter> Object loadAd(@NotNull AdPlacement slot, @NotNull Class<T> clazz, @NotNull List<? extends AdFormat> types, @Nullable SASAdAdapterCustomizationFactories customization, @NotNull Continuation<? super T> continuation);

    /**
     * Resolves an ad.
     * @param slot the ad slot to be loaded.
     * @param types the ad formats.
     */
    Object resolveAd(@NotNull AdPlacement slot, @NotNull List<? extends AdFormat> types, @NotNull Continuation<? super AdResponse> continuation) throws AdException;

    /**
     * Default argument helpers for the loader.
     */
    final class AdLoaderDefaults {
        /**
         * Mask bits follow the parameter order after this_: adPlacement is 1, clazz is 2, types is
         * 4 and customization is 8. Only bit 8 is checked, so customization is the only argument
         * with a default, which is null.
         */
        public static Object loadAd(AdLoader this_, AdPlacement adPlacement, Class clazz, List types, SASAdAdapterCustomizationFactories customization, Continuation continuation, int mask, Object thiz) {
            // A non-null thiz throws before loadAd is reached.
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAd");
            }
            if ((mask & 8) != 0) {
                customization = null;
            }
            return this_.loadAd(adPlacement, clazz, types, customization, continuation);
        }
    }
}
