/*
 * Holds descriptive labels for a sports broadcast, from sport and league down to court,
 * commentator and the two teams, all as plain strings. Instances come from the nested builder:
 * each setter stores one value and returns the builder for chaining, and build passes the current
 * values into a new ContentInfo. Fields never set stay empty strings, and every property stays
 * mutable after building.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.config.Config

/**
 * Private, so outside this class an instance can only be obtained through ContentInfoBuilder.
 */
public class ContentInfo private constructor(
    public var sports: String,
    public var organization: String,
    public var league: String,
    public var competition: String,
    public var season: String,
    public var pool: String,
    public var round: String,
    public var court: String,
    public var gender: String,
    public var stage: String,
    public var division: String,
    public var mediaType: String,
    public var commentator: String,
    public var teamA: String,
    public var teamB: String,
) : Config<ContentInfo> {
    public class ContentInfoBuilder {
        private var sports: String = ""
        /**
         * Spelled organisation here but passed to the organization property in build.
         */
        private var organisation: String = ""
        private var league: String = ""
        private var competition: String = ""
        private var season: String = ""
        private var pool: String = ""
        private var round: String = ""
        private var court: String = ""
        private var gender: String = ""
        private var stage: String = ""
        private var division: String = ""
        private var mediaType: String = ""
        private var commentator: String = ""
        private var teamA: String = ""
        private var teamB: String = ""

        /**
         * Each call makes a new, independent instance, so one builder can yield several objects,
         * and later setter calls do not affect ones already built.
         */
        public fun build(): ContentInfo {
            return ContentInfo(
                sports = sports,
                organization = organisation,
                league = league,
                competition = competition,
                season = season,
                pool = pool,
                round = round,
                court = court,
                gender = gender,
                stage = stage,
                division = division,
                mediaType = mediaType,
                commentator = commentator,
                teamA = teamA,
                teamB = teamB,
            )
        }

        /**
         * Setters overwrite on repeat calls, accept any string including empty, and can be called
         * in any order before build.
         */
        public fun setCommentator(value: String): ContentInfoBuilder {
            commentator = value
            return this
        }

        public fun setCompetition(value: String): ContentInfoBuilder {
            competition = value
            return this
        }

        public fun setCourt(value: String): ContentInfoBuilder {
            court = value
            return this
        }

        public fun setDivision(value: String): ContentInfoBuilder {
            division = value
            return this
        }

        public fun setGender(value: String): ContentInfoBuilder {
            gender = value
            return this
        }

        public fun setLeague(value: String): ContentInfoBuilder {
            league = value
            return this
        }

        public fun setMediaType(value: String): ContentInfoBuilder {
            mediaType = value
            return this
        }

        /**
         * Fills the value that build passes as organization.
         */
        public fun setOrganisation(value: String): ContentInfoBuilder {
            organisation = value
            return this
        }

        public fun setPool(value: String): ContentInfoBuilder {
            pool = value
            return this
        }

        public fun setRound(value: String): ContentInfoBuilder {
            round = value
            return this
        }

        public fun setSeason(value: String): ContentInfoBuilder {
            season = value
            return this
        }

        public fun setSports(value: String): ContentInfoBuilder {
            sports = value
            return this
        }

        public fun setStage(value: String): ContentInfoBuilder {
            stage = value
            return this
        }

        /**
         * teamA and teamB are stored as given, and nothing checks that they differ.
         */
        public fun setTeamA(value: String): ContentInfoBuilder {
            teamA = value
            return this
        }

        public fun setTeamB(value: String): ContentInfoBuilder {
            teamB = value
            return this
        }
    }
}
