/*
 * Declares two remote calls on the paths player/info and team/info, each taking an id string plus
 * a continuation and producing SngInfoData.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

import retrofit2.http.f;
import retrofit2.http.t;

public interface HblSynergyApi {

    @f("player/info")
    @m
    Object getPlayerInfo(
            @t("playerId") @l String playerId, @l kotlin.coroutines.d<? super SngInfoData> continuation
    );

    @f("team/info")
    @m
    Object getTeamInfo(
            @t("teamId") @l String teamId, @l kotlin.coroutines.d<? super SngInfoData> continuation
    );
}
