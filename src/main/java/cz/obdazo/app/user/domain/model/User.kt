package cz.obdazo.app.user.domain.model

/**
 * User.
 */
data class User(
    val id: Int,
    val username: String,
    val email: String?,
    val msisdn: String?,
    val session: String,
    val isCz: Boolean,
)
