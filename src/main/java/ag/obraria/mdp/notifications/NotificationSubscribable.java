/*
 * Describes an item that can be subscribed to for notifications by its id, tag and optional sport
 * type. The nested SubscriptionMapper builds a NotificationSubscription from those three getters.
 */
package ag.obraria.mdp.notifications;

import ag.obraria.sdk.model.SportType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationSubscribable {
    long getId();

    @NotNull
    SubscriptionTag getTag();

    @Nullable
    SportType getSportType();

    @NotNull
    NotificationSubscription toSubscription();

    public final class SubscriptionMapper {
        @NotNull
        public static NotificationSubscription toSubscription(@NotNull NotificationSubscribable subscribable) {
            return new NotificationSubscription(subscribable.getId(), subscribable.getTag(), subscribable.getSportType());
        }
    }
}
