/*
 * Holds a string-to-string parameter mapping as an immutable value with data-class equality.
 */
package obraria.mdp.utils

data class MDPSecurity(
    val parameterMapping: Map<String, String>
)
