package cz.obdazo.app.user.domain.model

/**
 * As a data class, equality and copy cover all six fields, session included.
 */
data class User(
    val id: Int,
    val username: String,
    val email: String?,
    val msisdn: String?,
    val session: String,
    val isCz: Boolean
)
