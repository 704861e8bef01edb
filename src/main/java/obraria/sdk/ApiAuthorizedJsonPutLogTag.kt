/*
 * Declares an empty class with no members, state or behavior.
 */
package obraria.sdk

class ApiAuthorizedJsonPutLogTag
