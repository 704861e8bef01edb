/*
 * Immutable Gson model for one entry of the statistics list returned by
 * KinexonApiEndpointInterface.getDeepData, holding team and league identifiers, a game day,
 * distance, speed, pass-count and time-on-field figures, plus nested InnerData. SerializedName
 * binds each field to a JSON key, and the getters only return stored values, without converting or
 * combining them. Every field except identifier is a nullable boxed type, so a key missing from
 * the response stays null instead of becoming zero.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Keep stops code shrinking from renaming or removing this class, whose fields Gson reads by
 * reflection.
 */
@Keep
@StabilityInferred(
   parameters = 1
)
public final class DeepData {
   /**
    * Compose stability marker that goes with the StabilityInferred annotation; Compose reads it,
    * not app code.
    */
   public static final int $stable = 0;
   @SerializedName(
      value = "team"
   )
   @Nullable
   private final String teamName;
   @SerializedName(
      value = "team_id"
   )
   @Nullable
   private final Integer teamId;
   @SerializedName(
      value = "distance_total_sum"
   )
   @Nullable
   private final Float distance_total_sum;
   @SerializedName(
      value = "event_count_detected_pass_sum"
   )
   @Nullable
   private final Integer event_count_detected_pass_sum;
   @SerializedName(
      value = "game_day"
   )
   @Nullable
   private final Integer gameDay;
   /**
    * The only primitive field: when the JSON lacks identifier, Gson leaves it at 0, so a missing
    * key cannot be told apart from a real identifier of 0.
    */
   @SerializedName(
      value = "identifier"
   )
   private final int identifier;
   @SerializedName(
      value = "league_id"
   )
   @Nullable
   private final Integer league_id;
   @SerializedName(
      value = "league_id_group_size"
   )
   @Nullable
   private final Integer league_id_group_size;
   @SerializedName(
      value = "speed_ball"
   )
   @Nullable
   private final Float speed_ball;
   @SerializedName(
      value = "time_on_playing_field_sum"
   )
   @Nullable
   private final Float time_on_playing_field_sum;
   @SerializedName(
      value = "time_on_playing_field_avg"
   )
   @Nullable
   private final Float time_on_playing_field_avg;
   @SerializedName(
      value = "distance_total_avg"
   )
   @Nullable
   private final Float distance_total_avg;
   @SerializedName(
      value = "distance_total"
   )
   @Nullable
   private final Float distance_total;
   @SerializedName(
      value = "speed_max"
   )
   @Nullable
   private final Float speed_max;
   /**
    * Declared Float while event_count_detected_pass_sum is Integer, so callers reading both must
    * handle the two boxed types separately.
    */
   @SerializedName(
      value = "event_count_detected_pass"
   )
   @Nullable
   private final Float event_count_detected_pass;
   @SerializedName(
      value = "event_count_detected_pass_avg"
   )
   @Nullable
   private final Float event_count_detected_pass_avg;
   /**
    * The JSON key mappingData differs from the field name data, so renaming either side breaks the
    * binding; an absent object leaves this null.
    */
   @SerializedName(
      value = "mappingData"
   )
   @Nullable
   private final InnerData data;

   /**
    * The class has no no-argument constructor, so Gson fills the final fields reflectively and
    * does not run this constructor; it serves direct construction in code, where identifier must
    * be supplied and every other argument may be null.
    */
   public DeepData(@Nullable String teamName, @Nullable Integer teamId, @Nullable Float distance_total_sum, @Nullable Integer event_count_detected_pass_sum, @Nullable Integer gameDay, int identifier, @Nullable Integer league_id, @Nullable Integer league_id_group_size, @Nullable Float speed_ball, @Nullable Float time_on_playing_field_sum, @Nullable Float time_on_playing_field_avg, @Nullable Float distance_total_avg, @Nullable Float distance_total, @Nullable Float speed_max, @Nullable Float event_count_detected_pass, @Nullable Float event_count_detected_pass_avg, @Nullable InnerData data) {
      super();
      this.teamName = teamName;
      this.teamId = teamId;
      this.distance_total_sum = distance_total_sum;
      this.event_count_detected_pass_sum = event_count_detected_pass_sum;
      this.gameDay = gameDay;
      this.identifier = identifier;
      this.league_id = league_id;
      this.league_id_group_size = league_id_group_size;
      this.speed_ball = speed_ball;
      this.time_on_playing_field_sum = time_on_playing_field_sum;
      this.time_on_playing_field_avg = time_on_playing_field_avg;
      this.distance_total_avg = distance_total_avg;
      this.distance_total = distance_total;
      this.speed_max = speed_max;
      this.event_count_detected_pass = event_count_detected_pass;
      this.event_count_detected_pass_avg = event_count_detected_pass_avg;
      this.data = data;
   }

   @Nullable
   public final InnerData getData() {
      return this.data;
   }

   @Nullable
   public final Float getDistance_total() {
      return this.distance_total;
   }

   @Nullable
   public final Float getDistance_total_avg() {
      return this.distance_total_avg;
   }

   @Nullable
   public final Float getDistance_total_sum() {
      return this.distance_total_sum;
   }

   @Nullable
   public final Float getEvent_count_detected_pass() {
      return this.event_count_detected_pass;
   }

   @Nullable
   public final Float getEvent_count_detected_pass_avg() {
      return this.event_count_detected_pass_avg;
   }

   @Nullable
   public final Integer getEvent_count_detected_pass_sum() {
      return this.event_count_detected_pass_sum;
   }

   @Nullable
   public final Integer getGameDay() {
      return this.gameDay;
   }

   /**
    * Returns a non-null int, unlike the other getters; a missing key yields the default 0.
    */
   public final int getIdentifier() {
      return this.identifier;
   }

   @Nullable
   public final Integer getLeague_id() {
      return this.league_id;
   }

   @Nullable
   public final Integer getLeague_id_group_size() {
      return this.league_id_group_size;
   }

   @Nullable
   public final Float getSpeed_ball() {
      return this.speed_ball;
   }

   @Nullable
   public final Float getSpeed_max() {
      return this.speed_max;
   }

   @Nullable
   public final Integer getTeamId() {
      return this.teamId;
   }

   @Nullable
   public final String getTeamName() {
      return this.teamName;
   }

   @Nullable
   public final Float getTime_on_playing_field_avg() {
      return this.time_on_playing_field_avg;
   }

   @Nullable
   public final Float getTime_on_playing_field_sum() {
      return this.time_on_playing_field_sum;
   }
}
